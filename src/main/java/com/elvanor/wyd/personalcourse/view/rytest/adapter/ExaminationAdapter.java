/*
 * Lists ExaminationBean entries in one of two row layouts, chosen by the type given at
 * construction. Type 1 shows the name, topic count, time and score, with one tappable image. Any
 * other type shows the name, score, time and a formatted add time, with two tappable images and a
 * tappable text. Every tap is passed to Examinationlistener with the row position and the tapped
 * view, so the receiver tells the targets apart by view.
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

import com.blankj.utilcode.util.TimeUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.ExaminationBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class ExaminationAdapter extends BaseAdapter {
    private final Context context;
    private final List<ExaminationBean> beans;
    private final Examinationlistener examinationlistener;
    /**
     * Fixed for the adapter's lifetime, so every recycled view comes from the same layout as the
     * branch that reuses it.
     */
    private final int type;

    public ExaminationAdapter(Context context, List<ExaminationBean> beans, int type, Examinationlistener examinationlistener) {
        this.context = context;
        this.type = type;
        this.beans = beans;
        this.examinationlistener = examinationlistener;
    }


    @Override
    public int getCount() {
        return beans.size();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Type 1 uses the single-image layout; every other value falls to the second layout.
        if (type == 1) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_examination, null);
                viewHolder.iv = (ImageView) view.findViewById(R.id.item_examination_iv);
                viewHolder.tv1 = (TextView) view.findViewById(R.id.item_examination_tv_name);
                viewHolder.tv2 = (TextView) view.findViewById(R.id.item_examination_tv_num);
                viewHolder.tv3 = (TextView) view.findViewById(R.id.item_examination_tv_time);
                viewHolder.tv4 = (TextView) view.findViewById(R.id.item_examination_tv_fen);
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
            viewHolder.tv1.setText(beans.get(i).getName());
            // Concatenating with "" passes a String; setText with a bare int would be read as a
            // string resource id.
            viewHolder.tv2.setText("" + beans.get(i).getTopic_nums());
            viewHolder.tv3.setText("" + beans.get(i).getTime());
            viewHolder.tv4.setText("" + beans.get(i).getScore());

            return view;
        } else {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_examination2, null);
                viewHolder.iv = (ImageView) view.findViewById(R.id.item_examination_iv2);
                viewHolder.iv2 = (ImageView) view.findViewById(R.id.item_examination_iv);
                viewHolder.tv1 = (TextView) view.findViewById(R.id.item_examination_tv_name);
                viewHolder.tv2 = (TextView) view.findViewById(R.id.item_examination_tv_score);
                viewHolder.tv3 = (TextView) view.findViewById(R.id.item_examination_tv_time);
                viewHolder.tv4 = (TextView) view.findViewById(R.id.item_examination_tv_time2);
                viewHolder.tv5 = (TextView) view.findViewById(R.id.item_examination2_tv_jiexi);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // All three click targets in this layout report the same position; only the view
            // argument distinguishes them.
            viewHolder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    examinationlistener.onClick(i, v);
                }
            });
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
            viewHolder.tv2.setText("" + beans.get(i).getScore());
            viewHolder.tv3.setText("" + beans.get(i).getTime());
            // add_time is in seconds and is scaled to milliseconds as a long: 1,000,000,000 s
            // becomes 1,000,000,000,000 ms, beyond int range. It is then printed with the default
            // time zone as year-month-day hour:minute.
            viewHolder.tv4.setText(TimeUtils.millis2String(beans.get(i).getAdd_time() * 1000L
                    , new SimpleDateFormat("yyyy-MM-dd HH:mm")));

            return view;
        }

    }

    /**
     * Receives the row position in beans and the view that was tapped.
     */
    public interface Examinationlistener {
        void onClick(int po, View view);
    }

}
