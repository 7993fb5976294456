package com.calrodex.flutter_elvanor2021.retail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrodex.flutter_elvanor2021.R;

/**
 * Binds the four text views and the back button of ShenqingSuccessActivity. unbind may run only
 * once.
 */
public class ShenqingSuccessActivity_ViewBinding implements Unbinder {
  private ShenqingSuccessActivity target;

  private View view2131232249;

  public ShenqingSuccessActivity_ViewBinding(ShenqingSuccessActivity target) {
    // Looks up views under the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ShenqingSuccessActivity_ViewBinding(final ShenqingSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view, naming the field in the message.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tixiansuccess_tv_money, "field 'tv_money'", TextView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tixiansuccess_tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tixiansuccess_tv_time, "field 'tv_time'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tixiansuccess_tv_endtime, "field 'tv_endtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tixiasuccess_iv_back, "method 'Onclick'");
    // Kept so unbind can remove the listener.
    view2131232249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShenqingSuccessActivity target = this.target;
    // target is nulled first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.tv_bank = null;
    target.tv_time = null;
    target.tv_endtime = null;

    view2131232249.setOnClickListener(null);
    view2131232249 = null;
  }
}
