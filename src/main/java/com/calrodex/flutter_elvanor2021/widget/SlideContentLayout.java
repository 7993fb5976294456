/*
 * Moves itself vertically under the finger when a touch starts inside its top edge band. The down
 * event decides, once per gesture, whether to intercept. Each move then shifts the view's Y by the
 * finger's travel in screen space, clamped to the parent. Touches that start elsewhere reach its
 * children as usual.
 */
package com.calrodex.flutter_elvanor2021.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The sub-question panel of a case page: it lies over the case text and is dragged up or down by
 * its top edge, staying inside its parent.
 */
public class SlideContentLayout extends LinearLayout {

    private static final int EDGE_DP = 32;
    private float lastY;
    private boolean dragging;

    public SlideContentLayout(Context context) {
        super(context);
    }

    public SlideContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The band is 32 dp converted to pixels and measured from this view's own top; at
            // density 3 it is 96 px.
            dragging = ev.getY() < EDGE_DP * getResources().getDisplayMetrics().density;
            // Raw screen Y is used because the view itself moves, which would shift view-local
            // coordinates under a finger that stays still.
            lastY = ev.getRawY();
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float y = getY() + event.getRawY() - lastY;
                View parent = (View) getParent();
                // The limit is the parent height minus the band, so the grab edge stays visible.
                // With no parent, only the zero floor applies.
                float max = parent == null ? y : parent.getHeight() - EDGE_DP * getResources().getDisplayMetrics().density;
                setY(Math.max(0, Math.min(y, max)));
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }
}
