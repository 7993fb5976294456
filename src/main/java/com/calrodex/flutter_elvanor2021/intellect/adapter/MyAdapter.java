/*
 * Backs a draggable list of IntellectCourseBean entries with the caller's own list and shows each
 * entry's name in an inflated cell. A drag reorders that same list in place, and getSortData hands
 * it back so the new order can be read.
 */
package com.calrodex.flutter_elvanor2021.intellect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.javabean.IntellectCourseBean;
import com.calrodex.flutter_elvanor2021.widget.DragAdapter;

import java.util.List;

public class MyAdapter extends DragAdapter {
    private List<IntellectCourseBean> courseBeans;
    private Context context;

    public MyAdapter(Context context, List<IntellectCourseBean> courseBeans) {
        this.courseBeans = courseBeans;
        this.context = context;
    }

    public List<IntellectCourseBean> getSortData(){
        return courseBeans;
    }

    @Override
    public void onDataModelMove(int fromPosition, int toPosition) {
        // Removing and then inserting at the target index moves one entry: moving from 0 to 2 in
        // [A,B,C] gives [B,C], then [B,C,A].
        IntellectCourseBean bean = courseBeans.remove(fromPosition);
        courseBeans.add(toPosition, bean);
    }

    @Override
    public int getCount() {
        return courseBeans.size();
    }

    @Override
    public IntellectCourseBean getItem(int position) {
        return courseBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Only a fresh cell is inflated; a recycled convertView is reused and only has its text
        // replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_intellectplan_gv, null);
            textView = (TextView) convertView.findViewById(R.id.item_intellectplan_gv_tv);
        } else {
            textView = (TextView) convertView.findViewById(R.id.item_intellectplan_gv_tv);
        }
        textView.setText(getItem(position).getName());
        return convertView;
    }
}
