package com.calrodex.flutter_elvanor2021.retail;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.javabean.MsgBean;
import com.calrodex.flutter_elvanor2021.presenter.retail.MsgPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists messages, shows the unread banner, and marks a message read when it is opened.
 */
public class RetailMsgActivity  extends XActivity<MsgPresenter> {

    @BindView(R.id.msgretail_xrlv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.msgretail_rl)
    RelativeLayout rl;
    @BindView(R.id.rl_tip_tv)
    TextView tv_tips;

    private CommonAdapter adapter;
    /**
     * Final and refilled in place because the adapter is built once over this same list. Replacing
     * the list would leave the adapter on the old one.
     */
    private final List<MsgBean> msgBeans=new ArrayList<>();
    private int noreadnum;

    @Override
    public MsgPresenter newP() {
        return new MsgPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        xRecyclerView.verticalLayoutManager(this);
        xRecyclerView.horizontalDivider(R.color.gray_line2,R.dimen.dp_1);
        getP().getList();
    }


    @OnClick({R.id.msg_iv_back,R.id.msgretail_tv_yidu,R.id.msgretail_iv_cha})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.msg_iv_back:
                finish();
                break;
            case R.id.msgretail_iv_cha:
                rl.setVisibility(View.GONE);
                break;
            case R.id.msgretail_tv_yidu:
                getP().readAll();
                break;
        }
    }

    /**
     * Expects the keys "list" and "no_read_num". A missing key throws to the caller.
     */
    public void putData(JSONObject jsonObject) throws Exception {
        JSONArray jsonArray = jsonObject.getJSONArray("list");

        noreadnum = jsonObject.getInt("no_read_num");
        // A count of zero or less hides the banner.
        if (noreadnum>0){
            rl.setVisibility(View.VISIBLE);
            tv_tips.setText("您有"+noreadnum+"条新消息未读");
        }else {
            rl.setVisibility(View.GONE);
        }

        // Cleared before refilling, so a reload replaces the entries instead of appending to them.
        msgBeans.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            MsgBean msgBean = GsonHelper.getGson().fromJson(jsonArray.get(i).toString(),MsgBean.class);
            msgBeans.add(msgBean);
        }
        // The adapter and its click listener are created on the first load only. Later loads just
        // refresh the view.
        if (adapter==null){
            adapter=new CommonAdapter<MsgBean>(this,R.layout.item_msg,msgBeans) {
                @Override
                public void convert(ViewHolder holder, MsgBean msgBean) {
                    holder.setText(R.id.item_msg_tv_title,msgBean.getTitle());
                    holder.setText(R.id.item_msg_tv_content,msgBean.getContent());
                    holder.setText(R.id.item_msg_tv_time,msgBean.getCreate_time());
                    // is_read 0 counts as unread, here and in the click handler.
                    if (msgBean.getIs_read()==0){
                        holder.setImageResource(R.id.item_msg_iv_head,R.mipmap.ic_gonggao);
                    }else {
                        holder.setImageResource(R.id.item_msg_iv_head,R.mipmap.ic_gonggao_no);
                    }
                }
            };
            xRecyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener((OnItemClickListener<MsgBean>) (parent, view, data, position) -> {
                // only unread messages lower the unread count
                if (data.getIs_read()==0){
                    // The count changes only locally. The next putData restores the server value.
                    noreadnum--;
                    tv_tips.setText("您有"+noreadnum+"条新消息未读");
                    if (noreadnum==0){
                        rl.setVisibility(View.GONE);
                    }
                }
                // position indexes msgBeans directly, so it must follow the list order. The read
                // flag changes only in memory.
                msgBeans.get(position).setIs_read(1);
                adapter.notifyDataSetChanged();
                // msg_id is passed on as a string extra.
                Router.newIntent(this)
                        .to(MsgHtmlActivity.class)
                        .putString("msg_id",""+data.getMsg_id())
                        .launch();
            });

        }else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * After mark-all-read, reloads so both the list and the unread count come from the server.
     */
    public void readSuccess() {
        getP().getList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msgretail;
    }
}
