/*
 * Lets the user reorder a grid by dragging. Depending on the mode, a drag begins on touch-down or
 * on long press, and the picked cell is faded. Each move over a different cell then asks the
 * DragAdapter to move the data one step and redraw. Release or cancel makes a last move, ends the
 * drag and restores opacity. While a drag is on, touch events never reach GridView's own handling.
 */
package com.calrodex.flutter_elvanor2021.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Grid whose cells are reordered by dragging: a cell picked up (on long press in model
 * DRAG_BY_LONG_CLICK, on touch otherwise) follows the finger, and each time it crosses another
 * cell the adapter's onDataModelMove moves the data and the grid redraws.
 */
public class DragSortGridView extends GridView {
    public static final int DRAG_WHEN_TOUCH = 0;
    public static final int DRAG_BY_LONG_CLICK = 1;

    private int dragModel = DRAG_WHEN_TOUCH;
    /**
     * INVALID_POSITION means no drag is in progress. Otherwise it is the adapter position where
     * the dragged item sits now.
     */
    private int dragPosition = INVALID_POSITION;
    private float downX, downY;

    public DragSortGridView(Context context) {
        this(context, null);
    }

    public DragSortGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Returning false in touch mode leaves the long press unhandled, so the grid's normal
        // long-click handling goes on.
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (dragModel != DRAG_BY_LONG_CLICK) {
                    return false;
                }
                startDrag(position);
                return true;
            }
        });
    }

    public void setDragModel(int dragModel) {
        this.dragModel = dragModel;
    }

    private void startDrag(int position) {
        dragPosition = position;
        // getChildAt counts only visible children, so the adapter position is shifted: position 12
        // with first visible 8 is child 4. A cell scrolled out of view gives null and is not
        // faded.
        View cell = getChildAt(position - getFirstVisiblePosition());
        if (cell != null) {
            cell.setAlpha(0.5f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                if (dragModel == DRAG_WHEN_TOUCH) {
                    int position = pointToPosition((int) downX, (int) downY);
                    if (position != INVALID_POSITION) {
                        startDrag(position);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true here skips super, so the grid neither scrolls nor clicks while
                // dragging.
                if (dragPosition != INVALID_POSITION) {
                    moveTo(pointToPosition((int) ev.getX(), (int) ev.getY()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragPosition != INVALID_POSITION) {
                    moveTo(pointToPosition((int) ev.getX(), (int) ev.getY()));
                    dragPosition = INVALID_POSITION;
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).setAlpha(1f);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Moves the dragged cell to the cell under the finger, if it is another one. */
    private void moveTo(int position) {
        if (position == INVALID_POSITION || position == dragPosition || !(getAdapter() instanceof DragAdapter)) {
            return;
        }
        DragAdapter adapter = (DragAdapter) getAdapter();
        adapter.onDataModelMove(dragPosition, position);
        // Following the item keeps every move one step long. Dragging from 2 over 3 and then over
        // 4 calls move(2,3) and then move(3,4).
        dragPosition = position;
        adapter.notifyDataSetChanged();
    }
}
