/*
 * Search screen whose panel follows the focus of the input: onFocusChange shows the panel while
 * the edit box has focus, hides it otherwise, and keeps searchPanelShown in step. The back button
 * first closes an open panel, and only when the panel is already hidden does it finish the screen.
 * Text changes, the clear button and the submit button each go to a separate listener object that
 * receives this activity. The static getters and the setter expose the edit box, clear button,
 * panel and flag.
 */
package com.www17huo.www.dealsearch;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.www17huo.www.R;

import unnamed.ClearSearchListener;
import unnamed.SearchSubmitListener;
import unnamed.SearchTextWatcher;

/**
 * 搜索页：输入框有焦点时显示搜索面板
 */
public class DealSearchActivity extends Activity implements View.OnFocusChangeListener
{
    private EditText searchEdit;
    private View clearButton;
    private View searchPanel;
    private boolean searchPanelShown;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deal_search);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        clearButton = findViewById(R.id.search_clear);
        searchPanel = findViewById(R.id.search_panel);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnFocusChangeListener(this);
        clearButton.setOnClickListener(new ClearSearchListener(this));
        findViewById(R.id.search_submit).setOnClickListener(new SearchSubmitListener(this));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        searchPanel.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        // onBackPressed reads this flag, not the panel's visibility.
        searchPanelShown = hasFocus;
    }

    @Override
    public void onBackPressed()
    {
        if (searchPanelShown)
        {
            // The panel and the flag are also reset directly below instead of being left to the
            // focus callback.
            searchEdit.clearFocus();
            searchPanel.setVisibility(View.GONE);
            searchPanelShown = false;
        }
        else
        {
            super.onBackPressed();
        }
    }

    public static EditText getSearchEdit(DealSearchActivity activity)
    {
        return activity.searchEdit;
    }

    public static View getClearButton(DealSearchActivity activity)
    {
        return activity.clearButton;
    }

    public static View getSearchPanel(DealSearchActivity activity)
    {
        return activity.searchPanel;
    }

    /**
     * This changes only the flag and not the panel's visibility, so a caller has to keep the two
     * in step.
     */
    public static void setSearchPanelShown(DealSearchActivity activity, boolean shown)
    {
        activity.searchPanelShown = shown;
    }
}
