package unnamed;

import android.view.View;

import com.www17huo.www.dealsearch.DealSearchActivity;
import com.www17huo.www.dealsearch.DealSearchActivity$1;

/**
 * 清除搜索监听器
 */
public class ClearSearchListener implements View.OnClickListener
{
    /**
     * 取消搜索
     */
    private ClearSearchListener(final DealSearchActivity ctivity)
    {
        this.activity = ctivity;
    }

    /**
     * The extra argument is unused; it only forwards to the private constructor.
     */
    public ClearSearchListener(DealSearchActivity activity, DealSearchActivity$1 o)
    {
        this(activity);
    }

    final DealSearchActivity activity;

    @Override
    public void onClick(View v)
    {
        // Clearing the text fires any attached TextWatcher, just like typing does.
        DealSearchActivity.getSearchEdit(activity).setText("");
    }
}
