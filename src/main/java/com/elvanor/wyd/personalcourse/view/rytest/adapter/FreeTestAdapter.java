/*
 * Supplies the text cells of a choice grid from one of three fixed label arrays, picked by kind in
 * the constructor. Each cell is an item_gv_type view whose TextView shows the label at that
 * position, in array order from 0.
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

/**
 * The choice grids of the free-test form: kind 1 the question count, kind 2 the stage (level
 * 1-4), kind 4 the range (type 1-4).
 */
public class FreeTestAdapter extends BaseAdapter {
    /**
     * The public static arrays are shared by reference with every adapter, so changing an entry
     * changes every grid built from that array.
     */
    public static String[] tags1 = {"10题", "20题", "30题", "60题", "90题", "120题"};
    public static String[] tags2 = {"基础阶段", "强化阶段", "冲刺阶段", "考前阶段"};
    public static String[] tags4 = {"全部试题", "未做试题", "错题", "收藏试题"};
    private final Context context;
    private final String[] tags;

    public FreeTestAdapter(Context context, int kind) {
        this.context = context;
        // Kind 1 picks tags1 and kind 2 picks tags2. Any other kind, not only 4, picks tags4; kind
        // 3, for example, shows the range labels.
        this.tags = kind == 1 ? tags1 : kind == 2 ? tags2 : tags4;
    }

    @Override
    public int getCount() {
        return tags.length;
    }

    @Override
    public Object getItem(int i) {
        return tags[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflates only when the grid passes no recycled view. A recycled view carries its holder
        // in its tag, so each view calls findViewById once.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gv_type, null);
            viewHolder = new ViewHolder();
            viewHolder.tv1 = (TextView) view.findViewById(R.id.item_qv_type_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Set on every call, fresh or recycled, so a reused cell never keeps an old label.
        viewHolder.tv1.setText(tags[i]);
        return view;
    }
}
