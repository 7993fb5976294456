/*
 * Lists FreeHistoryBean entries in one row layout that shows the name, topic count, time and
 * score. Each row has three tap targets: a report image, a second image and a text view. All three
 * send the row position and the tapped view to the same Examinationlistener, so the receiver
 * branches on which view was tapped.
 */
package com.elvanor.wyd.personalcourse.view.rytest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.bean.ViewHolder;

import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.FreeHistoryBean;

import java.util.List;

public class ExaminationHistroyAdapter extends BaseAdapter {
    private final Context context;
    private final List<FreeHistoryBean> beans;
    /**
     * The single callback shared by every tap target in every row.
     */
    private final Examinationlistener examinationlistener;


    public ExaminationHistroyAdapter(Context context, List<FreeHistoryBean> beans, Examinationlistener examinationlistener) {
        this.context = context;
        this.beans = beans;
        this.examinationlistener = examinationlistener;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns no item; callers resolve the tapped row through the position given to the
        // listener.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the root's own layout_ attributes are not applied; the
            // holder keeps all seven child views.
            view = LayoutInflater.from(context).inflate(R.layout.item_examination3, null);
            viewHolder.iv = (ImageView) view.findViewById(R.id.item_examination_iv_report);
            viewHolder.iv2 = (ImageView) view.findViewById(R.id.item_examination_iv_again);
            viewHolder.tv1 = (TextView) view.findViewById(R.id.item_examination_tv_name);
            viewHolder.tv2 = (TextView) view.findViewById(R.id.item_examination_tv_num);
            viewHolder.tv3 = (TextView) view.findViewById(R.id.item_examination_tv_time);
            viewHolder.tv4 = (TextView) view.findViewById(R.id.item_examination_tv_fen);
            viewHolder.tv5 = (TextView) view.findViewById(R.id.item_examination3_tv_jiexi);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Wired on every bind so recycled rows report their current position.
        viewHolder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                examinationlistener.onClick(i, v);
            }
        });
        // Same position as the other targets, so only the view argument tells this tap apart.
        viewHolder.iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                examinationlistener.onClick(i, v);
            }
        });
        viewHolder.tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                examinationlistener.onClick(i, v);
            }
        });
        viewHolder.tv1.setText(beans.get(i).getName());
        // The empty-string prefix turns the numbers into text, so setText does not treat them as
        // resource ids.
        viewHolder.tv2.setText("" + beans.get(i).getTopic_nums());
        viewHolder.tv3.setText("" + beans.get(i).getTime());
        viewHolder.tv4.setText("" + beans.get(i).getScore());

        return view;
    }

    /**
     * Called with the position in beans and the view that received the tap.
     */
    public interface Examinationlistener {
        void onClick(int po, View view);
    }

}
