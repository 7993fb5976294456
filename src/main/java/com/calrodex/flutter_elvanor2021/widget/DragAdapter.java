package com.calrodex.flutter_elvanor2021.widget;

import android.widget.BaseAdapter;

/**
 * Adapter of a DragSortGridView: the grid reports each move of a dragged cell so the data can
 * follow it.
 */
public abstract class DragAdapter extends BaseAdapter {

    /**
     * The cell at fromPosition was dropped at toPosition; move the item the same way.
     */
    public abstract void onDataModelMove(int fromPosition, int toPosition);
}
