package com.youth.banner.listener;

/**
 * Small working replacement for the Banner 1.4 library (not served): told which image of the
 * banner was tapped.
 */
public interface OnBannerListener {
    /** position indexes the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
