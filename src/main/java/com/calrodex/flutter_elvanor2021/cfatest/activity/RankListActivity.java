/*
 * Shows the ranking for one paper: initData reads the paper number and a source value from the
 * launching intent and asks the presenter for the list. putData takes a JSON response holding the
 * current user's entry and a ranked list, parses both with Gson and fills the user's own row,
 * three podium slots and a scrolling list from the same entries. The presenter comes from newP,
 * and the back button only finishes the activity.
 */
package com.calrodex.flutter_elvanor2021.cfatest.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.CircleImageView;
import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.kit.bitmap.GlideUtils;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.javabean.testbank.RankListBean;
import com.calrodex.flutter_elvanor2021.presenter.testbank.RankListPaiPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RankListActivity extends XActivity<RankListPaiPresenter> {

   
    @BindView(R.id.ranklist_iv_top1)
    ImageView iv_top1;
   
    @BindView(R.id.ranklist_iv_top2)
    ImageView iv_top2;
   
    @BindView(R.id.ranklist_iv_top3)
    ImageView iv_top3;
  
    @BindView(R.id.ranklist_xrlv)
    XRecyclerView xRecyclerView;
   
    @BindView(R.id.ranklist_tv_num)
    TextView tv_num_mine;
  
    @BindView(R.id.ranklist_civ)
    CircleImageView iv_mine;
   
    @BindView(R.id.ranklist_tv_name)
    TextView tv_name_mine;
   
    @BindView(R.id.ranklist_tv_des)
    TextView tv_num_des;
   
    @BindView(R.id.ranklist_tv_top1)
    TextView tv_top1;
   
    @BindView(R.id.ranklist_tv_top2)
    TextView tv_top2;
    
    @BindView(R.id.ranklist_tv_top3)
    TextView tv_top3;
   
    @BindView(R.id.ranklist_rl_mine)
    RelativeLayout rl_mine;

    /**
     * Ranked entries in response order; index 0 is first place for both the podium views and the
     * adapter. putData only appends to it, and the adapter is given this same list.
     */
    private final List<RankListBean> listBeans = new ArrayList<>();

    /**
     * Paper number from the "paper_num" extra; getStringExtra returns null when the extra is
     * absent, and that null is passed on unchanged.
     */
    private String paper_num = "";
    /**
     * Value of the "from" extra, 0 when absent, forwarded to the presenter as is.
     */
    private int from;
    @Override
    public void initData(Bundle savedInstanceState) {
        fullScreen(this);
        xRecyclerView.verticalLayoutManager(this);
        paper_num = getIntent().getStringExtra("paper_num");
        from = getIntent().getIntExtra("from", 0);
        // The request starts only after both extras are read, so the presenter receives them.
        getP().getListData(paper_num,from);
    }

    @Override
    public RankListPaiPresenter newP() {
        return new RankListPaiPresenter();
    }

    
    @OnClick({R.id.ranklist_iv_back})
    public void OnClick(View view) {
        // Only the back button is routed here; any other id falls to the no-op default.
        switch (view.getId()) {
            case R.id.ranklist_iv_back:
                finish();
                break;
            default:
                break;
        }
    }
    
    /**
     * Expects an object "user_data" and an array "list"; if either key is missing, getJSONObject
     * or getJSONArray throws before any view changes and the exception reaches the caller. Each
     * list element is turned back into JSON text and parsed by Gson into a RankListBean.
     */
    public void putData(JSONObject data) throws Exception {
        JSONObject jsonObject = data.getJSONObject("user_data");
        JSONArray jsonArray = data.getJSONArray("list");
        RankListBean bean = GsonHelper.getGson().fromJson(jsonObject.toString(), RankListBean.class);
        for (int i=0;i<jsonArray.length();i++){
            listBeans.add(GsonHelper.getGson().fromJson(jsonArray.get(i).toString(), RankListBean.class));
        }

        // The user's own row appears only when user_data parsed into a bean; its line joins score
        // and submission time with tab padding.
        if (null != bean) {
            rl_mine.setVisibility(View.VISIBLE);
            tv_num_mine.setText(bean.getUser_rank());
            tv_name_mine.setText(bean.getUsername());
            tv_num_des.setText("分数：" + bean.getScore() + "\t\t\t交卷时间：" + bean.getCreatetime());
            GlideUtils.loadRoundCircleImage(this, iv_mine, bean.getAvatar());
        }else{
            rl_mine.setVisibility(View.GONE);
        }
        // Each podium slot is filled only when the list has that many entries: with two entries,
        // slots one and two are set and the third keeps its layout defaults.
        if (listBeans.size() > 0){
            GlideUtils.loadRoundCircleImage(this, iv_top1, listBeans.get(0).getAvatar());
            tv_top1.setText(listBeans.get(0).getUsername());
        }

        if (listBeans.size() > 1){
            GlideUtils.loadRoundCircleImage(this, iv_top2, listBeans.get(1).getAvatar());
            tv_top2.setText(listBeans.get(1).getUsername());
        }

        if (listBeans.size() > 2){
            GlideUtils.loadRoundCircleImage(this, iv_top3, listBeans.get(2).getAvatar());
            tv_top3.setText(listBeans.get(2).getUsername());
        }

        // With an empty list no adapter is set, so the list area stays blank; otherwise the
        // adapter covers every entry, including the three also shown on the podium.
        if (listBeans.size() > 0){
            xRecyclerView.setAdapter(new CommonAdapter<RankListBean>(this, R.layout.item_ranklist, listBeans) {
                @Override
                public void convert(ViewHolder holder, RankListBean rankListBean) {
                    // The row position picks the badge: positions 0 to 2 show a medal image and
                    // hide the text rank, while later rows hide the image and show position plus
                    // one, so position 4 reads "5". Every branch sets both badge views and the
                    // tips view because a recycled row may arrive from the other kind.
                    if (holder.getmPosition() == 0) {
                        holder.setVisible(R.id.item_ranklist_iv_num, true);
                        holder.setVisible(R.id.item_ranklist_tv_num, false);
                        holder.setVisible(R.id.item_ranklist_tv_tips,false);
                        holder.setImageResource(R.id.item_ranklist_iv_num,R.mipmap.ic_ranklist1);
                        holder.setText(R.id.item_ranklist_tv_name,rankListBean.getUsername());
                        holder.setText(R.id.item_ranklist_tv_des,"分数："+rankListBean.getScore()+"分\t\t\t交卷时间："+rankListBean.getCreatetime());
                        GlideUtils.loadRoundCircleImage(RankListActivity.this,(ImageView) holder.getView(R.id.item_ranklist_civ),rankListBean.getAvatar());
                    } else if (holder.getmPosition() == 1) {
                        holder.setVisible(R.id.item_ranklist_iv_num, true);
                        holder.setVisible(R.id.item_ranklist_tv_num, false);
                        holder.setVisible(R.id.item_ranklist_tv_tips,false);
                        holder.setImageResource(R.id.item_ranklist_iv_num,R.mipmap.ic_ranklist2);
                        holder.setText(R.id.item_ranklist_tv_name,rankListBean.getUsername());
                        holder.setText(R.id.item_ranklist_tv_des,"分数："+rankListBean.getScore()+"分\t\t\t交卷时间："+rankListBean.getCreatetime());
                        GlideUtils.loadRoundCircleImage(RankListActivity.this,(ImageView) holder.getView(R.id.item_ranklist_civ),rankListBean.getAvatar());
                    } else if (holder.getmPosition() == 2) {
                        holder.setVisible(R.id.item_ranklist_iv_num, true);
                        holder.setVisible(R.id.item_ranklist_tv_num, false);
                        holder.setVisible(R.id.item_ranklist_tv_tips,false);
                        holder.setImageResource(R.id.item_ranklist_iv_num,R.mipmap.ic_ranklist3);
                        holder.setText(R.id.item_ranklist_tv_name,rankListBean.getUsername());
                        holder.setText(R.id.item_ranklist_tv_des,"分数："+rankListBean.getScore()+"分\t\t\t交卷时间："+rankListBean.getCreatetime());
                        GlideUtils.loadRoundCircleImage(RankListActivity.this,(ImageView) holder.getView(R.id.item_ranklist_civ),rankListBean.getAvatar());
                    } else {
                        holder.setVisible(R.id.item_ranklist_iv_num, false);
                        holder.setVisible(R.id.item_ranklist_tv_num, true);
                        holder.setText(R.id.item_ranklist_tv_num,""+(holder.getmPosition()+1));
                        holder.setVisible(R.id.item_ranklist_tv_tips,false);
                        holder.setText(R.id.item_ranklist_tv_name,rankListBean.getUsername());
                        holder.setText(R.id.item_ranklist_tv_des,"分数："+rankListBean.getScore()+"分\t\t\t交卷时间："+rankListBean.getCreatetime());
                        GlideUtils.loadRoundCircleImage(RankListActivity.this,(ImageView) holder.getView(R.id.item_ranklist_civ),rankListBean.getAvatar());
                    }
                }
            });
        }
    }


    @Override
    public int getLayoutId() {
        // The layout's ids must match those RankListActivity_ViewBinding looks up, or binding
        // throws.
        return R.layout.activity_ranklist;
    }
}
