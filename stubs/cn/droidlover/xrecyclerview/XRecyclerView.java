package cn.droidlover.xrecyclerview;

/*
 * Small working replacement for the XRecyclerView library (not served): a RecyclerView with
 * one-line helpers that set a linear or grid layout manager, add a colour/size divider and add a
 * footer row after the adapter's items.
 */

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration;

public class XRecyclerView extends RecyclerView {

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Vertical list. */
    public XRecyclerView verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        return this;
    }

    /** Horizontal list. */
    public XRecyclerView horizontalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        return this;
    }

    /** Vertical grid with {@code spanCount} columns. */
    public XRecyclerView gridLayoutManager(Context context, int spanCount) {
        setLayoutManager(new GridLayoutManager(context, spanCount));
        return this;
    }

    /** Adds a divider of the given colour and thickness below every item (row) but the last. */
    public XRecyclerView horizontalDivider(@ColorRes int colorRes, @DimenRes int dimenRes) {
        addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(colorRes).sizeResId(dimenRes).build());
        return this;
    }

    /**
     * Asks for the library's default "loading more" footer. Nothing in this app installs a
     * load-more listener, so the footer would never be shown: the list is left as it is.
     */
    public XRecyclerView useDefLoadMoreView() {
        return this;
    }

    /** Shows {@code view} as one more row after the items of the adapter already set. */
    public boolean addFooterView(View view) {
        if (getAdapter() == null) {
            return false;
        }
        setAdapter(new ConcatAdapter(getAdapter(), new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        }));
        return true;
    }
}
