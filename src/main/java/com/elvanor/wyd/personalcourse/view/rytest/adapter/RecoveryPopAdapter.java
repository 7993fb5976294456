/*
 * Supplies the six fixed labels of a selection grid, one item_gv_type cell each, in array order.
 * getItemId returns the position, from 0 to 5.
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
 * The error types of the error report popup; position + 1 is the type sent.
 */
public class RecoveryPopAdapter extends BaseAdapter {
    /**
     * Six entries, so getCount is 6. Reordering them changes which label a given position stands
     * for.
     */
    private final String[] tags = {"题干有误", "答案有误", "解析有误", "选项有误", "错别字", "其他"};
    private final Context context;

    public RecoveryPopAdapter(Context context) {
        this.context = context;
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
        // Inflates only when no recycled view is passed; the holder kept in the tag saves a
        // findViewById on reuse.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gv_type, null);
            viewHolder = new ViewHolder();
            viewHolder.tv1 = (TextView) view.findViewById(R.id.item_qv_type_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Rewritten on every call, so a recycled cell never shows the label of its earlier
        // position.
        viewHolder.tv1.setText(tags[i]);
        return view;
    }
}
