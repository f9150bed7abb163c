/*
 * On every text change, shows the search screen's clear button while the field holds text and
 * hides it when the text is empty or null.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.www17huo.www.dealsearch.DealSearchActivity;

public class SearchTextWatcher implements TextWatcher
{
    /**
     * 搜索TextWatcher
     */
    public SearchTextWatcher(DealSearchActivity activity)
    {
        this.activity = activity;
    }

    final DealSearchActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        if (s == null || s.toString().equals(""))
        {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            DealSearchActivity.getClearButton(activity).setVisibility(View.INVISIBLE);
        }
        else
        {
            DealSearchActivity.getClearButton(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }
}
