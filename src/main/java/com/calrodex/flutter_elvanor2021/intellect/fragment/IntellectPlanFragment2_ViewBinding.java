/*
 * Binds IntellectPlanFragment2 to its root view. The constructor assigns the calendar and both
 * text fields and hooks the left and right buttons to the fragment's Onclick. unbind clears the
 * fields and the listeners. The button views are kept here only so unbind can detach them, and a
 * second unbind throws.
 */
package com.calrodex.flutter_elvanor2021.intellect.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.calrodex.flutter_elvanor2021.R;

public class IntellectPlanFragment2_ViewBinding implements Unbinder {
  private IntellectPlanFragment2 target;

  private View ivLeftView;

  private View ivRightView;

  public IntellectPlanFragment2_ViewBinding(final IntellectPlanFragment2 target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes this throw IllegalStateException with the
    // quoted field name.
    target.compactCalendarView = Utils.findRequiredViewAsType(source, R.id.studyplan2_calendar, "field 'compactCalendarView'", CompactCalendarView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.fragment_intellect2_tv, "field 'textView'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.fragment_intellect2_tv2, "field 'textView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_intellect2_iv_left, "method 'Onclick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_intellect2_iv_right, "method 'Onclick'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntellectPlanFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.compactCalendarView = null;
    target.textView = null;
    target.textView2 = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
