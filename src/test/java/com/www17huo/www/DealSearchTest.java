/*
 * Robolectric tests of the deal search screen, reached from the launcher's search tab. The @Before
 * method builds the screen from the intent that the tab click started. The tests then check the
 * clear button, the empty-keyword toast, the keyword hand-off to SearchListTabActivity and the
 * two-step back behaviour.
 */
package com.www17huo.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.www17huo.www.dealsearch.DealSearchActivity;
import com.www17huo.www.function.search.SearchListTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DealSearchTest
{
    private DealSearchActivity search;
    private EditText box;

    @Before
    public void openFromTheLauncher()
    {
        MainTabActivityb main = Robolectric.setupActivity(MainTabActivityb.class);
        main.findViewById(R.id.tab_search).performClick();
        // getNextStartedActivity pops the intent the click recorded. The screen is therefore built
        // with the same extras the launcher sends, not with a hand-made intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        search = Robolectric.buildActivity(DealSearchActivity.class, intent).setup().get();
        box = (EditText) search.findViewById(R.id.search_edit);
    }

    @Test
    public void typingShowsTheClearButtonWhichEmptiesTheBox()
    {
        View clear = search.findViewById(R.id.search_clear);
        box.setText("火锅");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", box.getText().toString());
        // Once the box is emptied, the clear button is expected to be INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, clear.getVisibility());
    }

    @Test
    public void submittingSearchesTheKeywordAndBackClosesThePanelFirst()
    {
        View panel = search.findViewById(R.id.search_panel);
        View submit = search.findViewById(R.id.search_submit);
        box.requestFocus();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // An empty box must start nothing. If it did, the intent popped after the next click would
        // be the wrong one and the class name check would fail.
        submit.performClick();
        assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());

        box.setText("火锅");
        submit.performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchListTabActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("火锅", opened.getStringExtra("com.www17huo.www.intent.extra.EXTRA_SEARCH_NAME"));
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, panel.getVisibility());

        // Clearing and regaining focus reopens the panel. The first back press is expected only to
        // hide it without finishing, and the second to finish the screen.
        box.clearFocus();
        box.requestFocus();
        search.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(search.isFinishing());
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }
}
