/*
 * Binds JikaoCaseTestFragment's four view fields to views looked up by id under a source view.
 * Binding fails if a view is missing or of the wrong type. unbind nulls those fields again, which
 * is why the fragment's handler checks tv_web before using it. unbind also clears its own target
 * first, so a second call throws instead of running twice.
 */
package com.calrodex.flutter_elvanor2021.jikao.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.widget.SlideContentLayout;

public class JikaoCaseTestFragment_ViewBinding implements Unbinder {
  private JikaoCaseTestFragment target;

  @UiThread
  public JikaoCaseTestFragment_ViewBinding(JikaoCaseTestFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.casetest_viewpager, "field 'viewPager'", ViewPager.class);
    target.tv_web = Utils.findRequiredViewAsType(source, R.id.fragment_casetest_tv_web, "field 'tv_web'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_tv_tag, "field 'tv_tag'", TextView.class);
    target.slideContentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_casetest_slideclayout, "field 'slideContentLayout'", SlideContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JikaoCaseTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tv_web = null;
    target.tv_tag = null;
    target.slideContentLayout = null;
  }
}
