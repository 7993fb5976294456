/*
 * Interpolator that swings and fades out as sin(2π·cycles·t)·(t−1)², so the output starts and ends
 * at 0; with one cycle, t=0.25 gives 0.5625 and t=0.75 gives −0.0625.
 */
package com.elvanor.wyd.personalcourse.widget.progress;

import android.view.animation.Interpolator;

class DampingInterpolator implements Interpolator {
    private final float mCycles;

    public DampingInterpolator() {
        this(1f);
    }

    public DampingInterpolator(final float cycles) {
        mCycles = cycles;
    }

    @Override
    public float getInterpolation(final float input) {
        return (float) (Math.sin(2 * mCycles * Math.PI * input) * (input - 1) * (input - 1));
    }
}
