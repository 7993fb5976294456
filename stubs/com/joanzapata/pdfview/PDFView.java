package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the joanzapata PDFView library (a renderer, not rebuilt here): it draws no pages.
 * It shows a message with the file name and the current page / page count (read with Android's
 * PdfRenderer, 1 if that cannot read it); a swipe (vertical or horizontal, as configured) moves one
 * page and reports it to the {@link OnPageChangeListener}. Pages are 1-based.
 */
public class PDFView extends TextView {

    private File file;
    private int pageCount = 1;
    private int page = 1;
    private boolean swipeEnabled = true;
    private boolean swipeVertical;
    private OnPageChangeListener pageChangeListener;
    private final GestureDetector gestures;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!swipeEnabled || e1 == null || file == null) {
                    return false;
                }
                float delta = swipeVertical ? e2.getY() - e1.getY() : e2.getX() - e1.getX();
                showPage(delta < 0 ? page + 1 : page - 1);
                return true;
            }
        });
    }

    /** Opens a file; {@link Configurator#load()} throws if it does not exist. */
    public Configurator fromFile(File file) {
        return new Configurator(file, null);
    }

    /** Opens a file of the app's assets (copied to the cache dir to be read). */
    public Configurator fromAsset(String assetName) {
        return new Configurator(null, assetName);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void showPage(int newPage) {
        int clamped = Math.max(1, Math.min(pageCount, newPage));
        boolean changed = clamped != page;
        page = clamped;
        setText("PDF: " + file.getName() + "\n(pages are not drawn here)\n" + page + " / " + pageCount);
        if (changed && pageChangeListener != null) {
            pageChangeListener.onPageChanged(page, pageCount);
        }
    }

    private static int countPages(File file) {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            return Math.max(1, renderer.getPageCount());
        } catch (Throwable e) {
            return 1;
        }
    }

    private File copyAsset(String assetName) throws IOException {
        File out = new File(getContext().getCacheDir(), "pdfview-" + new File(assetName).getName());
        try (InputStream in = getContext().getAssets().open(assetName);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        }
        return out;
    }

    /** Collects the options; {@link #load()} opens the document. */
    public class Configurator {
        private final File source;
        private final String assetName;
        private int defaultPage = 1;
        private OnPageChangeListener listener;
        private boolean swipe = true;
        private boolean vertical;

        Configurator(File source, String assetName) {
            this.source = source;
            this.assetName = assetName;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** The minimap is not drawn by this stand-in. */
        public Configurator showMinimap(boolean showMinimap) {
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.swipe = enableSwipe;
            return this;
        }

        public Configurator swipeVertical(boolean swipeVertical) {
            this.vertical = swipeVertical;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.listener = listener;
            return this;
        }

        /** Shows the default page and reports it; throws IllegalStateException if the source is missing. */
        public void load() {
            File target = source;
            if (assetName != null) {
                try {
                    target = copyAsset(assetName);
                } catch (IOException e) {
                    throw new IllegalStateException("PDF asset not found: " + assetName, e);
                }
            }
            if (target == null || !target.isFile()) {
                throw new IllegalStateException("PDF file not found: " + target);
            }
            file = target;
            swipeEnabled = swipe;
            swipeVertical = vertical;
            pageChangeListener = listener;
            pageCount = countPages(target);
            page = 0;
            showPage(defaultPage);
        }
    }
}
