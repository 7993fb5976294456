package cn.droidlover.xdroidmvp.recyclerview.click;

import android.view.View;
import android.view.ViewGroup;

/**
 * Small working replacement for the XDroidMvp fork's row long-press callback of CommonAdapter
 * (the fork is not served). Returning true consumes the press.
 */
public interface OnItemLongClickListener<T> {
    boolean onItemLongClick(ViewGroup parent, View view, T data, int position);
}
