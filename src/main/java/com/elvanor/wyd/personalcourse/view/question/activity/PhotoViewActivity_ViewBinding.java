/*
 * Fills PhotoViewActivity's viewPager and tv_num fields and routes clicks on the back image to its
 * OnClick method; unbind undoes both. The back click goes through Butter Knife's
 * DebouncingOnClickListener, which ignores rapid repeat clicks.
 */
package com.elvanor.wyd.personalcourse.view.question.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class PhotoViewActivity_ViewBinding implements Unbinder {
    private PhotoViewActivity target;

    /**
     * Kept so that unbind can detach the listener, since the activity has no field for the back
     * view.
     */
    private View viewBack;

    public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.photoview_vp, "field 'viewPager'", ViewPager.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.photoview_tv_num, "field 'tv_num'", TextView.class);
        // Found as a plain View because only its click is bound. The description names the method
        // for the error raised when the id is missing.
        viewBack = Utils.findRequiredView(source, R.id.photoview_iv_back, "method 'OnClick'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tv_num = null;

        // Removing the listener drops its captured reference to the activity, so the view no
        // longer holds it.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
