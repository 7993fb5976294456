/*
 * Feeds four fixed labels to an adapter-backed view, one row per entry of title. The type given at
 * construction chooses which of the two label arrays fills each row. Rows reuse inflated views
 * through a ViewHolder stored in the view's tag.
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

public class Qetypeadapter extends BaseAdapter {

    private final Context context;
    /**
     * Selects the label set: 1 uses title and 2 uses title2. Any other value leaves the text view
     * unset.
     */
    private final int type;

    public Qetypeadapter(Context context,int type) {
        this.context = context;
        this.type = type;

    }

    private  final String[] title = {"视频点播","题库问题","教材问题","直播问题"};
    private  final String[] title2 = {"视频点播","题库笔记","教材笔记","直播笔记"};
    @Override
    public int getCount() {
        // The count comes from title alone. title2 has the same four entries, so positions 0 to 3
        // index either array.
        return title.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gv_type, null);
            viewHolder = new ViewHolder();
            viewHolder.tv1 = (TextView) view.findViewById(R.id.item_qv_type_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (type==1){
            viewHolder.tv1.setText(title[i]);
        }else if (type==2){
            viewHolder.tv1.setText(title2[i]);
        }

        return view;
    }


}
