/*
 * Binds the activity's input field and three labels from a root view, then routes clicks on four
 * further views to the activity's OnClick through debouncing listeners. Those four clickable views
 * are kept in fields only so unbind can detach their listeners. unbind nulls every bound field and
 * may run just once.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrodex.flutter_elvanor2021.R;

public class TixianActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released.
   */
  private TixianActivity target;

  /**
   * Held only so unbind can remove its click listener. The same holds for the three fields below.
   */
  private View listView;
  private View allView;
  private View backView;
  private View commitView;

  public TixianActivity_ViewBinding(TixianActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content are
    // found. The activity's layout must already be set at this point.
    this(target, target.getWindow().getDecorView());
  }

  public TixianActivity_ViewBinding(final TixianActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or is not an EditText. The string names the field in that error
    // message.
    target.et = Utils.findRequiredViewAsType(source, R.id.tixian_et, "field 'et'", EditText.class);
    target.tv_ketixian = Utils.findRequiredViewAsType(source, R.id.tixian_tv_ketixian, "field 'tv_ketixian'", TextView.class);
    target.tv_zong = Utils.findRequiredViewAsType(source, R.id.tixian_zong, "field 'tv_zong'", TextView.class);
    target.tv_yi = Utils.findRequiredViewAsType(source, R.id.tixian_yi, "field 'tv_yi'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tixian_list, "method 'OnClick'");
    listView = view;
    // A debouncing listener ignores a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian_tv_all, "method 'OnClick'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixia_iv_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian_tv_commit, "method 'OnClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TixianActivity target = this.target;
    // A second unbind fails fast here instead of dereferencing the fields it already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.tv_ketixian = null;
    target.tv_zong = null;
    target.tv_yi = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    listView.setOnClickListener(null);
    listView = null;
    allView.setOnClickListener(null);
    allView = null;
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
