/*
 * Click handler for the search button. An empty field gets a toast. Otherwise it opens the keyword
 * search with the field's text, clears the field, hides the search panel and records on the
 * activity that the panel is hidden.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.www17huo.www.dealsearch.DealSearchActivity;

public class SearchSubmitListener implements View.OnClickListener
{
    /**
     * 提交搜索
     */
    public SearchSubmitListener(DealSearchActivity activity)
    {
        this.activity = activity;
    }

    final DealSearchActivity activity;

    @Override
    public void onClick(View v)
    {
        // Only a zero-length field is rejected; text made only of whitespace is still submitted.
        if (DealSearchActivity.getSearchEdit(activity).getText().toString().length() < 1)
        {
            AppHelper.showToast(activity, "请输入要搜索的关键字", Toast.LENGTH_LONG);
        }
        else
        {
            AppHelper.openSearch(activity, DealSearchActivity.getSearchEdit(activity).getText().toString());
            DealSearchActivity.getSearchEdit(activity).setText("");
            DealSearchActivity.getSearchPanel(activity).setVisibility(View.GONE);
            DealSearchActivity.setSearchPanelShown(activity, false);
        }
    }
}
