/*
 * Wires four clickable views of the question editor to its OnClick method and can undo that
 * wiring. The constructors look up each view by id in the source view, which defaults to the
 * window's decor view, and give each a debouncing listener that forwards the clicked view. unbind
 * drops the listeners and the held references.
 */
package com.elvanor.wyd.personalcourse.view.question;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class QEditActivity_ViewBinding implements Unbinder {
  private QEditActivity target;

  private View backView;
  private View addView;
  private View fenleiView;
  private View fabuView;

  public QEditActivity_ViewBinding(QEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QEditActivity_ViewBinding(final QEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text names the method in its error.
    view = Utils.findRequiredView(source, R.id.qedit_iv_back, "method 'OnClick'");
    backView = view;
    // The debouncing listener drops rapid repeat taps before they reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qedit_iv_add, "method 'OnClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qedit_tv_fenlei, "method 'OnClick'");
    fenleiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qedit_tv_fabu, "method 'OnClick'");
    fabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener stops clicks from reaching the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
    fenleiView.setOnClickListener(null);
    fenleiView = null;
    fabuView.setOnClickListener(null);
    fabuView = null;
  }
}
