/*
 * Stand-in for the MusicPlayerView library, which no registry reached here serves, written from
 * PlayerActivity's calls: a disc, an arc for elapsed over max seconds, and a play or pause mark.
 */
package co.mobiwise.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the library's view, which spins a cover image while playing, this stub draws a plain disc
 * whose yellow arc grows one step a second up to max, with a play or pause mark.
 */
public class MusicPlayerView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private final Path mPlay = new Path();
    private int mMax;
    private int mElapsed;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mElapsed < mMax) {
                mElapsed++;
                invalidate();
                postDelayed(this, 1000);
            }
        }
    };

    public MusicPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void start() {
        mRunning = true;
        removeCallbacks(mTick);
        postDelayed(mTick, 1000);
        invalidate();
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mTick);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        mPaint.setColor(mRunning ? 0xFF2E7D32 : 0xFF455A64);
        canvas.drawCircle(r, r, r, mPaint);
        mPaint.setColor(0xFFFFC107);
        float sweep = mMax > 0 ? 360f * mElapsed / mMax : 0;
        mBounds.set(0, 0, 2 * r, 2 * r);
        canvas.drawArc(mBounds, -90, sweep, true, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        float m = r / 3;
        if (mRunning) {
            canvas.drawRect(r - m, r - m, r - m / 3, r + m, mPaint);
            canvas.drawRect(r + m / 3, r - m, r + m, r + m, mPaint);
        } else {
            mPlay.rewind();
            mPlay.moveTo(r - m, r - m);
            mPlay.lineTo(r + m, r);
            mPlay.lineTo(r - m, r + m);
            canvas.drawPath(mPlay, mPaint);
        }
    }
}
