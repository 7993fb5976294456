package com.youth.banner;

/**
 * Small working replacement for the Banner 1.4 library (not served): the style and indicator
 * position constants the callers pass to {@link Banner}.
 */
public final class BannerConfig {
    /** Banner style: a row of dots, one per image, the current one highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator position: centred at the bottom of the banner. */
    public static final int CENTER = 6;

    private BannerConfig() {
    }
}
