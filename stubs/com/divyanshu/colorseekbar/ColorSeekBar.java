/*
 * A view that draws a rounded bar shaded through eight fixed colours, from black to white, with a
 * thumb circle on it. Each touch clamps x between the thumb radius and the width minus that radius
 * and turns it into a fraction. It then blends the two neighbouring colours with ArgbEvaluator,
 * paints the thumb in the result and passes that colour to the listener.
 */
package com.divyanshu.colorseekbar;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the ColorSeekBar library: a horizontal bar showing a gradient of colours. Touching
 * or dragging along it picks the colour under the finger, moves the thumb there and reports the
 * colour to the listener.
 */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int color);
    }

    private static final int[] COLORS = {
            Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.WHITE
    };

    private OnColorChangeListener onColorChangeListener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private final float density;
    private final float thumbRadius;
    // Where the thumb sits along the bar, from 0 (first colour) to 1 (last colour).
    private float fraction;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.GRAY);
        colorPaint.setColor(COLORS[0]);
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (40 * density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        barPaint.setShader(new LinearGradient(thumbRadius, 0, w - thumbRadius, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float left = thumbRadius;
        float right = getWidth() - thumbRadius;
        fraction = (Math.max(left, Math.min(right, event.getX())) - left) / (right - left);
        float position = fraction * (COLORS.length - 1);
        int index = Math.min((int) position, COLORS.length - 2);
        int color = (int) argbEvaluator.evaluate(position - index, COLORS[index], COLORS[index + 1]);
        colorPaint.setColor(color);
        if (onColorChangeListener != null) {
            onColorChangeListener.onColorChangeListener(color);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float barHalfHeight = thumbRadius / 2;
        canvas.drawRoundRect(thumbRadius, centerY - barHalfHeight, getWidth() - thumbRadius, centerY + barHalfHeight,
                barHalfHeight, barHalfHeight, barPaint);
        float x = thumbRadius + fraction * (getWidth() - 2 * thumbRadius);
        canvas.drawCircle(x, centerY, thumbRadius - thumbPaint.getStrokeWidth(), colorPaint);
        canvas.drawCircle(x, centerY, thumbRadius - thumbPaint.getStrokeWidth(), thumbPaint);
    }
}
