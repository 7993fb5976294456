/*
 * Sets CourseDownActivity's annotated view fields and its back-button click by looking up views by
 * id under a root view, and unbind clears them again. Each lookup fails with an exception that
 * names the field or method when its view is missing or has the wrong type.
 */
package com.elvanor.wyd.personalcourse.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class CourseDownActivity_ViewBinding implements Unbinder {
    private CourseDownActivity target;

    private View view6c1;

    public CourseDownActivity_ViewBinding(CourseDownActivity target) {
        // With no root given, the window's decor view is searched, so setContentView must have run
        // first.
        this(target, target.getWindow().getDecorView());
    }

    public CourseDownActivity_ViewBinding(final CourseDownActivity target, View source) {
        this.target = target;

        View view;
        target.rlv = Utils.findRequiredViewAsType(source, R.id.coursedown_rlv, "field 'rlv'", RecyclerView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.coursedowm_ll2, "field 'll'", LinearLayout.class);
        target.tv_left = Utils.findRequiredViewAsType(source, R.id.coursedown_tv_left, "field 'tv_left'", Spinner.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.coursedown_tv_right, "field 'tv_right'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.coursedown_iv_back, "method 'OnClick'");
        view6c1 = view;
        // ButterKnife's debouncing listener drops a second click that comes right after the first,
        // so finish is not triggered twice by a fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CourseDownActivity target = this.target;
        // A second call to unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlv = null;
        target.ll = null;
        target.tv_left = null;
        target.tv_right = null;

        // Removing the listener drops the reference to the activity that the anonymous listener
        // holds.
        view6c1.setOnClickListener(null);
        view6c1 = null;
    }
}
