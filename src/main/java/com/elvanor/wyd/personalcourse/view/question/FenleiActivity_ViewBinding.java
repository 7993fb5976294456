/*
 * Wires FenleiActivity's views after its layout is set: it assigns the list view to lv and routes
 * clicks on the back button to OnClick until unbind clears both.
 */
package com.elvanor.wyd.personalcourse.view.question;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class FenleiActivity_ViewBinding implements Unbinder {
  private FenleiActivity target;

  private View backView;

  /**
   * Uses the window's decor view as the root so that any view in the activity's layout can be
   * found.
   */
  public FenleiActivity_ViewBinding(FenleiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FenleiActivity_ViewBinding(final FenleiActivity target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.fenlei_lv, "field 'lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.fenlei_iv_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FenleiActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
