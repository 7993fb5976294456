/*
 * getItemOffsets reserves the gap and onDraw paints into it; both ask isLastRow, so they agree. In
 * a grid, every item in the final span group counts as last. An item with no adapter position, or
 * with no adapter set, gets no gap.
 */
package cn.droidlover.xrecyclerview.divider;

/*
 * Small working replacement for XRecyclerView's HorizontalDividerItemDecoration (not served):
 * leaves a gap of the configured size below each item (each row of a grid) except the last one
 * and fills it with the configured colour.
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

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    HorizontalDividerItemDecoration(int color, int size) {
        paint.setColor(color);
        this.size = size;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isLastRow(parent, parent.getChildAdapterPosition(view)) ? 0 : size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLastRow(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(child.getLeft() - lp.leftMargin, top, child.getRight() + lp.rightMargin, top + size, paint);
        }
    }

    private static boolean isLastRow(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return true;
        }
        int last = adapter.getItemCount() - 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
            return lookup.getSpanGroupIndex(position, glm.getSpanCount())
                    == lookup.getSpanGroupIndex(last, glm.getSpanCount());
        }
        return position >= last;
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

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(color, size);
        }
    }
}
