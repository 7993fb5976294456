/*
 * Shows FlBean category names in item_fenlei rows and reports taps on each row's choose label to a
 * Fenleilistener as the row position. Both constructors copy the given items into the adapter's
 * own list; the second one treats null as empty.
 */
package com.elvanor.wyd.personalcourse.view.question.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.bean.ViewHolder;

import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.FlBean;
import com.elvanor.wyd.personalcourse.view.rytest.activity.FreeFenleiActivity;

import java.util.ArrayList;
import java.util.List;

public class FenleiAdapter extends BaseAdapter{
    /**
     * Items are copied in, so later changes to the caller's list do not show here; being public,
     * this list can be changed directly before a refresh.
     */
    public List<FlBean> flBeans=new ArrayList<>();
    private final Context context;
    private Fenleilistener fenleilistener;

    public FenleiAdapter(Context context, List<FlBean> flBeans, Fenleilistener fenleilistener){
        this.flBeans.addAll(flBeans);
        this.context=context;
        this.fenleilistener=fenleilistener;
    }

    /**
     * Same setup as the other constructor, but a null list leaves the adapter empty instead of
     * failing in addAll.
     */
    public FenleiAdapter(FreeFenleiActivity context, List<FlBean> flBeanListnow, Fenleilistener bean){
        if (flBeanListnow!=null){
            this.flBeans.addAll(flBeanListnow);
        }
        this.context=context;
        this.fenleilistener=bean;
    }

    @Override
    public int getCount() {
        return flBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View v, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (v==null){
            holder=new ViewHolder();
            v= LayoutInflater.from(context).inflate(R.layout.item_fenlei,null);
            holder.tv1=(TextView)v.findViewById(R.id.item_fenlei_tv);
            holder.tv2=(TextView)v.findViewById(R.id.item_fenlei_tv_choose);
            v.setTag(holder);
        }else {
            holder=(ViewHolder)v.getTag();
        }
        // The click handler is replaced on every bind so a recycled row reports its current
        // position.
        holder.tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fenleilistener.onClick(i);
            }
        });
        holder.tv1.setText(flBeans.get(i).getName());
        return v;
    }

    /**
     * Receives the tapped row's position, which indexes flBeans.
     */
    public interface Fenleilistener{
        public void onClick(int position);
    }

}
