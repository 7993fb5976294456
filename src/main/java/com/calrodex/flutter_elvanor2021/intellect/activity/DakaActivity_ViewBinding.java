/*
 * Binds DakaActivity's four TextViews by id from a root view and sends clicks on the sign button
 * and the back icon to its OnClick, while unbind clears both the fields and the listeners.
 */
package com.calrodex.flutter_elvanor2021.intellect.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrodex.flutter_elvanor2021.R;

public class DakaActivity_ViewBinding implements Unbinder {
  private DakaActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View dakaTvDakaView;

  private View dakaIvBackView;

  public DakaActivity_ViewBinding(DakaActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DakaActivity_ViewBinding(final DakaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.daka_tv_daka, "field 'tv_daka' and method 'OnClick'");
    target.tv_daka = Utils.castView(view, R.id.daka_tv_daka, "field 'tv_daka'", TextView.class);
    dakaTvDakaView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_daka_yes = Utils.findRequiredViewAsType(source, R.id.daka_tv_daka_yes, "field 'tv_daka_yes'", TextView.class);
    target.tv_daka_times = Utils.findRequiredViewAsType(source, R.id.daka_tv_times, "field 'tv_daka_times'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.daka_intellect1_tv, "field 'tv_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.daka_iv_back, "method 'OnClick'");
    dakaIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DakaActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_daka = null;
    target.tv_daka_yes = null;
    target.tv_daka_times = null;
    target.tv_date = null;

    dakaTvDakaView.setOnClickListener(null);
    dakaTvDakaView = null;
    dakaIvBackView.setOnClickListener(null);
    dakaIvBackView = null;
  }
}
