// Stand-in for SpinningWheelView: a wheel of items that rotate() turns, slowing down, then reports the item under the top pointer.
package com.adefruandta.spinningwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

public class SpinningWheelView extends View {
    public interface OnRotationListener<T> {
        void onRotation();

        void onStopRotation(T item);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] items = new String[0];
    private OnRotationListener<String> listener;
    private float angle;
    private boolean turning;

    public SpinningWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setItems(int arrayResId) {
        items = getResources().getStringArray(arrayResId);
        invalidate();
    }

    public void setOnRotationListener(OnRotationListener<String> listener) {
        this.listener = listener;
    }

    // Turns by maxAngle every interval at first, slowing to a stop after duration ms.
    public void rotate(float maxAngle, long duration, long interval) {
        if (turning) return;
        turning = true;
        if (listener != null) listener.onRotation();
        new CountDownTimer(duration, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                angle = (angle + maxAngle * millisUntilFinished / duration) % 360;
                invalidate();
            }

            @Override
            public void onFinish() {
                turning = false;
                if (listener != null) listener.onStopRotation(items[(int) ((360 - angle) % 360 / (360f / items.length))]);
            }
        }.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - 4;
        float sweep = 360f / Math.max(items.length, 1);
        canvas.save();
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < items.length; i++) {
            paint.setColor(i % 2 == 0 ? 0xFF3F51B5 : 0xFFE91E63);
            canvas.drawArc(cx - r, cy - r, cx + r, cy + r, i * sweep - 90, sweep, true, paint);
            double middle = Math.toRadians(i * sweep - 90 + sweep / 2);
            canvas.drawText(items[i], cx + (float) Math.cos(middle) * r * 0.7f, cy + (float) Math.sin(middle) * r * 0.7f, text);
        }
        canvas.restore();
        Path pointer = new Path();
        pointer.moveTo(cx - r / 10, cy - r);
        pointer.lineTo(cx + r / 10, cy - r);
        pointer.lineTo(cx, cy - r * 0.8f);
        pointer.close();
        paint.setColor(Color.DKGRAY);
        canvas.drawPath(pointer, paint);
    }
}
