/*
 * Shows a row of month labels and reports taps to a caller-supplied listener. Each created label
 * has this adapter as its click handler and is kept in a list. Binding stores the item position in
 * the label's tag, and onClick reads that tag back. A tap first resets every kept label to the
 * unselected style, then passes the clicked label and its position to the listener.
 */
package com.elvanor.wyd.personalcourse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.MonthBean;

import java.util.ArrayList;
import java.util.List;

public class XueQingMonthAdapter extends RecyclerView.Adapter<XueQingMonthAdapter.MyViewHolder> implements View.OnClickListener {

    private final Context context;
    private final List<MonthBean> beans;


    /**
     * One entry per created view holder, not per item, since RecyclerView reuses holders; onClick
     * walks this list to clear the selection styling.
     */
    private final List<TextView> tvs = new ArrayList<>();

    public XueQingMonthAdapter(Context context, List<MonthBean> beans, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.beans = beans;
        this.mItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holds the label for each new row: the adapter itself becomes its click handler, and it
        // is added to tvs so that later taps can restyle it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_xueqingmonth, parent, false);
        TextView tv = view.findViewById(R.id.item_livetype_tv);
        tv.setOnClickListener(this);
        tvs.add(tv);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position tag is what onClick reads to report which item was tapped. It must be set
        // on every bind, since a recycled label may now show another month.
        holder.tv_title.setTag(position);
        // Only position 0 is highlighted at bind time. Other positions get the unselected style.
        if (position == 0) {
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_title.setBackgroundResource(R.drawable.shap_qxmonth_bg);
        } else {
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.gray_66));
            holder.tv_title.setBackgroundResource(R.drawable.shap_qxmonth_bg2);
        }
        holder.tv_title.setText(beans.get(position).getM());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onClick(View v) {
        // Without a listener a tap does nothing, not even clearing the styles.
        if (mItemClickListener != null) {
            for (int i = 0; i < tvs.size(); i++) {
                // The clicked label is reset too, so any selected look must be applied by the
                // listener. Text size is set only here and not in onBindViewHolder, so labels keep
                // 10f after the first tap.
                tvs.get(i).setTextSize(10f);
                tvs.get(i).setTextColor(context.getResources().getColor(R.color.gray_66));
                tvs.get(i).setBackgroundResource(R.drawable.shap_qxmonth_bg2);
            }
            //注意这里使用getTag方法获取数据
            mItemClickListener.onItemClick((TextView) v,(Integer) ((TextView) v).getTag());
        }

    }

    /**
     * Receives the tapped label view and its bound position, taken from the tag set in
     * onBindViewHolder.
     */
    public interface OnItemClickListener {
        void onItemClick(TextView tv, int position);
    }


    //自定义的ItemClickListener接口
    private final OnItemClickListener mItemClickListener;

    /**
     * Holds the single month label of an item row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        private final TextView tv_title;

        MyViewHolder(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.item_livetype_tv);

        }
    }
}
