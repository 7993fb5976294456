/*
 * Builds the answer-card grid directly from the static list DoTestActivity.beans; count, items and
 * cell states are all read at call time. Each cell shows its 1-based number. A cell is blue with
 * white text when that question's user_answer is non-zero, and plain with dark gray text
 * otherwise. The grid shows list changes only after notifyDataSetChanged.
 */
package com.elvanor.wyd.personalcourse.view.rytest.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.bean.ViewHolder;

import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.view.rytest.activity.DoTestActivity;

/**
 * The answer card: one numbered cell per question of DoTestActivity.beans, filled when the
 * question has an answer.
 */
public class TestCardGvAdapter extends BaseAdapter {
    private final Context context;

    public TestCardGvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // No copy is kept, so the list must be filled before the grid is shown.
        return DoTestActivity.beans.size();
    }

    @Override
    public Object getItem(int i) {
        return DoTestActivity.beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflates only for a fresh cell; recycled cells bring their holder in the tag.
            view = LayoutInflater.from(context).inflate(R.layout.item_testcardgv, null);
            viewHolder = new ViewHolder();
            viewHolder.tv1 = (TextView) view.findViewById(R.id.item_testcardgv_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Positions start at 0 and numbers at 1; cell 0 shows "1".
        viewHolder.tv1.setText("" + (i + 1));
        // 0 means unanswered here, and any other value counts as answered. Both branches set
        // background and text colour, so a recycled cell loses its earlier state.
        if (DoTestActivity.beans.get(i).getUser_answer() != 0) {
            viewHolder.tv1.setBackgroundResource(R.drawable.bg_item_cardgv_blue);
            viewHolder.tv1.setTextColor(Color.WHITE);
        } else {
            viewHolder.tv1.setBackgroundResource(R.drawable.bg_item_cardgv);
            viewHolder.tv1.setTextColor(context.getResources().getColor(R.color.gray_33));
        }
        return view;
    }
}
