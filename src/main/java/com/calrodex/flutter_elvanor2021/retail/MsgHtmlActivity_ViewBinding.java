/*
 * Binds MsgHtmlActivity's web container and title view by id and routes debounced clicks on the
 * back icon to OnClick. unbind clears those fields and the listener, and a second call throws.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrodex.flutter_elvanor2021.R;

public class MsgHtmlActivity_ViewBinding implements Unbinder {
  private MsgHtmlActivity target;

  private View htmlIvBack;

  public MsgHtmlActivity_ViewBinding(MsgHtmlActivity target) {
    // Uses the window's decor view as the search root, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public MsgHtmlActivity_ViewBinding(final MsgHtmlActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'll'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.html_tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.html_iv_back, "method 'OnClick'");
    htmlIvBack = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one, so a double tap cannot call OnClick twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgHtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.tv_title = null;

    htmlIvBack.setOnClickListener(null);
    htmlIvBack = null;
  }
}
