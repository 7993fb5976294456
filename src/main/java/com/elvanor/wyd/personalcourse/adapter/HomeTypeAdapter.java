/*
 * RecyclerView adapter that shows one tappable label per ProgressBean name, styled as a category
 * chip. Every inflated label goes into a shared list. A tap restyles every label in that list as
 * unselected with small text, then passes the tapped label and its bound position to the listener.
 * Binding styles position 0 as selected and every other position as unselected.
 */
package com.elvanor.wyd.personalcourse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.ProgressBean;

import java.util.ArrayList;
import java.util.List;

public class HomeTypeAdapter extends RecyclerView.Adapter<HomeTypeAdapter.MyViewHolder> implements View.OnClickListener {
    private final Context context;
    private List<ProgressBean> progressBeans = new ArrayList<>();
    private final OnItemClickListener mItemClickListener;
    /**
     * Labels from onCreateViewHolder are added here and never removed, so this list grows with the
     * holders created, not with the item count.
     */
    private final List<TextView> tvs = new ArrayList<>();


    public HomeTypeAdapter(Context context, List<ProgressBean> progressBeans, OnItemClickListener listener) {
        this.context = context;
        this.progressBeans = progressBeans;
        this.mItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_livetype, parent, false);
        TextView textView = view.findViewById(R.id.item_livetype_tv);
        // The adapter itself handles every label's taps, so a single listener serves all rows.
        textView.setOnClickListener(this);
        tvs.add(textView);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The tag holds the bound position, which onClick reads back. Rebinding a recycled holder
        // overwrites it with the new position.
        holder.tv_title.setTag(position);
        // Only the first item gets the selected white-on-chip style when bound. Earlier styling on
        // a recycled holder is replaced either way.
        if (position == 0) {
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_title.setBackgroundResource(R.drawable.bg_circle_choose2);
        } else {
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.gray_66));
            holder.tv_title.setBackgroundResource(R.drawable.bg_circle_item_type);
        }
        holder.tv_title.setText(progressBeans.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return progressBeans.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener a tap does nothing at all, including the style reset.
        if (mItemClickListener != null) {
            for (int i = 0; i < tvs.size(); i++) {
                tvs.get(i).setTextSize(10);
                tvs.get(i).setTextColor(context.getResources().getColor(R.color.gray_66));
                tvs.get(i).setBackgroundResource(R.drawable.bg_circle_item_type);
            }
            TextView textView = (TextView) v;
            // The tag is the Integer set in onBindViewHolder. Any highlighting of the tapped label
            // is left to the listener.
            mItemClickListener.onItemClick(textView, (Integer) textView.getTag());
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_title;

        MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.item_livetype_tv);
        }
    }

    /**
     * recyclerview item 点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(TextView v, int position);
    }
}
