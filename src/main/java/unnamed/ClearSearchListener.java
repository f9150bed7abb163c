/*
 * Click listener that empties the search screen's input field; it reaches the field through
 * DealSearchActivity's static getSearchEdit accessor on the activity it holds.
 */
package unnamed;

import android.view.View;

import com.www17huo.www.dealsearch.DealSearchActivity;

/**
 * 清除搜索监听器
 */
public class ClearSearchListener implements View.OnClickListener
{
    /**
     * 取消搜索
     */
    public ClearSearchListener(final DealSearchActivity activity)
    {
        this.activity = activity;
    }

    final DealSearchActivity activity;

    @Override
    public void onClick(View v)
    {
        DealSearchActivity.getSearchEdit(activity).setText("");
    }
}
