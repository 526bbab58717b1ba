package me.itangqi.waveloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Stand-in for the WaveLoadingView library: a View that fills its shape up to the progress value
 * (0 to 100) with a wave that moves sideways once per animation duration, and draws the top title
 * and a border over it.
 */
public class WaveLoadingView extends View {

    /**
     * The library's ShapeType also offers other shapes, but this stub has only CIRCLE, and onDraw
     * treats any other value, including the unset null, as the view's full rectangle.
     */
    public enum ShapeType {
        CIRCLE
    }

    private ShapeType shapeType;
    private int progressValue;
    // The wave's height above and below the water line, in thousandths of the view height.
    private int amplitudeRatio = 50;
    private float waveShift;
    private String topTitle = "";
    // No caller sets a centre or bottom title text, so their colour and size are only kept.
    private int centerTitleColor = Color.WHITE;
    private float bottomTitleSize;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint topTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint topTitleStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path shapePath = new Path();
    private final ValueAnimator waveAnimator = ValueAnimator.ofFloat(0f, 1f);

    /**
     * The library reads its styled XML attributes in this constructor, but the stub passes attrs
     * only to View, so settings in a layout file have no effect here; progress, colours, border
     * and title come only from the setters.
     */
    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.GREEN);
        borderPaint.setStyle(Paint.Style.STROKE);
        topTitlePaint.setColor(Color.WHITE);
        topTitlePaint.setTextAlign(Paint.Align.CENTER);
        topTitlePaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        topTitleStrokePaint.setStyle(Paint.Style.STROKE);
        topTitleStrokePaint.setTextAlign(Paint.Align.CENTER);
        topTitleStrokePaint.setTextSize(topTitlePaint.getTextSize());
        waveAnimator.setDuration(1000);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                waveShift = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
        invalidate();
    }

    public void setCenterTitleColor(int color) {
        centerTitleColor = color;
    }

    public void setBottomTitleSize(float size) {
        bottomTitleSize = size;
    }

    public void setTopTitleStrokeColor(int color) {
        topTitleStrokePaint.setColor(color);
        invalidate();
    }

    public void setTopTitleStrokeWidth(float width) {
        topTitleStrokePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }

    public void setAmplitudeRatio(int amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public void setAnimDuration(long duration) {
        waveAnimator.setDuration(duration);
    }

    public void startAnimation() {
        waveAnimator.start();
    }

    public void pauseAnimation() {
        waveAnimator.pause();
    }

    public void resumeAnimation() {
        waveAnimator.resume();
    }

    public void cancelAnimation() {
        waveAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float waterY = h * (100 - progressValue) / 100f;
        float amplitude = h * amplitudeRatio / 1000f;
        wavePath.reset();
        wavePath.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            wavePath.lineTo(x, waterY + amplitude * (float) Math.sin(2 * Math.PI * (x / (float) w + waveShift)));
        }
        wavePath.lineTo(w, h);
        wavePath.close();

        shapePath.reset();
        if (shapeType == ShapeType.CIRCLE) {
            shapePath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            shapePath.addRect(0, 0, w, h, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(shapePath);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
        if (borderPaint.getStrokeWidth() > 0) {
            canvas.drawPath(shapePath, borderPaint);
        }

        if (topTitle.length() > 0) {
            canvas.drawText(topTitle, w / 2f, h * 0.25f, topTitleStrokePaint);
            canvas.drawText(topTitle, w / 2f, h * 0.25f, topTitlePaint);
        }
    }
}
