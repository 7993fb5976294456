/*
 * Shows a list of FlBean category names, one per row. Each row's choose text forwards the row
 * position to Fenleilistener. The adapter keeps its own copy of the list it was given.
 */
package com.elvanor.wyd.personalcourse.view.rytest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.bean.ViewHolder;

import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.FlBean;

import java.util.ArrayList;
import java.util.List;

public class FenleiAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Public, so code outside can edit the rows directly; notifyDataSetChanged must follow such
     * edits for the list to redraw.
     */
    public List<FlBean> flBeans;
    private final Fenleilistener fenleilistener;

    public FenleiAdapter(Context context, List<FlBean> flBeans, Fenleilistener fenleilistener) {
        // Copies the caller's elements into a new list, so later changes to the caller's list do
        // not alter what is shown.
        this.flBeans = new ArrayList<>();
        this.flBeans.addAll(flBeans);
        this.context = context;
        this.fenleilistener = fenleilistener;
    }

    @Override
    public int getCount() {
        return flBeans.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns nothing; the listener's position indexes flBeans.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_fenlei, null);
            viewHolder.tv1 = (TextView) view.findViewById(R.id.item_fenlei_tv);
            viewHolder.tv2 = (TextView) view.findViewById(R.id.item_fenlei_tv_choose);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Wired on every bind so recycled rows report their current position.
        viewHolder.tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fenleilistener.onClick(i);
            }
        });
        viewHolder.tv1.setText(flBeans.get(i).getName());
        return view;
    }

    /**
     * Called with the tapped row's index in flBeans.
     */
    public interface Fenleilistener {
        void onClick(int po);
    }

}
