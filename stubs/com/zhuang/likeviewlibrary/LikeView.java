package com.zhuang.likeviewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Small working replacement for the LikeView library (not served): a "♥ count" toggle. A tap on
 * an un-liked view likes it (count + 1), a tap on a liked one cancels (count - 1); either way the
 * {@link OnLikeListeners} is told, with isCancel true for a cancel.
 */
public class LikeView extends TextView {

    /** Told about each tap. */
    public interface OnLikeListeners {
        void like(boolean isCancel);
    }

    private static final int LIKED = 0xFFE5484D;

    private int likeCount;
    private boolean hasLike;
    private OnLikeListeners listener;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setOnClickListener(v -> {
            boolean cancel = hasLike;
            likeCount = Math.max(0, likeCount + (cancel ? -1 : 1));
            hasLike = !cancel;
            render();
            if (listener != null) {
                listener.like(cancel);
            }
        });
        render();
    }

    public void setOnLikeListeners(OnLikeListeners listener) {
        this.listener = listener;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
        render();
    }

    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
        render();
    }

    private void render() {
        setText((hasLike ? "♥ " : "♡ ") + likeCount);
        setTextColor(hasLike ? LIKED : Color.GRAY);
    }
}
