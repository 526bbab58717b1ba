package jad.battery.charging.animation.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws an image in grey, and in its own colours from the bottom up to the drawable's level
 * (0 to 10000), with a moving wave along the top of the filled part. In indeterminate mode the
 * fill rises from empty to full over and over instead of following the level.
 */
public class WaveDrawable extends Drawable {

    private final Drawable mDrawable;
    private final ColorFilter mGreyFilter;
    private ColorFilter mColorFilter;
    private final Path mWavePath = new Path();
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);
    private int mWaveAmplitude;
    private int mWaveLength = 1;
    private int mWaveSpeed;
    private boolean mIndeterminate;
    // Horizontal shift of the wave in pixels, moved on by mWaveSpeed every animation frame.
    private float mWaveOffset;
    // Fill height from 0 to 1 used in indeterminate mode.
    private float mIndeterminateLevel;

    public WaveDrawable(Context context, int drawableRes) {
        mDrawable = context.getResources().getDrawable(drawableRes, context.getTheme()).mutate();
        ColorMatrix greyMatrix = new ColorMatrix();
        greyMatrix.setSaturation(0);
        mGreyFilter = new ColorMatrixColorFilter(greyMatrix);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWaveOffset = (mWaveOffset + mWaveSpeed) % mWaveLength;
                if (mIndeterminate) {
                    mIndeterminateLevel = (mIndeterminateLevel + 0.005f) % 1f;
                }
                invalidateSelf();
            }
        });
    }

    public void setWaveAmplitude(int amplitude) {
        mWaveAmplitude = amplitude;
        invalidateSelf();
    }

    public void setWaveLength(int length) {
        mWaveLength = length;
        invalidateSelf();
    }

    public void setWaveSpeed(int speed) {
        mWaveSpeed = speed;
    }

    public void setIndeterminate(boolean indeterminate) {
        mIndeterminate = indeterminate;
        mIndeterminateLevel = 0;
        invalidateSelf();
    }

    /**
     * The wave moves only while the drawable is shown: the view holding it reports that here.
     */
    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (visible && !mAnimator.isStarted()) {
            mAnimator.start();
        } else if (!visible) {
            mAnimator.cancel();
        }
        return changed;
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        mDrawable.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return mDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float fill = mIndeterminate ? mIndeterminateLevel : getLevel() / 10000f;
        float waterY = bounds.bottom - bounds.height() * fill;
        mWavePath.reset();
        mWavePath.moveTo(bounds.left, bounds.bottom);
        for (int x = bounds.left; x <= bounds.right; x += 4) {
            mWavePath.lineTo(x, waterY + mWaveAmplitude * (float) Math.sin(2 * Math.PI * (x + mWaveOffset) / mWaveLength));
        }
        mWavePath.lineTo(bounds.right, bounds.bottom);
        mWavePath.close();

        mDrawable.setColorFilter(mGreyFilter);
        mDrawable.draw(canvas);
        mDrawable.setColorFilter(mColorFilter);
        canvas.save();
        canvas.clipPath(mWavePath);
        mDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        mDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mColorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
