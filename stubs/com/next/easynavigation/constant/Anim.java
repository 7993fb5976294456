package com.next.easynavigation.constant;

/**
 * Small working replacement for the EasyNavigationBar library (not served): the animation played
 * on a tab's icon when the tab is selected.
 */
public enum Anim {
    /** The icon grows from 70% to its full size. */
    ZoomIn
}
