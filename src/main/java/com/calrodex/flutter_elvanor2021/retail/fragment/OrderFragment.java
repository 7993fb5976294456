/*
 * Shows one tab of an order list. The tab index is kept in the fragment arguments, and initView2
 * uses it to choose which presenter query to start. Results come in through putList, which decodes
 * each JSON entry into an OrderListBean and refills the shared beans list. It then shows either
 * the list or a no-data image. The inflated root is cached in view and reused across onCreateView
 * calls, so setup and the first query run only on the first inflation.
 */
package com.calrodex.flutter_elvanor2021.retail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.kit.UiUtils;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.javabean.OrderListBean;
import com.calrodex.flutter_elvanor2021.presenter.retail.OrderListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class OrderFragment extends XLazyFragment<OrderListPresenter> {
    private View view;
    XRecyclerView xRecyclerView;
    ImageView iv_nodata;
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place, never
     * replaced.
     */
    private final List<OrderListBean> beans=new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * 0 loads all orders. 1, 2 and 3 pass 0, 1 and 2 to getList. Any other value loads nothing.
     */
    private int position;

    public OrderFragment() {
    }

    /**
     * Storing position in the arguments lets onCreate restore it when the fragment is re-created
     * through the empty constructor.
     */
    public OrderFragment(int position) {
        this.position = position;
        Bundle args = new Bundle();
        args.putInt("position", position);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and start loading only once; later calls return the cached view.
        if (view == null) {
            view = UiUtils.getInflaterView(getContext(), R.layout.fragment_order);
            initView2();
        }
        // A cached view may still be attached to its previous container, and Android rejects
        // adding a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }
    private void initView2() {
        xRecyclerView = view.findViewById(R.id.fragemnt_xrlv);
        iv_nodata=view.findViewById(R.id.order_iv_nodata);
        xRecyclerView.verticalLayoutManager(getContext());
        if (position==0){
            getP().getAllList();
        }else if (position==1)
            getP().getList(0);
        else if (position==2)
            getP().getList(1);
        else if (position==3)
            getP().getList(2);
    }
    @Override
    public OrderListPresenter newP() {
        return new OrderListPresenter();
    }

    /**
     * Replaces the whole list with the decoded array. A 3-element array yields 3 beans and shows
     * the list; an empty array hides the list and shows the no-data image. JSON or Gson failures
     * propagate to the caller.
     */
    public void putList(JSONArray jsonArray) throws Exception {
        beans.clear();
        for (int i=0;i<jsonArray.length();i++){
            beans.add(GsonHelper.getGson().fromJson(jsonArray.get(i).toString(),OrderListBean.class));
        }
        if (beans.size()>0){
            iv_nodata.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
            // The adapter is built on the first non-empty data; after that it is only told to
            // redraw, because it already holds beans.
            if (adapter==null){
                adapter=new CommonAdapter<OrderListBean>(getContext(), R.layout.item_orderlist,beans) {
                    @Override
                    public void convert(ViewHolder holder, OrderListBean s) {
                        holder.setText(R.id.item_shouyimx_tv_sn,s.getOrder_sn());
                        holder.setText(R.id.item_shouyimx_tv_from,s.getUsername());
                        holder.setText(R.id.item_shouyimx_tv_sn,"订单号："+ s.getOrder_sn());
                        holder.setText(R.id.item_shouyimx_tv_shouyi,"+"+s.getRebate());
                        holder.setText(R.id.item_shouyimx_tv_name,s.getCombo_name());
                        holder.setText(R.id.item_shouyimx_tv_money,"金额:"+s.getPrice());
                        holder.setText(R.id.item_shouyimx_tv_time,s.getAdd_time());
                        // Status 1, 0 and 2 select a blue, yellow or red badge with its label; any
                        // other status leaves the badge as it was.
                        if (s.getOrder_status()==1){
                            holder.setBackgroundRes(R.id.item_orderlist_tv_tag,R.drawable.bg_cirle_blue);
                            holder.setText(R.id.item_orderlist_tv_tag,"成");
                        }else  if (s.getOrder_status()==0){
                            holder.setBackgroundRes(R.id.item_orderlist_tv_tag,R.drawable.bg_cirle_yellow);
                            holder.setText(R.id.item_orderlist_tv_tag,"待");
                        }else  if (s.getOrder_status()==2){
                            holder.setBackgroundRes(R.id.item_orderlist_tv_tag,R.drawable.bg_cirle_red);
                            holder.setText(R.id.item_orderlist_tv_tag,"退");
                        }
                    }
                };
                xRecyclerView.setAdapter(adapter);
            }else adapter.notifyDataSetChanged();
        }else {
            iv_nodata.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }

    }
}
