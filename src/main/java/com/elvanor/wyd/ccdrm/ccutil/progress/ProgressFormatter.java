/*
 * Contract for turning a progress count and its total into display text.
 */
package com.elvanor.wyd.ccdrm.ccutil.progress;

public interface ProgressFormatter {
    String getFormattedText(int progress, int total);
}
