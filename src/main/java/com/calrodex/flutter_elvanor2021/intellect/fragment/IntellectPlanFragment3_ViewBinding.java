/*
 * Binds IntellectPlanFragment3 to its root view. The constructor sets the calendar and both text
 * fields and sends left and right button clicks to the fragment's Onclick, and unbind clears them
 * again. The binding holds the two button views itself so unbind can remove their listeners.
 * unbind works once, and a later call throws.
 */
package com.calrodex.flutter_elvanor2021.intellect.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.calrodex.flutter_elvanor2021.R;

public class IntellectPlanFragment3_ViewBinding implements Unbinder {
  private IntellectPlanFragment3 target;

  private View ivLeftView;

  private View ivRightView;

  public IntellectPlanFragment3_ViewBinding(final IntellectPlanFragment3 target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the quoted field name if the id is missing or the view has
    // another class.
    target.compactCalendarView = Utils.findRequiredViewAsType(source, R.id.studyplan3_calendar, "field 'compactCalendarView'", CompactCalendarView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.fragment_intellect3_tv, "field 'textView'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.fragment_intellect3_tv2, "field 'textView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_intellect3_iv_left, "method 'Onclick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_intellect3_iv_right, "method 'Onclick'");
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
    IntellectPlanFragment3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind is caught by the check above.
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
