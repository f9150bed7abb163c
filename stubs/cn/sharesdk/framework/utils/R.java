/*
 * Stand-in for the share SDK's utility class of this name, which no registry serves: only the
 * member that the app calls.
 */
package cn.sharesdk.framework.utils;

import android.content.Context;

public final class R
{
    private R()
    {
    }

    /** The display's width in pixels. */
    public static int getScreenWidth(Context context)
    {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
