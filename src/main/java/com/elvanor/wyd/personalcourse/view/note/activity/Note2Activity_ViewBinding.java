/*
 * Fills Note2Activity's four @BindView fields from a root view and routes clicks on the back and
 * publish views to its OnClick method. unbind reverses the work: it clears the fields and click
 * listeners, and the binding can be released only once.
 */
package com.elvanor.wyd.personalcourse.view.note.activity;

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

public class Note2Activity_ViewBinding implements Unbinder {
    private Note2Activity target;

    private View questionIvBackView;
    private View questionFabuView;

    @UiThread
    public Note2Activity_ViewBinding(Note2Activity target) {
        // The one-argument form uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Note2Activity_ViewBinding(final Note2Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or has another type. The description
        // string names the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.question_tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.question_viewpager, "field 'viewPager'", WrapContentHeightViewPager.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.question_sc, "field 'scrollView'", NestedScrollView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'et_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.question_iv_back, "method 'OnClick'");
        questionIvBackView = view;
        // DebouncingOnClickListener filters repeated rapid clicks before delegating to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_fabu, "method 'OnClick'");
        questionFabuView = view;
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
        Note2Activity target = this.target;
        // Clearing target first makes a second unbind throw instead of acting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.scrollView = null;
        target.et_search = null;

        // Removing the listeners drops the views' references to the activity.
        questionIvBackView.setOnClickListener(null);
        questionIvBackView = null;
        questionFabuView.setOnClickListener(null);
        questionFabuView = null;
    }
}
