package com.calrodex.flutter_elvanor2021.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Radar chart of the study analysis: one axis per subject of km ({name, rate} with rate 0-100),
 * drawn as a web of four rings with the user's mastery as a filled polygon and the subject names
 * at the axis ends.
 */
public class IntellectRadarView extends View {
    private static final int RINGS = 4;

    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] names = new String[0];
    private float[] rates = new float[0];

    public IntellectRadarView(Context context) {
        this(context, null);
    }

    public IntellectRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(Color.parseColor("#DDDDDD"));
        webPaint.setStrokeWidth(density);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setColor(Color.parseColor("#803C90F7"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Takes the subjects and their rates and redraws; entries without a name are skipped. */
    public void setData(JSONArray km) {
        int n = km == null ? 0 : km.length();
        List<String> subjectNames = new ArrayList<>();
        List<Float> subjectRates = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            JSONObject o = km.optJSONObject(i);
            if (o == null || o.optString("name").isEmpty()) {
                continue;
            }
            subjectNames.add(o.optString("name"));
            subjectRates.add(Math.max(0f, Math.min(100f, (float) o.optDouble("rate", 0))));
        }
        names = subjectNames.toArray(new String[0]);
        rates = new float[subjectRates.size()];
        for (int i = 0; i < rates.length; i++) {
            rates[i] = subjectRates.get(i);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = names.length;
        if (n < 3) {
            // fewer than three axes make no polygon: the names are listed with their rates
            for (int i = 0; i < n; i++) {
                canvas.drawText(names[i] + " " + Math.round(rates[i]) + "%", getWidth() / 2f,
                        (i + 1) * textPaint.getTextSize() * 1.5f, textPaint);
            }
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - textPaint.getTextSize() * 2;
        for (int ring = 1; ring <= RINGS; ring++) {
            canvas.drawPath(polygon(cx, cy, radius * ring / RINGS, null), webPaint);
        }
        for (int i = 0; i < n; i++) {
            double angle = angle(i, n);
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            canvas.drawLine(cx, cy, x, y, webPaint);
            float lx = cx + (float) ((radius + textPaint.getTextSize()) * Math.cos(angle));
            float ly = cy + (float) ((radius + textPaint.getTextSize()) * Math.sin(angle)) + textPaint.getTextSize() / 3;
            canvas.drawText(names[i], lx, ly, textPaint);
        }
        canvas.drawPath(polygon(cx, cy, radius, rates), valuePaint);
    }

    /** The closed polygon over the n axes at the given radius, scaled per axis by rate/100. */
    private Path polygon(float cx, float cy, float radius, float[] scale) {
        Path path = new Path();
        int n = names.length;
        for (int i = 0; i < n; i++) {
            float r = scale == null ? radius : radius * scale[i] / 100f;
            float x = cx + (float) (r * Math.cos(angle(i, n)));
            float y = cy + (float) (r * Math.sin(angle(i, n)));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    /** Axis i of n, the first pointing up. */
    private static double angle(int i, int n) {
        return -Math.PI / 2 + 2 * Math.PI * i / n;
    }
}
