package cn.droidlover.xdroidmvp.recyclerview.click;

import android.view.View;
import android.view.ViewGroup;

/**
 * Small working replacement for the XDroidMvp fork's row-click callback of CommonAdapter (the
 * fork is not served).
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T data, int position);
}
