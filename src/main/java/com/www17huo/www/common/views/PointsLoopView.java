/*
 * TextView that animates dots after its text. startLoading records the current text as baseText,
 * resets dotIndex and posts loopRunnable, a PointsAnimator, on a Handler for the main thread.
 * Detaching the view from the window removes pending posts and drops the handler.
 */
package com.www17huo.www.common.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.PointsAnimator;

/**
 * 文字后面循环显示省略号的 TextView，如“加载中...”
 */
public class PointsLoopView extends TextView
{
    public static final long loopDelay = 500;
    public int dotIndex;
    public String baseText = "";
    /** null stops the loop */
    public Handler loopHandler;
    public Runnable loopRunnable = new PointsAnimator(this);

    public PointsLoopView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Loops "", ".", "..", "..." after the current text.
     */
    public void startLoading()
    {
        baseText = getText().toString();
        dotIndex = 0;
        if (loopHandler == null)
        {
            loopHandler = new Handler(Looper.getMainLooper());
        }
        // Removing the runnable first keeps a second call to startLoading from running two loops
        // at once.
        loopHandler.removeCallbacks(loopRunnable);
        loopHandler.post(loopRunnable);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (loopHandler != null)
        {
            loopHandler.removeCallbacks(loopRunnable);
            loopHandler = null;
        }
    }
}
