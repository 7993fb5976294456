/*
 * Shows the exam ranking for one paper. initData reads the paper number from the launching Intent
 * and passes it to the presenter. The public putData takes a JSON object holding a user_data
 * object and a list array, and Gson turns each of them into RankListBean values. The user's own
 * entry fills the mine row, the first three list entries fill the podium views, and the whole list
 * feeds a RecyclerView adapter. The annotated view fields are filled by the matching _ViewBinding
 * class, which also routes the back arrow to OnClick.
 */
package com.calrodex.flutter_elvanor2021.frmjikao.activity;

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
import com.calrodex.flutter_elvanor2021.presenter.testbank.frmjikao.FrmRankListPaiPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FrmRankListActivity extends XActivity<FrmRankListPaiPresenter> {

    @BindView(R.id.ranklist_xrlv)
    XRecyclerView xRecyclerView;

    @BindView(R.id.ranklist_iv_top1)
    ImageView iv_top1;
    @BindView(R.id.ranklist_iv_top2)
    ImageView iv_top2;
    @BindView(R.id.ranklist_iv_top3)
    ImageView iv_top3;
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
     * Rows for the adapter and podium, in the order of the JSON list; putData only appends to it
     * and never clears it, so each call adds to the entries of earlier calls.
     */
    private List<RankListBean> listBeans = new ArrayList<>();
    /**
     * Replaced in initData; it becomes null there when the extra is absent.
     */
    private String paper_num = "";

    @Override
    public FrmRankListPaiPresenter newP() {
        return new FrmRankListPaiPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fullScreen(this);
        xRecyclerView.verticalLayoutManager(this);
        // getStringExtra returns null when the Intent carries no paper_num extra, and that null is
        // handed on to the presenter unchanged.
        paper_num = getIntent().getStringExtra("paper_num");
        getP().getListData(paper_num);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranklist;
    }

    /**
     * Only the back arrow is bound here, so the default branch is reached by no bound view.
     */
    @OnClick({R.id.ranklist_iv_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ranklist_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Both keys are required: getJSONObject and getJSONArray throw JSONException when user_data or
     * list is missing or of another type, and the method then exits before any view changes.
     * Example: a five-entry list yields five beans, fills all three podium slots and gives the
     * adapter five rows.
     */
    public void putData(JSONObject data) throws Exception {
        JSONObject jsonObject = data.getJSONObject("user_data");
        JSONArray jsonArray = data.getJSONArray("list");

        RankListBean mine = GsonHelper.getGson().fromJson(jsonObject.toString(), RankListBean.class);
        for (int i = 0; i < jsonArray.length(); i++) {
            listBeans.add(GsonHelper.getGson().fromJson(jsonArray.get(i).toString(), RankListBean.class));
        }
        // The mine row is shown only for a non-null bean; otherwise GONE hides it and also frees
        // its space in the layout.
        if (null != mine) {
            rl_mine.setVisibility(View.VISIBLE);
            tv_num_mine.setText(mine.getUser_rank());
            tv_name_mine.setText(mine.getUsername());
            // Tabs separate the score from the submit time; unlike the list rows, no 分 suffix
            // follows the score here.
            tv_num_des.setText("分数：" + mine.getScore() + "\t\t\t" + "交卷时间：" + mine.getCreatetime());
            GlideUtils.loadRoundCircleImage(FrmRankListActivity.this, iv_mine, mine.getAvatar());
        } else {
            rl_mine.setVisibility(View.GONE);
        }

        // Each podium slot is filled only when the list reaches that rank, so with two entries the
        // third image and name are left untouched.
        if (listBeans.size() > 0) {//top1
            GlideUtils.loadRoundCircleImage(FrmRankListActivity.this, iv_top1, listBeans.get(0).getAvatar());
            tv_top1.setText(listBeans.get(0).getUsername());
        }
        if (listBeans.size() > 1) {//top2
            GlideUtils.loadRoundCircleImage(FrmRankListActivity.this, iv_top2, listBeans.get(1).getAvatar());
            tv_top2.setText(listBeans.get(1).getUsername());
        }
        if (listBeans.size() > 2) {//top3
            GlideUtils.loadRoundCircleImage(FrmRankListActivity.this, iv_top3, listBeans.get(2).getAvatar());
            tv_top3.setText(listBeans.get(2).getUsername());
        }

        // With an empty list no adapter is set here, so the RecyclerView keeps whatever adapter it
        // already had, or none.
        if (listBeans.size() > 0) {
            xRecyclerView.setAdapter(new CommonAdapter<RankListBean>(FrmRankListActivity.this, R.layout.item_ranklist, listBeans) {
                @Override
                public void convert(ViewHolder holder, RankListBean value) {
                    // Positions 0 to 2 swap the number text for the medal drawables ic_ranklist1
                    // to ic_ranklist3; the three branches differ only in that drawable.
                    if (holder.getmPosition() == 0) {
                        holder.setVisible(R.id.item_ranklist_iv_num, true);
                        holder.setVisible(R.id.item_ranklist_tv_num, false);
                        // The tips view is hidden on every row, whatever its position.
                        holder.setVisible(R.id.item_ranklist_tv_tips, false);
                        holder.setImageResource(R.id.item_ranklist_iv_num, R.mipmap.ic_ranklist1);
                        holder.setText(R.id.item_ranklist_tv_name, value.getUsername());
                        holder.setText(R.id.item_ranklist_tv_des, "分数：" + value.getScore() + "分" + "\t\t\t" + "交卷时间：" + value.getCreatetime());
                        GlideUtils.loadRoundCircleImage(FrmRankListActivity.this, (ImageView) holder.getView(R.id.item_ranklist_civ), value.getAvatar());
                    } else if (holder.getmPosition() == 1) {
                        holder.setVisible(R.id.item_ranklist_iv_num, true);
                        holder.setVisible(R.id.item_ranklist_tv_num, false);
                        holder.setVisible(R.id.item_ranklist_tv_tips, false);
                        holder.setImageResource(R.id.item_ranklist_iv_num, R.mipmap.ic_ranklist2);
                        holder.setText(R.id.item_ranklist_tv_name, value.getUsername());
                        holder.setText(R.id.item_ranklist_tv_des, "分数：" + value.getScore() + "分" + "\t\t\t" + "交卷时间：" + value.getCreatetime());
                        GlideUtils.loadRoundCircleImage(FrmRankListActivity.this, (ImageView) holder.getView(R.id.item_ranklist_civ), value.getAvatar());
                    } else if (holder.getmPosition() == 2) {
                        holder.setVisible(R.id.item_ranklist_iv_num, true);
                        holder.setVisible(R.id.item_ranklist_tv_num, false);
                        holder.setVisible(R.id.item_ranklist_tv_tips, false);
                        holder.setImageResource(R.id.item_ranklist_iv_num, R.mipmap.ic_ranklist3);
                        holder.setText(R.id.item_ranklist_tv_name, value.getUsername());
                        holder.setText(R.id.item_ranklist_tv_des, "分数：" + value.getScore() + "分" + "\t\t\t" + "交卷时间：" + value.getCreatetime());
                        GlideUtils.loadRoundCircleImage(FrmRankListActivity.this, (ImageView) holder.getView(R.id.item_ranklist_civ), value.getAvatar());
                    } else {
                        holder.setVisible(R.id.item_ranklist_iv_num, false);
                        holder.setVisible(R.id.item_ranklist_tv_num, true);
                        holder.setText(R.id.item_ranklist_tv_num, "" + (holder.getmPosition() + 1));
                        holder.setVisible(R.id.item_ranklist_tv_tips, false);
                        holder.setText(R.id.item_ranklist_tv_name, value.getUsername());
                        holder.setText(R.id.item_ranklist_tv_des, "分数：" + value.getScore() + "分" + "\t\t\t" + "交卷时间：" + value.getCreatetime());
                        GlideUtils.loadRoundCircleImage(FrmRankListActivity.this, (ImageView) holder.getView(R.id.item_ranklist_civ), value.getAvatar());
                    }
                }
            });
        }

    }
}
