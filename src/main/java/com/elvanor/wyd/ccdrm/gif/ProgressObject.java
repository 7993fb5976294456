/*
 * Mutable duration holder whose setter returns the instance so calls can be chained.
 */
package com.elvanor.wyd.ccdrm.gif;

public class ProgressObject {
    int duration;

    public int getDuration() {
        return duration;
    }

    public ProgressObject setDuration(int duration) {
        this.duration = duration;
        return this;
    }
}
