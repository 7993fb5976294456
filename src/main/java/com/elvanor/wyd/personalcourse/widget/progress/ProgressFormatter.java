/*
 * Turns a progress value and its maximum into display text.
 */
package com.elvanor.wyd.personalcourse.widget.progress;

public interface ProgressFormatter {
    public String getFormattedText(final int value, final int max);
}
