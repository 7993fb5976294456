/*
 * Wires an AccaZujuanActivity to its layout. The constructor looks up seven required views and
 * stores them in the activity's fields. It then attaches debounced click listeners to four more
 * views, and each of those listeners forwards to the activity's OnClick. Those four views are kept
 * in this object's fields so that unbind can detach their listeners later. unbind works once per
 * binding: it clears the activity's fields and the kept views, and a second call throws.
 */
package com.calrodex.flutter_elvanor2021.cfatest.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class AccaZujuanActivity_ViewBinding implements Unbinder {
  private AccaZujuanActivity target;

  private View view7f080108;

  private View view7f08010b;

  private View view7f0800de;

  private View view7f080229;

  /**
   * The window's decor view is used as the root to search. The activity's content view must
   * therefore already be set, or the required-view lookups fail.
   */
  public AccaZujuanActivity_ViewBinding(AccaZujuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccaZujuanActivity_ViewBinding(final AccaZujuanActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an exception naming the quoted field if the id is
    // missing from source or the view has a different type. A layout change that drops one of
    // these ids therefore breaks binding immediately.
    target.rlv_num = Utils.findRequiredViewAsType(source, R.id.cfazujuan_xlrv, "field 'rlv_num'", XRecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.cfazujuan_rg, "field 'radioGroup'", RadioGroup.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.fragment_cfazujuan_rb1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.fragment_cfazujuan_rb2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.fragment_cfazujuan_rb3, "field 'radioButton3'", RadioButton.class);
    target.radioButton4 = Utils.findRequiredViewAsType(source, R.id.fragment_cfazujuan_rb4, "field 'radioButton4'", RadioButton.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.cfafree_et_title, "field 'editText'", EditText.class);
    // The back, create, history and reset views all share the activity's single OnClick method,
    // which must tell them apart by view id. DebouncingOnClickListener drops repeat clicks that
    // arrive before it re-enables itself.
    view = Utils.findRequiredView(source, R.id.cfazujuan_iv_back, "method 'OnClick'");
    view7f080108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cfazujuan_tv_create, "method 'OnClick'");
    view7f08010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cfafreetest_tv_history, "method 'OnClick'");
    view7f0800de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.freetest_tv_reset, "method 'OnClick'");
    view7f080229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccaZujuanActivity target = this.target;
    // unbind nulls target just below, so any later unbind call fails at this check instead of
    // clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_num = null;
    target.radioGroup = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.editText = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer reach it after unbind.
    view7f080108.setOnClickListener(null);
    view7f080108 = null;
    view7f08010b.setOnClickListener(null);
    view7f08010b = null;
    view7f0800de.setOnClickListener(null);
    view7f0800de = null;
    view7f080229.setOnClickListener(null);
    view7f080229 = null;
  }
}
