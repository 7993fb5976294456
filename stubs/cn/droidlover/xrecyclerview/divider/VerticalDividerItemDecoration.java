/*
 * getItemOffsets reserves the right-hand gap and onDraw paints into it; both ask isLastColumn. In
 * a grid, an item is last when its span index plus its span size reaches the span count, for
 * example span index 1 with size 2 of 3 columns. An item with no adapter position, or with no
 * adapter set, gets no gap.
 */
package cn.droidlover.xrecyclerview.divider;

/*
 * Small working replacement for XRecyclerView's VerticalDividerItemDecoration (not served):
 * leaves a gap of the configured size to the right of each item (each grid column) except the
 * last one and fills it with the configured colour.
 */

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    VerticalDividerItemDecoration(int color, int size) {
        paint.setColor(color);
        this.size = size;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, isLastColumn(parent, parent.getChildAdapterPosition(view)) ? 0 : size, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLastColumn(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
            c.drawRect(left, child.getTop() - lp.topMargin, left + size, child.getBottom() + lp.bottomMargin, paint);
        }
    }

    private static boolean isLastColumn(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return true;
        }
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
            int span = glm.getSpanCount();
            return lookup.getSpanIndex(position, span) + lookup.getSpanSize(position) >= span;
        }
        return position >= adapter.getItemCount() - 1;
    }

    /** Builder(Context).colorResId(int).sizeResId(int).build(). */
    public static class Builder {
        private final Context context;
        private int color = 0xFFDDDDDD;
        private int size = 1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder colorResId(@ColorRes int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder sizeResId(@DimenRes int sizeRes) {
            size = context.getResources().getDimensionPixelSize(sizeRes);
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(color, size);
        }
    }
}
