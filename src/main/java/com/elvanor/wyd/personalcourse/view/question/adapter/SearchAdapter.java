/*
 * Supplies five filter options as list rows. Each row inflates item_listview once and caches its
 * two child views in a ViewHolder tag. On each bind, the position equal to selectedPosition gets
 * the main colour background with white text. Every other row gets a transparent background with
 * gray text.
 */
package com.elvanor.wyd.personalcourse.view.question.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvanor.wyd.personalcourse.R;

public class SearchAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final String[] items = {"全部","视频类型","题库类型","教材类型","直播类型"};
    private final int selectedPosition = -1;

    public SearchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without attaching it yet, because the list attaches rows itself.
            convertView = inflater.inflate(R.layout.item_listview, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.employeesquery = (LinearLayout) convertView.findViewById(R.id.employeesquery);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // colours of the position it showed before.
        if (selectedPosition == position) {
            holder.employeesquery.setBackgroundColor(context.getResources().getColor(R.color.maincolor));
            holder.name.setTextColor(Color.WHITE);
        } else {
            holder.employeesquery.setBackgroundColor(Color.TRANSPARENT);
            holder.name.setTextColor(Color.GRAY);
        }
        holder.name.setText(items[position]);
        return convertView;
    }

    class ViewHolder {
        TextView name;
        LinearLayout employeesquery;
    }
}
