/*
 * Feeds an ExpandableListView from a list of TestLvBean. Each bean is a group row, and its
 * getChild() list gives the child rows. A group row shows an expand arrow, the name, done over
 * total counts, a rounded accuracy and a button that reports the group position to the
 * Testlxlistener. Child rows show the same counts and accuracy without a button. The list is held,
 * not copied, so the caller's changes show after notifyDataSetChanged.
 */
package com.elvanor.wyd.personalcourse.view.rytest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.bean.ViewHolder;

import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.TestLvBean;

import java.util.List;

/**
 * The chapter list of the question bank: a chapter row (questions right of all, accuracy and a
 * practise button) over its section rows.
 */
public class TestlxAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Shared with the caller; this adapter only reads it.
     */
    private final List<TestLvBean> beans;
    private final Testlxlistener listener;

    public TestlxAdapter(Context context, List<TestLvBean> beans, Testlxlistener listener) {
        this.context = context;
        this.beans = beans;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return beans.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A null child list counts as zero children, so nothing appears under that group when it
        // is expanded.
        return beans.get(i).getChild() == null ? 0 : beans.get(i).getChild().size();
    }

    @Override
    public Object getGroup(int i) {
        return beans.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return beans.get(i).getChild().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int i, boolean isExpanded, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_testlx_group, null);
            viewHolder = new ViewHolder();
            viewHolder.iv = (ImageView) view.findViewById(R.id.item_testlx_group_iv);
            viewHolder.tv1 = (TextView) view.findViewById(R.id.item_testlx_group_tv_name);
            viewHolder.tv2 = (TextView) view.findViewById(R.id.item_testlx_group_tv_num);
            viewHolder.tv3 = (TextView) view.findViewById(R.id.item_testlx_group_tv_accuracy);
            viewHolder.tv4 = (TextView) view.findViewById(R.id.item_testlx_group_tv_do);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        TestLvBean bean = beans.get(i);
        // Set from the state passed in on every bind, so a recycled row never keeps another
        // group's arrow.
        viewHolder.iv.setImageResource(isExpanded ? R.drawable.ic_back_bottom_24dp : R.drawable.ic_back_right_24dp);
        viewHolder.tv1.setText(bean.getName());
        // For example, usernums 3 and nums 20 give "3/20题".
        viewHolder.tv2.setText(bean.getUsernums() + "/" + bean.getNums() + "题");
        // When nums is 0, "0" is shown without reading accuracy. Otherwise %.0f rounds half up to
        // a whole number; for example, 87.5 gives "正确率88%".
        viewHolder.tv3.setText("正确率" + (bean.getNums() > 0 ? String.format("%.0f", bean.getAccuracy()) : "0") + "%");
        // A new listener is attached on every bind, so a recycled row reports its current group i
        // and not the one it was created for.
        viewHolder.tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is not checked for null, so the constructor must receive one before
                // any button is tapped.
                listener.onClick(i);
            }
        });
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean isLast, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_testlx_child, null);
            viewHolder = new ViewHolder();
            viewHolder.tv1 = (TextView) view.findViewById(R.id.item_testlx_child_tv_name);
            viewHolder.tv2 = (TextView) view.findViewById(R.id.item_testlx_child_tv_num);
            viewHolder.tv3 = (TextView) view.findViewById(R.id.item_testlx_child_tv_accuracy);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Reached only for groups with a non-null child list, since a null list reports zero
        // children.
        TestLvBean.ChildBean child = beans.get(i).getChild().get(i1);
        viewHolder.tv1.setText(child.getName());
        viewHolder.tv2.setText(child.getUser_nums() + "/" + child.getAll_nums() + "题");
        // The child's accuracy is formatted as given; for example, 66.7 shows "正确率67%".
        viewHolder.tv3.setText("正确率" + String.format("%.0f", child.getAccuracy()) + "%");
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Lets child rows take clicks, such as through the list's OnChildClickListener.
        return true;
    }

    /**
     * Receives the group position of the tapped practise button.
     */
    public interface Testlxlistener {
        void onClick(int position);
    }
}
