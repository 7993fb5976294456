package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Small working replacement for the Banner 1.4 library (not served): page change animations for
 * {@link Banner#setBannerAnimation}.
 */
public final class Transformer {
    /** The plain ViewPager slide: pages are left as the ViewPager places them. */
    public static final ViewPager.PageTransformer Default = (View page, float position) -> {
        page.setAlpha(1f);
        page.setTranslationX(0f);
    };

    private Transformer() {
    }
}
