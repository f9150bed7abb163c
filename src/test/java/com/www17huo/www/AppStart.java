/*
 * Launches MainTabActivityb under Robolectric and runs GetAppConstantsService once. It then prints
 * the main window's title, the text of each visible TextView in its view tree, and the category
 * and sort names that TTtuangouApplication holds afterward.
 */
package com.www17huo.www;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.www17huo.www.service.GetAppConstantsService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CategoryItem;
import unnamed.SortItem;

/**
 * The app's start (see README): the launcher under Robolectric, the app's host, with the API
 * stand-in on this machine; prints what the first screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
    @Rule
    public final ApiStub server = new ApiStub();

    @Test
    public void start()
    {
        Activity main = Robolectric.setupActivity(MainTabActivityb.class);
        // The service's onStartCommand runs here with flags 0 and start id 1. The lists printed
        // below are read only after ApiStub.idle() returns, as LauncherTest also does before
        // checking them.
        Robolectric.buildService(GetAppConstantsService.class).create().startCommand(0, 1);
        ApiStub.idle();
        System.out.println("== " + main.getTitle());
        print(main.getWindow().getDecorView());
        TTtuangouApplication app = (TTtuangouApplication) main.getApplication();
        for (CategoryItem category : app.getCategoryList())
        {
            System.out.println("category: " + category.name);
        }
        for (SortItem sort : app.getSortList())
        {
            System.out.println("sort: " + sort.name);
        }
    }

    /**
     * Walks the view tree depth first, in child order, and prints each visible TextView's text in
     * brackets. Only the view's own visibility is checked, so a visible TextView inside an
     * invisible or GONE parent is still printed.
     */
    private static void print(View view)
    {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
        {
            System.out.println("[" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
