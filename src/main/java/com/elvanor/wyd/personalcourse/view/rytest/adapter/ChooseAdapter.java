/*
 * Renders the answer options of one question as rows, with an A–F letter badge beside each
 * option's text from getOp. The fixed type chooses the styling. In normal mode only the user's own
 * pick is highlighted. In the three resolve modes the correct option is shown green on a grey row,
 * and a wrong pick by the user is then repainted red. Both answers are 1-based option numbers, and
 * 0 means none.
 */
package com.elvanor.wyd.personalcourse.view.rytest.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.bean.ViewHolder;

import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.TestresolveBean;
import com.elvanor.wyd.personalcourse.view.rytest.fragment.DotestFragment;

public class ChooseAdapter extends BaseAdapter {
    /**
     * Indexed by row position, so a question may have at most six options.
     */
    public static String[] tags = new String[]
            {"A", "B", "C", "D", "E", "F"};
    private final Context context;
    private final int type;
    private final TestresolveBean bean;

    public ChooseAdapter(int type, Context context, TestresolveBean bean) {
        this.context = context;
        this.bean = bean;
        this.type = type;
    }

    @Override
    public int getCount() {
        // One row per option string; getItem and getItemId carry no data.
        return bean.getOp().size();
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
        // The holder caches the row's views in its tag, so recycled rows skip the findViewById
        // lookups.
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_testchoose, null);
            viewHolder.tv1 = (TextView) view.findViewById(R.id.item_testchoose_tv1);
            viewHolder.tv2 = (TextView) view.findViewById(R.id.item_testchoose_tv2);
            viewHolder.ll1 = (LinearLayout) view.findViewById(R.id.item_choose_ll);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv1.setText(tags[i]);
        viewHolder.tv2.setText(bean.getOp().get(i));
        // Any type outside the four checked here gets no styling, so rows keep whatever the
        // inflated or recycled view had.
        if (DotestFragment.TYPE_NOMAL == type) {
            // A user answer of 3 highlights row i = 2, labelled C; with no answer (0) every row
            // takes the plain style.
            if (bean.getUser_answer() != 0) {
                if (bean.getUser_answer() == i + 1) {
                    viewHolder.tv1.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_choose2));
                    viewHolder.tv1.setTextColor(Color.WHITE);
                    viewHolder.tv2.setTextColor(context.getResources().getColor(R.color.maincolor));
                } else {
                    // Each row that is not the pick is reset, because a recycled view may still
                    // carry an earlier highlight.
                    viewHolder.tv1.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_choose));
                    viewHolder.tv1.setTextColor(context.getResources().getColor(R.color.gray_66));
                    viewHolder.tv2.setTextColor(context.getResources().getColor(R.color.gray_33));
                }
            } else {
                viewHolder.tv1.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_choose));
                viewHolder.tv1.setTextColor(context.getResources().getColor(R.color.gray_66));
                viewHolder.tv2.setTextColor(context.getResources().getColor(R.color.gray_33));
            }
        } else if (DotestFragment.TYPE_RESOLVE == type | DotestFragment.TYPE_EXAMINATIONRESOLVE == type
                | DotestFragment.TYPE_FROMLiveSOLVE == type) {
            // The answer is compared as a 1-based number against i + 1, like the user answer
            // above.
            if (bean.getAnswer() != 0) {
                if (bean.getAnswer() == i + 1) {
                    viewHolder.tv1.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_choose4));
                    viewHolder.tv1.setTextColor(Color.WHITE);
                    viewHolder.tv2.setTextColor(Color.parseColor("#5FD587"));
                    viewHolder.ll1.setBackgroundColor(Color.parseColor("#F6F7F9"));
                } else {
                    // Non-answer rows reset the badge, text and row background so recycled green
                    // styling does not persist.
                    viewHolder.tv1.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_choose));
                    viewHolder.tv1.setTextColor(context.getResources().getColor(R.color.gray_66));
                    viewHolder.tv2.setTextColor(context.getResources().getColor(R.color.gray_66));
                    viewHolder.ll1.setBackgroundColor(Color.WHITE);
                }
            } else {
                viewHolder.tv1.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_choose));
                viewHolder.tv1.setTextColor(context.getResources().getColor(R.color.gray_66));
                viewHolder.tv2.setTextColor(context.getResources().getColor(R.color.gray_66));
                viewHolder.ll1.setBackgroundColor(Color.WHITE);
            }
            // Runs after the correct-answer pass so it overrides that pass's styling. When is_true
            // is "0" and the user chose an option, only the user's row turns red, and the other
            // rows keep their green or grey style.
            if (bean.getIs_true().equals("0") && bean.getUser_answer() != 0) {
                if (bean.getUser_answer() == i + 1) {
                    viewHolder.tv1.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_choose3));
                    viewHolder.tv1.setTextColor(Color.WHITE);
                    viewHolder.tv2.setTextColor(Color.parseColor("#FB797B"));
                }
            }
        }


        return view;
    }
}
