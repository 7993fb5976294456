/*
 * Connects QuestionActivity's annotated view fields and its OnClick handler to views in the
 * inflated layout, then undoes those links in unbind. The constructor looks up four views by id
 * and assigns them with their expected types. It attaches debounced click listeners to the back
 * and publish views, both routed to OnClick, and keeps those two views so unbind can detach them.
 * unbind may run only once per binding.
 */
package com.elvanor.wyd.personalcourse.view.question.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.widget.WrapContentHeightViewPager;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  private View viewQuestionIvBack;

  private View viewQuestionFabu;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // With no source view given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, and the quoted description names the
    // field in the error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.question_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.question_viewpager, "field 'viewPager'", WrapContentHeightViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.question_sc, "field 'scrollView'", NestedScrollView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.question_iv_back, "method 'OnClick'");
    viewQuestionIvBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_fabu, "method 'OnClick'");
    viewQuestionFabu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.scrollView = null;
    target.et_search = null;

    // Removing the listeners drops their references to the activity, since each listener calls
    // back into target.
    viewQuestionIvBack.setOnClickListener(null);
    viewQuestionIvBack = null;
    viewQuestionFabu.setOnClickListener(null);
    viewQuestionFabu = null;
  }
}
