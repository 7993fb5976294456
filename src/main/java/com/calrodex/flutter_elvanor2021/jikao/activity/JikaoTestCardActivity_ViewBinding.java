/*
 * Connects JikaoTestCardActivity's annotated fields to views found under a source view and routes
 * clicks on the submit button to the activity's onClick through a debouncing listener. unbind
 * clears those fields and the listener and may run only once; a second call throws
 * IllegalStateException.
 */
package com.calrodex.flutter_elvanor2021.jikao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class JikaoTestCardActivity_ViewBinding implements Unbinder {
  private JikaoTestCardActivity target;

  /**
   * Holds the button so unbind can detach its click listener after the activity fields are
   * cleared.
   */
  private View view2131230968;

  public JikaoTestCardActivity_ViewBinding(JikaoTestCardActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public JikaoTestCardActivity_ViewBinding(final JikaoTestCardActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.cfatestcard_but, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.cfatestcard_but, "field 'button'", Button.class);
    view2131230968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.cfatestcard_xrlv, "field 'xRecyclerView'", XRecyclerView.class);
    target.xRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.cfatestcard_xrlv2, "field 'xRecyclerView2'", XRecyclerView.class);
    target.xRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.cfatestcard_xrlv3, "field 'xRecyclerView3'", XRecyclerView.class);
    target.tv_tag_danxuan = Utils.findRequiredViewAsType(source, R.id.cfatestcard_tv_danxuan, "field 'tv_tag_danxuan'", TextView.class);
    target.tv_tag_case = Utils.findRequiredViewAsType(source, R.id.cfatestcard_tv_case, "field 'tv_tag_case'", TextView.class);
    target.tv_tag_text = Utils.findRequiredViewAsType(source, R.id.cfatestcard_tv_text, "field 'tv_tag_text'", TextView.class);
  }

  @Override
  public void unbind() {
    JikaoTestCardActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.xRecyclerView = null;
    target.xRecyclerView2 = null;
    target.xRecyclerView3 = null;
    target.tv_tag_danxuan = null;
    target.tv_tag_case = null;
    target.tv_tag_text = null;

    // Removing the listener drops the button's reference to the activity through the click
    // callback.
    view2131230968.setOnClickListener(null);
    view2131230968 = null;
  }
}
