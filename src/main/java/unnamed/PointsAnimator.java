/*
 * Shows the view's base text followed by 0 to 3 dots, advancing one dot per run through the view's
 * dotIndex. After each run it reposts the view's loop runnable after loopDelay, as long as the
 * view's handler is non-null.
 */
package unnamed;

import com.www17huo.www.common.views.PointsLoopView;

/**
 * 一种带有省略号的动画，常用于加载中之类
 */
public class PointsAnimator implements Runnable
{
    /**
     * 带有省略号的动画，常用于加载中之类
     * 
     * @param owner
     */
    public PointsAnimator(PointsLoopView owner)
    {
        this.view = owner;
    }

    private String[] dots = new String[]
    { "", ".", "..", "..." };

    private PointsLoopView view;

    @Override
    public final void run()
    {
        // Wrapping before indexing keeps the index within 0 to 3; an index of 4 becomes 0 and
        // shows the base text alone.
        view.dotIndex = view.dotIndex % dots.length;
        view.setText(view.baseText + dots[view.dotIndex]);
        view.dotIndex++;

        if (view.loopHandler != null) view.loopHandler.postDelayed(view.loopRunnable, PointsLoopView.loopDelay);
    }
}
