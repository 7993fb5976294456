/*
 * Binds IntellectPlanFragment1 to a given root view. The constructor fills the calendar and the
 * two text fields and sends clicks on the left and right buttons to the fragment's Onclick; unbind
 * undoes all of it. The two button views are held here because the fragment has no fields for
 * them, and unbind needs them to drop the listeners. unbind may run once, because a second call
 * throws.
 */
package com.calrodex.flutter_elvanor2021.intellect.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.calrodex.flutter_elvanor2021.R;

public class IntellectPlanFragment1_ViewBinding implements Unbinder {
  private IntellectPlanFragment1 target;

  private View ivLeftView;

  private View ivRightView;

  public IntellectPlanFragment1_ViewBinding(final IntellectPlanFragment1 target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if source lacks the id or holds a view of
    // another class.
    target.compactCalendarView = Utils.findRequiredViewAsType(source, R.id.studyplan1_calendar, "field 'compactCalendarView'", CompactCalendarView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.fragment_intellect1_tv, "field 'textView'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.fragment_intellect1_tv2, "field 'textView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_intellect1_iv_left, "method 'Onclick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_intellect1_iv_right, "method 'Onclick'");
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
    IntellectPlanFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else so the check above rejects any later call.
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
