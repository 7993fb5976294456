/*
 * Animation curve that swings around zero with shrinking swings, doing as many full sine periods
 * as the cycle count.
 */
package com.elvanor.wyd.ccdrm.ccutil.progress;

import android.view.animation.Interpolator;

class DampingInterpolator implements Interpolator {
    private final float mCycles;

    public DampingInterpolator() {
        this(1.0f);
    }

    public DampingInterpolator(float cycles) {
        mCycles = cycles;
    }

    // Sine oscillation whose amplitude decays quadratically to zero at input 1
    @Override
    public float getInterpolation(final float input) {
        // With one cycle and input 0.25, sin(π/2) is 1 and 0.75² gives 0.5625.
        return (float) (Math.sin(2.0f * mCycles * Math.PI * input) * ((input - 1.0f) * (input - 1.0f)));
    }
}
