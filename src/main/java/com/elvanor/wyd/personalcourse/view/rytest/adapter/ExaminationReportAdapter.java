/*
 * Shows a ranking list in the list's own order: each row has a circular avatar loaded through
 * GlideUtils, the username and a labelled total score. The rank cell is filled by position. Rows 0
 * to 2 get medal background images, and later rows show their 1-based rank as text. The rank cell
 * is cleared on each bind, so recycled rows keep no badge from earlier.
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
import cn.droidlover.xdroidmvp.kit.bitmap.GlideUtils;

import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.ExaminationReportBean;

import java.util.List;

public class ExaminationReportAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The position in this list is the displayed rank, so it must already be sorted.
     */
    private final List<ExaminationReportBean.ResultsBean.ZongRankingBean> beans;

    public ExaminationReportAdapter(Context context, List<ExaminationReportBean.ResultsBean.ZongRankingBean> beans) {
        this.beans = beans;
        this.context = context;

    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        // No item or id is exposed; the adapter only renders.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_examinationreport, null);
            viewHolder = new ViewHolder();
            viewHolder.tv1 = (TextView) view.findViewById(R.id.item_examination_tv_num);
            viewHolder.tv2 = (TextView) view.findViewById(R.id.item_examination_tv_name);
            viewHolder.tv3 = (TextView) view.findViewById(R.id.item_examination_tv_score);
            viewHolder.iv = (ImageView) view.findViewById(R.id.item_examination_iv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The avatar is loaded asynchronously into the reused ImageView each time the row binds.
        GlideUtils.loadCircleImage(context,
                beans.get(i).getUser_image(), viewHolder.iv);
        viewHolder.tv2.setText(beans.get(i).getUsername());
        viewHolder.tv3.setText("测评总分：" + beans.get(i).getScore());
        // Cleared first because a recycled view may still hold an earlier medal or number; a view
        // bound for row 0 and reused for row 10 would otherwise keep the first medal.
        viewHolder.tv1.setText("");
        viewHolder.tv1.setBackgroundResource(0);
        if (i == 0) {
            viewHolder.tv1.setBackgroundResource(R.mipmap.ic_top1);
        } else if (i == 1) {
            viewHolder.tv1.setBackgroundResource(R.mipmap.ic_top2);
        } else if (i == 2) {
            viewHolder.tv1.setBackgroundResource(R.mipmap.ic_top3);
        } else if (i >= 3) {
            // Rank text is one more than the index, so i = 3 shows "4".
            viewHolder.tv1.setText("" + (i + 1));
        }
        return view;
    }
}
