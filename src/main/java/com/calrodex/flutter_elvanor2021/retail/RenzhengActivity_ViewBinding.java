package com.calrodex.flutter_elvanor2021.retail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrodex.flutter_elvanor2021.R;

/**
 * Binds RenzhengActivity's views and sends their clicks to its OnClick. unbind undoes this and may
 * run only once.
 */
public class RenzhengActivity_ViewBinding implements Unbinder {
  private RenzhengActivity target;

  private View view2131232024;

  private View view2131232025;

  private View view2131232026;

  private View view2131232027;

  private View view2131232020;

  /**
   * Looks views up under the window's decor view, so the activity's content view must already be
   * set.
   */
  public RenzhengActivity_ViewBinding(RenzhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RenzhengActivity_ViewBinding(final RenzhengActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this view. The field is set before the listener, so OnClick can
    // rely on it.
    view = Utils.findRequiredView(source, R.id.renzheng_tv_go1, "field 'tv_go1' and method 'OnClick'");
    target.tv_go1 = Utils.castView(view, R.id.renzheng_tv_go1, "field 'tv_go1'", TextView.class);
    // Kept only so unbind can detach the listener later.
    view2131232024 = view;
    // The debouncing listener drops a click that comes right after one still being handled, so a
    // quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renzheng_tv_go2, "field 'tv_go2' and method 'OnClick'");
    target.tv_go2 = Utils.castView(view, R.id.renzheng_tv_go2, "field 'tv_go2'", TextView.class);
    view2131232025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renzheng_tv_go3, "field 'tv_go3' and method 'OnClick'");
    target.tv_go3 = Utils.castView(view, R.id.renzheng_tv_go3, "field 'tv_go3'", TextView.class);
    view2131232026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renzheng_tv_go4, "field 'tv_go4' and method 'OnClick'");
    target.tv_go4 = Utils.castView(view, R.id.renzheng_tv_go4, "field 'tv_go4'", TextView.class);
    view2131232027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_success1 = Utils.findRequiredViewAsType(source, R.id.renzheng_tv_success1, "field 'tv_success1'", TextView.class);
    target.tv_success2 = Utils.findRequiredViewAsType(source, R.id.renzheng_tv_success2, "field 'tv_success2'", TextView.class);
    target.tv_success3 = Utils.findRequiredViewAsType(source, R.id.renzheng_tv_success3, "field 'tv_success3'", TextView.class);
    target.tv_success4 = Utils.findRequiredViewAsType(source, R.id.renzheng_tv_success4, "field 'tv_success4'", TextView.class);
    // The back view has no field. Only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.renzheng_iv_back, "method 'OnClick'");
    view2131232020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RenzhengActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_go1 = null;
    target.tv_go2 = null;
    target.tv_go3 = null;
    target.tv_go4 = null;
    target.tv_success1 = null;
    target.tv_success2 = null;
    target.tv_success3 = null;
    target.tv_success4 = null;

    // Each listener closure holds the activity, so listeners are removed along with the view
    // references.
    view2131232024.setOnClickListener(null);
    view2131232024 = null;
    view2131232025.setOnClickListener(null);
    view2131232025 = null;
    view2131232026.setOnClickListener(null);
    view2131232026 = null;
    view2131232027.setOnClickListener(null);
    view2131232027 = null;
    view2131232020.setOnClickListener(null);
    view2131232020 = null;
  }
}
