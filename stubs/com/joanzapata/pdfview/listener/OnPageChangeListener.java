package com.joanzapata.pdfview.listener;

/**
 * Stand-in for the joanzapata PDFView library (a renderer, not rebuilt here): told the page shown.
 */
public interface OnPageChangeListener {
    /** page is 1-based; pageCount is the number of pages of the document. */
    void onPageChanged(int page, int pageCount);
}
