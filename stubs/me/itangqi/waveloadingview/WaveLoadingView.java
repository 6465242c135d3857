// Stand-in for the WaveLoadingView library, which no registry here serves.
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {
    /**
     * The library offers further shapes; this stub declares only CIRCLE.
     */
    public enum ShapeType { CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progressValue, amplitudeRatio, waveColor, borderColor;
    private float borderWidth;
    private String centerTitle = "";

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub ignores the argument and always draws a circle, unlike the library, which draws
     * the chosen shape.
     */
    public void setShapeType(ShapeType shapeType) {
        invalidate();
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
        invalidate();
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setAmplitudeRatio(int amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    /**
     * This stub draws one still wave, whereas the library's view animates its wave.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
        float level = cy + radius - 2 * radius * progressValue / 100f;
        float amplitude = radius * amplitudeRatio / 100f;
        Path circle = new Path();
        circle.addCircle(cx, cy, radius, Path.Direction.CW);
        Path wave = new Path();
        wave.moveTo(cx - radius, cy + radius);
        for (float x = -radius; x <= radius; x++) {
            wave.lineTo(cx + x, level + amplitude * (float) Math.sin(x / radius * Math.PI));
        }
        wave.lineTo(cx + radius, cy + radius);
        canvas.save();
        canvas.clipPath(circle);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(waveColor);
        canvas.drawPath(wave, paint);
        canvas.restore();
        paint.setColor(borderColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 3);
        canvas.drawText(centerTitle, cx, cy, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        canvas.drawCircle(cx, cy, radius - borderWidth / 2, paint);
    }
}
