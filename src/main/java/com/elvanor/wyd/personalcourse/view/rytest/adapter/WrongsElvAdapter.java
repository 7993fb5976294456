/*
 * Feeds an ExpandableListView from a list of WrongBean. Each bean is a group row with an arrow,
 * its name, its nums count and a button labelled with the practise string. Each entry of its
 * getChild() list is a child row with a name and a count. A tap on the button reports the group
 * position to the Wrongslistener. ScElvAdapter reuses the class with another button label through
 * the protected constructor.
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
import com.elvanor.wyd.personalcourse.bean.WrongBean;

import java.util.List;

/**
 * The chapters of the wrong-question book with their question counts, a button that practises a whole
 * chapter, and the section rows under each.
 */
public class WrongsElvAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Held by reference and only read; the caller's changes show after notifyDataSetChanged.
     */
    private final List<WrongBean> beans;
    private final Wrongslistener listener;
    /**
     * The same label on every group row, fixed for the life of the adapter.
     */
    private final String practise;

    public WrongsElvAdapter(Context context, List<WrongBean> beans, Wrongslistener listener) {
        // Default label for the wrong-question book; ScElvAdapter passes its own through the
        // protected constructor.
        this(context, beans, listener, "练习错题");
    }

    /** practise: the label of the button that practises a whole chapter. */
    protected WrongsElvAdapter(Context context, List<WrongBean> beans, Wrongslistener listener, String practise) {
        this.context = context;
        this.beans = beans;
        this.listener = listener;
        this.practise = practise;
    }

    @Override
    public int getGroupCount() {
        return beans.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A null child list counts as zero children, so an expanded group shows nothing under it.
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
        // Ids are positions, matching hasStableIds false.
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
            view = LayoutInflater.from(context).inflate(R.layout.item_wrongs_group, null);
            viewHolder = new ViewHolder();
            viewHolder.iv = (ImageView) view.findViewById(R.id.item_wrongs_group_iv);
            viewHolder.tv1 = (TextView) view.findViewById(R.id.item_wrongs_group_tv_name);
            viewHolder.tv2 = (TextView) view.findViewById(R.id.item_wrongs_group_tv_num);
            viewHolder.tv3 = (TextView) view.findViewById(R.id.item_wrongs_group_tv_do);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Taken from the state passed in on each bind, so recycled rows show the right arrow.
        viewHolder.iv.setImageResource(isExpanded ? R.drawable.ic_back_bottom_24dp : R.drawable.ic_back_right_24dp);
        viewHolder.tv1.setText(beans.get(i).getName());
        // For example, nums 12 gives "12题".
        viewHolder.tv2.setText(beans.get(i).getNums() + "题");
        viewHolder.tv3.setText(practise);
        // A fresh listener on every bind makes a recycled row report its current group i.
        viewHolder.tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is not checked for null, so one must be passed to the constructor.
                listener.onClick(i);
            }
        });
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean isLast, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_wrongs_child, null);
            viewHolder = new ViewHolder();
            viewHolder.tv1 = (TextView) view.findViewById(R.id.item_wrongs_child_tv_name);
            viewHolder.tv2 = (TextView) view.findViewById(R.id.item_wrongs_child_tv_num);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Reached only for groups with a non-null child list, since a null list reports zero
        // children.
        WrongBean.ChildBean child = beans.get(i).getChild().get(i1);
        viewHolder.tv1.setText(child.getName());
        // Same format as the group count: nums 4 gives "4题".
        viewHolder.tv2.setText(child.getNums() + "题");
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Lets child rows take clicks through the list's child-click handling.
        return true;
    }

    /**
     * Gets the group position of the tapped practise button. ScElvAdapter.ScElvlistener extends
     * it.
     */
    public interface Wrongslistener {
        void onClick(int position);
    }
}
