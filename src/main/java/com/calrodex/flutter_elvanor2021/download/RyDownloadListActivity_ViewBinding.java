/*
 * Binds the download list activity's six view fields from its layout and clears them again on
 * unbind. A convenience constructor uses the window's decor view as the search root, so the
 * activity's content view must already be set when it runs.
 */
package com.calrodex.flutter_elvanor2021.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrodex.flutter_elvanor2021.R;

public class RyDownloadListActivity_ViewBinding implements Unbinder {
  private RyDownloadListActivity target;

  @UiThread
  public RyDownloadListActivity_ViewBinding(RyDownloadListActivity target) {
    // The decor view holds the whole window, so every id added by setContentView can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RyDownloadListActivity_ViewBinding(RyDownloadListActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws at this point, with the field's name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.rydownlist_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewDownloading = Utils.findRequiredViewAsType(source, R.id.rydownlist_rlv_downloading, "field 'recyclerViewDownloading'", RecyclerView.class);
    target.recyclerViewDownloaded = Utils.findRequiredViewAsType(source, R.id.rydownlist_rlv_downloaded, "field 'recyclerViewDownloaded'", RecyclerView.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.rydownTag1, "field 'tvTag1'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.rydownTag2, "field 'tvTag2'", TextView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.rydownlist_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RyDownloadListActivity target = this.target;
    // The guard makes a second unbind throw; clearing this.target before the fields marks the
    // binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerViewDownloading = null;
    target.recyclerViewDownloaded = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.llNodata = null;
  }
}
