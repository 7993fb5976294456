/*
 * Fills an answer-card grid with one numbered cell per entry of the shared static
 * CfaDoTestActivity.testBeanList. A cell shows a marker when its question has an answer recorded.
 * The list is read on each count and bind, so changes to it appear after the grid refreshes.
 */
package com.calrodex.flutter_elvanor2021.cfatest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.bean.ViewHolder;

import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaDoTestActivity;

public class CfaTestCardGvAdapter extends BaseAdapter {
    private final Context context;

    public CfaTestCardGvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return CfaDoTestActivity.testBeanList.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates a cell and caches its number and marker views in a ViewHolder tag, so recycled
        // cells skip the lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_cardgv1, null);
            holder.tv1 = (TextView) view.findViewById(R.id.item_cardgv_tv);
            holder.view = view.findViewById(R.id.item_cardgv_tag);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Numbers are one-based: position 0 shows "1".
        holder.tv1.setText((i + 1) + "");
        // A null entry returns early, leaving the marker as the recycled cell last had it.
        if (CfaDoTestActivity.testBeanList.get(i) == null) {
            return view;
        }
        // A user_answer_index of 0 means no answer and hides the marker; any other value shows it.
        if (CfaDoTestActivity.testBeanList.get(i).getUser_answer_index() != 0) {
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.view.setVisibility(View.GONE);
        }
        return view;
    }
}
