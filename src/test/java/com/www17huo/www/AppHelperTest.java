/*
 * Robolectric tests that check AppHelper's text, number and time formatting, shipping fee maths,
 * pinyin conversion, device queries, toasts and screen launching. Each test calls helpers directly
 * and reads their effects back through Robolectric shadows, such as the next started intent or the
 * latest toast. The application context comes from the Robolectric runtime.
 */
package com.www17huo.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.Toast;

import com.www17huo.www.function.adress.ExpresesActivirty;
import com.www17huo.www.function.share.RebateDetailActivity;

import java.io.File;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppHelper;
import unnamed.ExpressFee;
import unnamed.InviteFriend;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest
{
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Bad input gives null from parseJsonMap, but an empty object (length 0) from parseJson. A
     * JSON number 1 is read back as an Integer.
     */
    @Test
    public void parsesJsonAndFallsBackOnBadInput()
    {
        assertEquals(1, AppHelper.parseJsonMap("{\"a\":1}").get("a"));
        assertNull(AppHelper.parseJsonMap("not json"));
        assertEquals("b", AppHelper.parseJson("{\"a\":\"b\"}").optString("a"));
        assertEquals(0, AppHelper.parseJson("not json").length());
    }

    /**
     * trimTrailingZeros drops the zeros after the point, and the point itself when nothing is
     * left, and leaves integers alone. spaceEveryThree groups from the left with two spaces.
     * maskMiddle hides the middle four digits of an 11-digit number and turns null into "".
     * formatDistance is "<0.5km" below 500, "<1km" at 500, floors whole kilometres (2999 gives
     * "2km"), and gives "未知" for non-numbers.
     */
    @Test
    public void formatsNumbersAndText()
    {
        assertEquals("12.5", AppHelper.trimTrailingZeros("12.500"));
        assertEquals("7", AppHelper.trimTrailingZeros("7.00"));
        assertEquals("100", AppHelper.trimTrailingZeros("100"));
        assertEquals("123  456  7", AppHelper.spaceEveryThree("1234567"));
        assertEquals("123", AppHelper.spaceEveryThree("123"));
        assertEquals("138****5678", AppHelper.maskMiddle("13812345678"));
        assertEquals("", AppHelper.maskMiddle(null));
        assertEquals("<0.5km", AppHelper.formatDistance("499"));
        assertEquals("<1km", AppHelper.formatDistance("500"));
        assertEquals("2km", AppHelper.formatDistance("2999"));
        assertEquals("未知", AppHelper.formatDistance("far"));
    }

    @Test
    public void formatsTimes()
    {
        // Days are floored: 86399 seconds is 0 days and 86400 is 1.
        assertEquals(0, AppHelper.toDays(86399));
        assertEquals(1, AppHelper.toDays(86400));
        // A negative time gives the zero text with its prefix. Leading zero units are dropped, and
        // once days appear the seconds are dropped: 90061 = 86400 + 3600 + 60 + 1 gives "1天1时1分".
        assertEquals("还有0小时0分0秒", AppHelper.formatCountdown(-1));
        assertEquals("59秒", AppHelper.formatCountdown(59));
        assertEquals("1分1秒", AppHelper.formatCountdown(61));
        assertEquals("1时1分1秒", AppHelper.formatCountdown(3661));
        assertEquals("1天1时1分", AppHelper.formatCountdown(90061));
        // GregorianCalendar months start at 0, so month 4 prints as "05".
        long ms = new GregorianCalendar(2013, 4, 6, 12, 30).getTimeInMillis();
        assertEquals("2013-05-06", AppHelper.formatDashDate(ms));
        assertEquals("2013.05.06", AppHelper.formatDotDate(ms));
        assertEquals("12:30", AppHelper.formatDate(ms, "HH:mm"));
    }

    /**
     * With 2 items covered by a 10 fee, and 5 added per 3 further items, extra items round up to
     * whole steps. 8 items leave 6 extra, which is 2 steps, so 20. 9 items leave 7 extra, which is
     * 3 steps, so 25. A stepNum of 0 charges only the first fee.
     */
    @Test
    public void stepPriceRoundsExtraGoodsUpToWholeSteps()
    {
        ExpressFee fee = new ExpressFee();
        fee.firstNum = 2;
        fee.firstFee = 10;
        fee.stepNum = 3;
        fee.stepFee = 5;
        assertEquals(10, AppHelper.calcStepPrice(fee, 2), 0);
        assertEquals(20, AppHelper.calcStepPrice(fee, 8), 0);
        assertEquals(25, AppHelper.calcStepPrice(fee, 9), 0);
        fee.stepNum = 0;
        assertEquals(10, AppHelper.calcStepPrice(fee, 9), 0);
    }

    @Test
    public void convertsToPinyin()
    {
        // Surrounding spaces are trimmed, Chinese becomes lowercase pinyin without tone marks, and
        // Latin text is kept.
        assertEquals("beijing abc", AppHelper.toPinyin(" 北京 abc "));
        // The initial of Chinese text is uppercase, a Latin initial keeps its case, and empty text
        // gives "".
        assertEquals("B", AppHelper.getInitial("北京"));
        assertEquals("a", AppHelper.getInitial("abc"));
        assertEquals("", AppHelper.getInitial(""));
    }

    @Test
    public void readsTheDevice()
    {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(AppHelper.isSdCardMounted());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        // A read-only mount counts as not mounted.
        assertFalse(AppHelper.isSdCardMounted());
        assertFalse(AppHelper.getSdCardPath().isEmpty());

        // Robolectric provides an active network by default, and clearing it makes the check fail.
        assertTrue(AppHelper.isNetworkAvailable(context));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(AppHelper.isNetworkAvailable(context));

        assertEquals("1.0", AppHelper.getVersionName(context));

        // Because the install intent may be started from a non-Activity context, it carries
        // FLAG_ACTIVITY_NEW_TASK, along with the package-archive MIME type.
        AppHelper.installApk(context, new File("/sdcard/app.apk"));
        Intent install = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void showsToastsByTextAndResource()
    {
        AppHelper.showToastRes(context, R.string.error_netover, Toast.LENGTH_SHORT);
        assertEquals(context.getString(R.string.error_netover), ShadowToast.getTextOfLatestToast());
        AppHelper.showToast(context, "你好", Toast.LENGTH_LONG);
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Rebate detail is started as a plain activity with the friend's uid, phone and role as string
     * extras. The express screen is started for a result with request code 0, the order text and
     * the serialized fee.
     */
    @Test
    public void opensScreensWithTheirExtras()
    {
        Activity activity = Robolectric.setupActivity(Activity.class);
        InviteFriend friend = new InviteFriend();
        friend.uid = "u1";
        friend.phone = "13812345678";
        friend.role = "会员";
        AppHelper.openRebateDetail(activity, friend);
        Intent rebate = shadowOf(activity).getNextStartedActivity();
        assertEquals(RebateDetailActivity.class.getName(), rebate.getComponent().getClassName());
        assertEquals("u1", rebate.getStringExtra("com.www17huo.www.intent.extra.EXTRA_UID"));
        assertEquals("13812345678", rebate.getStringExtra("com.www17huo.www.intent.extra.EXTRA_PHONE"));
        assertEquals("会员", rebate.getStringExtra("com.www17huo.www.intent.extra.EXTRA_ROLE"));

        ExpressFee fee = new ExpressFee();
        AppHelper.openExpress(activity, "3", fee);
        ShadowActivity.IntentForResult express = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ExpresesActivirty.class.getName(), express.intent.getComponent().getClassName());
        assertEquals(0, express.requestCode);
        assertEquals("3", express.intent.getStringExtra("com.www17huo.www.intent.extra.ORDER"));
        assertTrue(express.intent.getSerializableExtra("com.www17huo.www.intent.extra.EXTRA_EXPRESS") instanceof ExpressFee);
    }
}
