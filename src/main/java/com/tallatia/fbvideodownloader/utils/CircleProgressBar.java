/*
 * Custom view that draws progress as a ring: setProgress clamps and stores the value and asks for
 * a redraw, and onDraw paints a light grey full circle with a white arc over it.
 */
package com.tallatia.fbvideodownloader.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress, 0 to 100.
 */
public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int progress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so 150 stores 100 and -5 stores 0; invalidate then schedules onDraw.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke is a tenth of the shorter side: a 100x80 view gets an 8px stroke, and the oval is
        // inset by half of it (4px) so the line stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        ring.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        // Starts at -90 degrees, the top, and sweeps 3.6 degrees per percent clockwise, so 25
        // fills a quarter and 100 the whole ring.
        canvas.drawArc(ring, -90, progress * 3.6f, false, paint);
    }
}
