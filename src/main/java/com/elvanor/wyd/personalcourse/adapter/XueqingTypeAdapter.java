/*
 * Shows six fixed text labels in a RecyclerView and reports taps on them. onCreateViewHolder
 * inflates each item, makes the adapter the label's click listener and records the label in tvs.
 * onBindViewHolder fills in the text and tags the label with its position. On a tap, onClick first
 * resets the text size, color and background of every recorded label, then passes the tapped label
 * and its position to the callback.
 */
package com.elvanor.wyd.personalcourse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvanor.wyd.personalcourse.R;

import java.util.ArrayList;
import java.util.List;

public class XueqingTypeAdapter extends RecyclerView.Adapter<XueqingTypeAdapter.MyViewHolder> implements View.OnClickListener {

    private final Context context;
    private final OnItemClickListener mItemClickListener;
    /**
     * getItemCount returns this array's length, so there are always six items, and position 1
     * shows an empty label.
     */
    private final String[] months = {"全部","", "基础", "强化", "冲刺", "押题"};
    /**
     * Holds each label created so far. Recycled holders are rebound rather than recreated, so each
     * label is added only once.
     */
    private final List<TextView> tvs=new ArrayList<>();

     public XueqingTypeAdapter(Context context,OnItemClickListener mItemClickListener) {
        this.context = context;
        this.mItemClickListener = mItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_livetype, parent, false);
        TextView tv=view.findViewById(R.id.item_livetype_tv);
        tv.setOnClickListener(this);
        // This is only a provisional tag; onBindViewHolder replaces it with the position.
        tv.setTag(viewType);
        tvs.add(tv);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv_title.setText(months[position]);
        // the click handler reports the tag as the item position
        holder.tv_title.setTag(position);
    }

    @Override
    public int getItemCount() {
        return months.length;
    }

    @Override
    public void onClick(View v) {
        // A null callback skips the style reset as well.
        if (mItemClickListener != null) {
            for (int i = 0; i <tvs.size() ; i++) {
                tvs.get(i).setTextSize(10);
                tvs.get(i).setTextColor(context.getResources().getColor(R.color.gray_66));
                tvs.get(i).setBackgroundResource(R.drawable.bg_circle_item_type);
            }
             TextView vq= (TextView) v;
            mItemClickListener.onItemClick(vq, (Integer) v.getTag());
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_title;
        MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.item_livetype_tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TextView view, int position);
    }

}
