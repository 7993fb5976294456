/*
 * Fills CCPlayerActivity's webView and tv_title fields from the layout and clears them again on
 * unbind. The one-argument constructor searches under the activity's decor view.
 */
package com.elvanor.wyd.personalcourse.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class CCPlayerActivity_ViewBinding implements Unbinder {
  private CCPlayerActivity target;

  public CCPlayerActivity_ViewBinding(CCPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CCPlayerActivity_ViewBinding(CCPlayerActivity target, View source) {
    this.target = target;

    // If the id is missing or has another view type, this throws, and the message names the field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.ccplayer_web, "field 'webView'", WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.ccplayer_tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    CCPlayerActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tv_title = null;
  }
}
