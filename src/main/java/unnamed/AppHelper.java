/*
 * Static helpers shared by the app's screens. Some parse and format values: JSON, countdowns,
 * dates, distances, pinyin, masking and spacing. Others query the device or package: storage,
 * network, version name and running services. Most of the rest are navigation helpers, each
 * building an explicit Intent, attaching extras under fixed string keys and starting the target
 * screen. Helpers that use startActivityForResult cast the Context to Activity, so callers must
 * pass an Activity there. The class keeps no state, so its methods can be called in any order;
 * showExitDialog links the groups by finishing the activity and then calling stopAppServices.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.www17huo.www.AboutActivity;
import com.www17huo.www.ConfirmOrderActivity;
import com.www17huo.www.DealAbout;
import com.www17huo.www.DealDetailActivity;
import com.www17huo.www.LoginActivity;
import com.www17huo.www.LotteryResult;
import com.www17huo.www.MainTabActivityb;
import com.www17huo.www.MyAccountActivity;
import com.www17huo.www.MyCouponsActivity;
import com.www17huo.www.PayHelp;
import com.www17huo.www.PayResultActivity;
import com.www17huo.www.PrizeListActivity;
import com.www17huo.www.PrizeResultActivity;
import com.www17huo.www.RegisterActivity;
import com.www17huo.www.SubmitOrderActivity;
import com.www17huo.www.citylist.CityListActivity;
import com.www17huo.www.collection.CollectionListActivity;
import com.www17huo.www.dealsearch.DealSearchActivity;
import com.www17huo.www.function.account.UserModifyPassword;
import com.www17huo.www.function.adress.AddConsigneeActivity;
import com.www17huo.www.function.adress.ConsigneeList;
import com.www17huo.www.function.adress.ExpresesActivirty;
import com.www17huo.www.function.album.DealAlbumActivity;
import com.www17huo.www.function.feedback.FeedBackActivity;
import com.www17huo.www.function.order.OrderDetailActivity;
import com.www17huo.www.function.search.SearchListTabActivity;
import com.www17huo.www.function.share.RebateDetailActivity;
import com.www17huo.www.function.share.ShareInvitationActivity;
import com.www17huo.www.function.share.ShareOuthActivity;
import com.www17huo.www.qrcode.CouponQRScanning;
import com.www17huo.www.service.GetAppConstantsService;
import com.www17huo.www.service.GetLocationService;
import com.www17huo.www.telbind.OrderPhoneBindActivity;
import com.www17huo.www.telbind.TelBingActivity;

import desire.JacksonMapper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App 助手类
 */
public final class AppHelper
{
    /**
     * 将json字符串转换成hashmap
     * 
     * @param json
     *            String
     * @return map
     */
    public static HashMap<String, Object> parseJsonMap(String json)
    {
        // The conversion is done entirely by JacksonMapper.json2HashMap; this method adds no
        // handling of its own.
        return JacksonMapper.json2HashMap(json);
    }

    /**
     * Returns the parsed org.json object. On a JSONException the stack trace is printed and an
     * empty JSONObject is returned instead, so callers always get an object back and must check
     * for keys rather than catch errors.
     */
    public static JSONObject parseJson(String json)
    {
        JSONObject obj;
        try
        {
            obj = new JSONObject(json);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            obj = new JSONObject();
        }
        return obj;
    }

    /**
     * SD卡是否可用
     * 
     * @return Bool
     * 
     */
    public static boolean isSdCardMounted()
    {
        // True only when the state string equals MEDIA_MOUNTED; a read-only mount reports
        // MEDIA_MOUNTED_READ_ONLY and so gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取sd卡目录
     * 
     * @return string
     */
    public static String getSdCardPath()
    {
        // The mount state is not checked here, so pair this with isSdCardMounted before writing to
        // the path.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 去掉小数末尾的零
     * 
     * @param str
     *            String
     * @return String
     */
    public static String trimTrailingZeros(String str)
    {
        // Removes one trailing '0' per recursive call while the string contains a dot, then drops
        // a dot left at the end. Example: "12.500" becomes "12.50", then "12.5". "3.00" becomes
        // "3.0", then "3.", then "3". A string without a dot, such as "100", comes back unchanged,
        // because the zero branch needs a dot and its last character is not '.'. str must be
        // non-empty, since charAt(length - 1) is read.
        String newStr = str;
        if (newStr.indexOf(".") != -1 && newStr.charAt(newStr.length() - 1) == '0')
        {
            newStr = trimTrailingZeros(newStr.substring(0, newStr.length() - 1));
        }
        else
        {
            if (newStr.charAt(newStr.length() - 1) == '.')
            {
                newStr = newStr.substring(0, newStr.length() - 1);
            }
        }
        return newStr;
    }

    /**
     * 计算阶梯运费
     * 
     * @param ef
     * @param goodNum
     * @return
     */
    public static double calcStepPrice(ExpressFee ef, int goodNum)
    {
        // Stepped freight: any goodNum not above firstNum costs firstFee. Beyond that, every
        // started block of stepNum extra items adds one stepFee.
        double price = 0;
        // A stepNum of 0 throws ArithmeticException in the modulo; the first fee is then charged.
        try
        {
            if (goodNum <= ef.firstNum)
            {
                price = ef.firstFee;
            }
            else
            {
                // Ceiling division of the excess by stepNum. With firstNum 1, stepNum 2, firstFee
                // 10, stepFee 5 and goodNum 4, count is 3. Since 3 % 2 != 0, 3 / 2 gives 1, which
                // becomes 2, so the price is 10 + 2 * 5 = 20.
                int count = goodNum - ef.firstNum;
                if (count % ef.stepNum == 0)
                {
                    count /= ef.stepNum;
                }
                else
                {
                    count /= ef.stepNum;
                    count++;
                }
                price = ef.firstFee + count * ef.stepFee;
            }
        }
        catch (ArithmeticException ex)
        {
            price = ef.firstFee;
        }
        return price;
    }

    /**
     * 打开返利详情页
     * 
     * @param ctx
     * @param friend
     */
    public static void openRebateDetail(Context ctx, InviteFriend friend)
    {
        // The friend's uid, phone and role go as three separate extras, under the keys the rebate
        // detail screen is opened with.
        Intent iRebate = new Intent(ctx, RebateDetailActivity.class);
        iRebate.putExtra("com.www17huo.www.intent.extra.EXTRA_UID", friend.uid);
        iRebate.putExtra("com.www17huo.www.intent.extra.EXTRA_PHONE", friend.phone);
        iRebate.putExtra("com.www17huo.www.intent.extra.EXTRA_ROLE", friend.role);
        ctx.startActivity(iRebate);
    }

    /**
     * 退出提示框
     * 
     * @param context
     */
    public static void showExitDialog(final Context context)
    {

        // The dialog is not cancelable, so back presses and outside taps don't dismiss it; only
        // the two buttons close it.
        new AlertDialog.Builder(context)
        .setMessage("确定退出客户端？")
        .setCancelable(false)
        .setPositiveButton("退出", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // finish() runs only when the context is an Activity, but the services are stopped
                // in either case.
                if (context instanceof Activity)
                {
                    ((Activity) context).finish();
                }
                AppHelper.stopAppServices(context);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
            // Cancel adds nothing beyond the dialog's default dismissal.
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        }).show();
    }

    /**
     * 以传入的ID取回文本之后显示
     * 
     * @param context
     * @param resId
     * @param duration
     */
    public static void showToastRes(Context context, int resId, int duration)
    {
        // Resolves the string resource through the context, then shows it the same way as
        // showToast.
        String text = context.getString(resId);
        showToast(context, text, duration);
    }

    /**
     * 安装apk包
     * 
     * @param context
     * @param apkFile
     */
    public static void installApk(Context context, File apkFile)
    {
        Uri uri = Uri.fromFile(apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 打开关键字搜索
     * 
     * @param context
     * @param searchName
     */
    public static void openSearch(Context context, String searchName)
    {
        // searchName is passed as the search-name extra to the search result tabs screen.
        Intent searchIntent = new Intent(context, SearchListTabActivity.class);
        searchIntent.putExtra("com.www17huo.www.intent.extra.EXTRA_SEARCH_NAME", searchName);
        context.startActivity(searchIntent);
    }

    /**
     * 以字符串显示Toast
     * 
     * @param context
     * @param text
     * @param duration
     */
    public static void showToast(Context context, String text, int duration)
    {
        // duration is one of Toast.LENGTH_SHORT or Toast.LENGTH_LONG, as every caller in this
        // document passes.
        Toast.makeText(context, text, duration).show();
    }

    /**
     * 打开开奖结果页面
     * 
     * @param context
     * @param dealid
     * @param image
     * @param title
     */
    public static void openLotteryResult(Context context, String dealid, String image, String title)
    {
        // The deal id uses the same DEALID key as openDealDetail and openDealAbout; image and
        // title go under their own keys.
        Intent iLotteryResult = new Intent(context, LotteryResult.class);
        iLotteryResult.putExtra("com.www17huo.www.intent.extra.DEALID", dealid);
        iLotteryResult.putExtra("com.www17huo.www.intent.extra.EXTRA_IMAGE", image);
        iLotteryResult.putExtra("com.www17huo.www.intent.extra.EXTRA_TITLE", title);
        context.startActivity(iLotteryResult);
    }

    /**
     * filePath goes under the prize-result key and prizetype under the generic flag key, next to
     * the prize number.
     */
    public static void openPrizeResult(Context context, String filePath, String prizetype, String prizenum, int useVcode)
    {
        Intent iPrizeResult = new Intent(context, PrizeResultActivity.class);
        iPrizeResult.putExtra("com.www17huo.www.intent.extra.EXTRA_PRIZE_RESULT", filePath);
        iPrizeResult.putExtra("com.www17huo.www.intent.extra.EXTRA_FLAG", prizetype);
        iPrizeResult.putExtra("com.www17huo.www.intent.extra.EXTRA_PRIZE_NUM", prizenum);
        context.startActivity(iPrizeResult);
    }

    /**
     * 打开送货页
     * 
     * @param context
     */
    public static void openExpress(Context context, String exQuanum, ExpressFee ef)
    {
        // Every for-result launch in this class uses request code 0, so a caller that opens more
        // than one of these screens can't tell their results apart by request code. context must
        // be an Activity, or the cast throws ClassCastException. exQuanum travels under the ORDER
        // key.
        Intent iExpress = new Intent(context, ExpresesActivirty.class);
        iExpress.putExtra("com.www17huo.www.intent.extra.ORDER", exQuanum);
        iExpress.putExtra("com.www17huo.www.intent.extra.EXTRA_EXPRESS", ef);
        ((Activity) context).startActivityForResult(iExpress, 0);
    }

    /**
     * 打开配送地址
     * 
     * @param context
     */
    public static void openConsigneeList(Context context, Consignee cons, int type)
    {
        // type and cons use the same keys as openAddConsignee, so both consignee screens are
        // opened with one set of extras.
        Intent iConsigneeList = new Intent(context, ConsigneeList.class);
        iConsigneeList.putExtra("com.www17huo.www.intent.extra.TYPE", type);
        iConsigneeList.putExtra("com.www17huo.www.intent.extra.EXTRA_CONSIGNEE", cons);
        ((Activity) context).startActivityForResult(iConsigneeList, 0);
    }

    /**
     * 打开添加配送地址页
     * 
     * @param context
     */
    public static void openAddConsignee(Context context, Consignee cons, int type)
    {
        Intent iAddConsignee = new Intent(context, AddConsigneeActivity.class);
        iAddConsignee.putExtra("com.www17huo.www.intent.extra.TYPE", type);
        iAddConsignee.putExtra("com.www17huo.www.intent.extra.EXTRA_CONSIGNEE", cons);
        ((Activity) context).startActivityForResult(iAddConsignee, 0);
    }

    /**
     * 查看产品，展示图集
     * 
     * @param context
     */
    public static void openDealAlbum(Context context, Deal deal)
    {
        // The whole Deal is put into the Intent, so for putExtra to accept it Deal must be
        // Serializable or Parcelable.
        Intent iDealAlbum = new Intent(context, DealAlbumActivity.class);
        iDealAlbum.putExtra("com.www17huo.www.intent.extra.EXTRA_DEAL", deal);
        context.startActivity(iDealAlbum);
    }

    /**
     * 打开提交订单页面
     * 
     * @param context
     */
    public static void openSubmitOrder(Context context, Deal deal)
    {
        // Uses the same deal extra key as the album, detail and about screens.
        Intent iSubmitOrder = new Intent(context, SubmitOrderActivity.class);
        iSubmitOrder.putExtra("com.www17huo.www.intent.extra.EXTRA_DEAL", deal);
        context.startActivity(iSubmitOrder);
    }

    /**
     * 打开产品详情页
     * 
     * @param context
     */
    public static void openDealDetail(Context context, Deal deal, String dealid)
    {
        // Both the Deal object and a separate dealid string are sent, each under its own key.
        Intent iDealDetail = new Intent(context, DealDetailActivity.class);
        iDealDetail.putExtra("com.www17huo.www.intent.extra.EXTRA_DEAL", deal);
        iDealDetail.putExtra("com.www17huo.www.intent.extra.DEALID", dealid);
        ((Activity) context).startActivityForResult(iDealDetail, 0);
    }

    /**
     * 打开产品介绍页
     * 
     * @param context
     */
    public static void openDealAbout(Context context, Deal deal, String dealid)
    {
        Intent iDealAbout = new Intent(context, DealAbout.class);
        iDealAbout.putExtra("com.www17huo.www.intent.extra.EXTRA_DEAL", deal);
        iDealAbout.putExtra("com.www17huo.www.intent.extra.DEALID", dealid);
        ((Activity) context).startActivityForResult(iDealAbout, 0);
    }

    /**
     * 打开支付结果页面
     * 
     * @param context
     * @param order
     * @param deal
     * @param type
     * @param payType
     */
    public static void
            openPayResult(Context context, Order order, Deal deal, int type, String payType)
    {
        // payType goes under the generic ARG1 key and type under TYPE. order and deal use the same
        // keys as openConfirmOrder.
        Intent iPayResult = new Intent(context, PayResultActivity.class);
        iPayResult.putExtra("com.www17huo.www.intent.extra.ORDER", order);
        iPayResult.putExtra("com.www17huo.www.intent.extra.EXTRA_DEAL", deal);
        iPayResult.putExtra("com.www17huo.www.intent.extra.TYPE", type);
        iPayResult.putExtra("com.www17huo.www.intent.extra.ARG1", payType);
        context.startActivity(iPayResult);
    }

    /**
     * 打开确认订单页面
     * 
     * @param context
     */
    public static void openConfirmOrder(Context context, Order order, Deal deal, ArrayList<CartItem> cartItems)
    {
        // cartItems is sent under the TYPE key, which openPayResult and the consignee screens use
        // for an int, so the confirm screen has to read the list from that key.
        Intent iConfirmOrderActivity = new Intent(context, ConfirmOrderActivity.class);
        iConfirmOrderActivity.putExtra("com.www17huo.www.intent.extra.ORDER", order);
        iConfirmOrderActivity.putExtra("com.www17huo.www.intent.extra.EXTRA_DEAL", deal);
        iConfirmOrderActivity.putExtra("com.www17huo.www.intent.extra.TYPE", cartItems);
        context.startActivity(iConfirmOrderActivity);
    }

    /**
     * 打开 订单详情
     * 
     * @param context
     */
    public static void openOrderDetail(Context context, Order order, boolean toMainTab)
    {
        // When toMainTab is set, the main tab screen is started first, so the order detail is
        // placed on top of it.
        if (toMainTab) {
            context.startActivity(new Intent(context, MainTabActivityb.class));
        }
        
        Intent iOrderDetail = new Intent(context, OrderDetailActivity.class);
        iOrderDetail.putExtra("com.www17huo.www.intent.extra.ORDER", order);
        context.startActivity(iOrderDetail);
    }

    /**
     * 将秒数化成天数
     * 
     * @param seconds
     *            秒数
     * 
     * @return 天数
     */
    public static long toDays(long seconds)
    {
        // Integer division truncates: 172799 seconds gives 1 day, and negative values round toward
        // zero.
        return seconds / 86400L;
    }

    /**
     * 格式化剩余时间
     * 
     * @param remainder
     *            剩余时间（秒）
     * 
     * @return 格式化好的时间
     */
    public static String formatCountdown(long remainder)
    {
        // Picks the coarsest format that fits. Under a minute it shows seconds only. Under an hour
        // it shows minutes and seconds, and under a day hours, minutes and seconds. From a day on
        // it shows days, hours and minutes, with no seconds.
        String leftTime = "";
        // A negative remainder gets a fixed text with zero hours, minutes and seconds instead of
        // negative numbers.
        if (remainder < 0)
        {
            leftTime = "还有0小时0分0秒";
        }
        else
        {
            // Worked example, 90061 seconds: 90061 / 86400 gives 1 day. 90061 % 86400 = 3661 gives
            // 1 hour. 3661 % 3600 = 61 gives 1 minute and 1 second. The day branch then prints 1
            // day, 1 hour, 1 minute and drops the seconds.
            long days = remainder / 86400;
            long hours = remainder % 86400 / 3600;
            long minutes = remainder % 86400 % 3600 / 60;
            long seconds = remainder % 86400 % 3600 % 60;
            if (remainder < 60)
            {
                leftTime = remainder + "秒";
            }
            else if (remainder >= 60 && remainder < 60 * 60)
            {
                leftTime = minutes + "分" + seconds + "秒";
            }
            else if (remainder >= 60 * 60 && remainder < 60 * 60 * 24)
            {
                leftTime = hours + "时" + minutes + "分" + seconds + "秒";
            }
            else
            {
                leftTime = days + "天" + hours + "时" + minutes + "分";
            }
        }
        return leftTime;
    }

    public static String formatDate(long ms, String sFormat)
    {
        // A new SimpleDateFormat per call means no formatter instance is shared. The default
        // locale and time zone apply, and an invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(sFormat).format(new Date(ms));
    }

    public static String formatDashDate(long ms)
    {
        // Same as formatDate with a fixed year-month-day pattern separated by dashes.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    public static String formatDotDate(long ms)
    {
        // Same as formatDate with a fixed year-month-day pattern separated by dots.
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(ms));
    }

    /**
     * 格式化距离
     * 
     * @param distance
     *            距离（米）
     * 
     * @return 如：<0.5km、<1km、2km
     */
    public static String formatDistance(String distance)
    {
        // Any input that Integer.parseInt rejects, including null, empty or decimal text, returns
        // the unknown text unchanged.
        String distancex = "未知";
        int dis;
        try
        {
            dis = Integer.parseInt(distance);
        }
        catch (Exception e)
        {
            return distancex;
        }

        // Buckets the value in metres. Below 500 gives "<0.5km" and 500 to 999 gives "<1km".
        // Anything else gives whole kilometres, truncated, so 2999 gives "2km". Negative values
        // fall into the first bucket.
        if (dis < 500)
        {
            distancex = "<0.5km";
        }
        else if (dis >= 500 && dis < 1000)
        {
            distancex = "<1km";
        }
        else if (dis >= 1000)
        {
            distancex = dis / 1000 + "km";
        }
        return distancex;
    }

    /**
     * 打开补绑页
     * 
     * @param context
     */
    public static void openTelBind(Context context)
    {
        // Launched for result with request code 0; context must be an Activity.
        Intent iTelBing = new Intent(context, TelBingActivity.class);
        ((Activity) context).startActivityForResult(iTelBing, 0);
    }

    /**
     * 每三位插入两个空格
     * 
     * @param origin
     *            源字符串
     * @return 添加好空格的字符串
     */
    public static String spaceEveryThree(String origin)
    {
        // Strings of three or fewer characters come back unchanged. Longer ones are split into
        // groups of three joined by two spaces, and the final group of 1 to 3 characters gets no
        // trailing spaces. "1234567" gives "123  456  7". "123456" gives "123  456", because at i
        // = 3 the test i + 3 >= 6 sends the last group to the no-space branch. origin must be
        // non-null.
        StringBuilder sb = new StringBuilder();
        if (origin.length() > 3)
        {
            for (int i = 0; i < origin.length(); i = i + 3)
            {
                if (i + 3 >= origin.length())
                {
                    sb.append(origin.substring(i, origin.length()));
                }
                else
                {
                    String threeNum = origin.substring(i, i + 3);
                    sb.append(threeNum + "  ");
                }
            }
            origin = sb.toString();
        }
        return origin;
    }

    /**
     * 打开绑定弹窗
     * 
     * @param context
     */
    public static void openOrderPhoneBind(Context context)
    {
        // Launched for result with request code 0, like openTelBind; context must be an Activity.
        Intent iTelBing = new Intent(context, OrderPhoneBindActivity.class);
        ((Activity) context).startActivityForResult(iTelBing, 0);
    }

    /**
     * 汉字转拼音
     * 
     * @param str
     *            待转换的字符串
     * @return 拼接后的字符串
     */
    public static String toPinyin(String str)
    {
        // The output is lowercase and toneless, and ü is written as v.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        // Leading and trailing whitespace is trimmed before conversion.
        char[] charArray = str.trim().toCharArray();
        String spellyResults = "";
        try
        {
            for (int i = 0; i < charArray.length; i++)
            {
                // Only characters in the basic CJK range U+4E00 to U+9FA5 are converted. Digits,
                // Latin letters, inner spaces and everything else are copied as they are.
                if (Character.toString(charArray[i]).matches("[\\u4E00-\\u9FA5]+"))
                {
                    // For a character with several readings, only the first reading pinyin4j
                    // returns is used.
                    String spellyResult = PinyinHelper.toHanyuPinyinStringArray(charArray[i], format)[0];
                    spellyResults += spellyResult;
                }
                else
                {
                    spellyResults += Character.toString(charArray[i]);
                }
            }
        }
        catch (BadHanyuPinyinOutputFormatCombination e)
        {
            e.printStackTrace();
        }
        return spellyResults;
    }

    /**
     * 打开修改密码页面
     * 
     * @param context
     */
    public static void openModifyPassword(Context context)
    {
        Intent iModifyPassword = new Intent(context, UserModifyPassword.class);
        context.startActivity(iModifyPassword);
    }

    /**
     * 返回首个字符的拼音首字母
     * 
     * @param str
     *            String
     * @return String
     */
    public static String getInitial(String str)
    {
        // Only the first character is examined, with uppercase toneless output; empty input
        // returns an empty string.
        String resultStr = "";
        char[] inputStrCharArray = str.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        if (0 < inputStrCharArray.length)
        {
            // Characters above 128 are looked up in pinyin4j. If it returns null, which it does
            // for characters with no Hanyu reading, the result stays empty. Characters up to 128
            // are returned as they are, so a leading 'a' stays lowercase.
            if (inputStrCharArray[0] > 128)
            {
                try
                {
                    if (PinyinHelper.toHanyuPinyinStringArray(inputStrCharArray[0], format) != null)
                    {
                        // The lookup runs a second time here, and the first letter of the first
                        // reading is taken.
                        resultStr += PinyinHelper.toHanyuPinyinStringArray(
                                inputStrCharArray[0], format)[0].charAt(0);
                    }
                }
                catch (BadHanyuPinyinOutputFormatCombination e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                resultStr += inputStrCharArray[0];
            }
        }
        return resultStr;
    }
    
    /**
     * 打开主页
     * @param context
     */
    public static void openMainTab(Context context){
        Intent iMainTab = new Intent(context, MainTabActivityb.class);
        context.startActivity(iMainTab); 
    }
    
    /**
     * 打开搜索页
     * @param context
     */
    public static void openDealSearch(Context context)
    {
        Intent iDealSearch = new Intent(context, DealSearchActivity.class);
        context.startActivity(iDealSearch);
    }
    
    /**
     * 中间字符串转换成*号
     * @param origin 源字符串
     * @return 转换过后的字符串
     */
    public static String maskMiddle(String origin)
    {
        // null gives an empty string rather than an exception.
        if(origin == null)
        {
            return "";
        }
        else
        {
            // Masks ceil(length / 3) characters centred in the string. For 11 characters,
            // unitCount is 11 / 3 + 1 = 4 and beginHidePos is (11 - 4) / 2 = 3. The result keeps
            // the first 3 and last 4 characters with "****" between them. An empty string gives ""
            // and a single character gives "*".
            int unitCount = origin.length();
            if (unitCount % 3 == 0)
            {
                unitCount /= 3;
            }
            else
            {
                unitCount /= 3;
                unitCount++;
            }
            int beginHidePos = (origin.length() - unitCount) / 2;
            String str1 = origin.substring(0, beginHidePos);
            String str2 = origin.substring(beginHidePos + unitCount, origin.length());
            for (int i = 0; i < unitCount; i++)
            {
                str1 += "*";
            }
            return str1 + str2;
        }
    }
    
    /**
     * 打开城市列表页面
     * @param context
     */
    public static void openCityList(Context context)
    {
        Intent cityList = new Intent(context, CityListActivity.class);
        context.startActivity(cityList);
    }
    
    /**
     * 打开登录页面
     * @param context
     */
    public static void openLogin(Context context)
    {
        // Launched for result with request code 0, as openRegister and openMyAccount are; context
        // must be an Activity.
        Intent iLogin = new Intent(context, LoginActivity.class);
        ((Activity) context).startActivityForResult(iLogin,0);
    }
    
    /**
     * 打开注册页
     * @param context
     */
    public static void openRegister(Context context){
        Intent iRegister = new Intent(context,RegisterActivity.class);
        ((Activity) context).startActivityForResult(iRegister,0);
    }
    
    /**
     * 打开我的账户页面
     * @param context
     */
    public static void openMyAccount(Context context){
        Intent iMyAccount = new Intent(context, MyAccountActivity.class);
        ((Activity) context).startActivityForResult(iMyAccount,0);
    }
    
    /**
     * 打开中奖列表页面
     * @param context
     */
    public static void openPrizeList(Context context)
    {
        Intent iPrizeList = new Intent(context, PrizeListActivity.class);
        context.startActivity(iPrizeList);
    }
    
    /**
     * 打开主页和中奖列表
     * @param context
     */
    public static void openMainAndPrizeList(Context context)
    {
        // The main tab screen is started first, so the prize list opens on top of it.
        Intent iMainTabActivity = new Intent(context,MainTabActivityb.class);
        context.startActivity(iMainTabActivity);
        Intent iPrizeList = new Intent(context,PrizeListActivity.class);
        context.startActivity(iPrizeList);
    }
    
    /**
     * 打开优惠券扫描页面
     * @param context
     */
    public static void openCouponScanner(Context context)
    {
        Intent iCouponScanner = new Intent(context, CouponQRScanning.class);
        context.startActivity(iCouponScanner);
    }
    
    /**
     * 打开优惠券列表
     * @param context
     */
    public static void openMyCoupons(Context context)
    {
        Intent iMyCoupon = new Intent(context, MyCouponsActivity.class);
        context.startActivity(iMyCoupon);
    }
    
    /**
     * 打开主页面和优惠券列表
     * @param context
     */
    public static void openMainAndCoupons(Context context)
    {
        // Same order as openMainAndPrizeList: the coupon list is started after the main tabs and
        // sits above them.
        Intent iMainTabActivity = new Intent(context,MainTabActivityb.class);
        context.startActivity(iMainTabActivity);
        Intent iMyCoupon = new Intent(context, MyCouponsActivity.class);
        context.startActivity(iMyCoupon);
    }
    
    /**
     * 打开收藏列表
     * @param context
     */
    public static void openCollectionList(Context context)
    {
        Intent iCollectionList = new Intent(context, CollectionListActivity.class);
        context.startActivity(iCollectionList);
    }
    
    /**
     * 打开关于页面
     * @param context
     */
    public static void openAbout(Context context)
    {
        Intent iAbout = new Intent(context, AboutActivity.class);
        context.startActivity(iAbout);
    }
    
    /**
     * 打开第三方授权页面
     * @param context
     */
    public static void openShareOauth(Context context)
    {
        Intent iShareOauth = new Intent(context, ShareOuthActivity.class);
        context.startActivity(iShareOauth);
    }
    
    /**
     * 打开邀请好友页面
     * @param context
     */
    public static void openShareInvitation(Context context)
    {
        Intent iShareInvitation = new Intent(context, ShareInvitationActivity.class);
        context.startActivity(iShareInvitation);
    }
    
    /**
     * 打开帮助页面
     * @param context
     */
    public static void openPayHelp(Context context)
    {
        Intent iPayHelp = new Intent(context, PayHelp.class);
        context.startActivity(iPayHelp);
    }
    
    /**
     * 打开反馈页面
     * @param context
     */
    public static void openFeedback(Context context)
    {
        Intent iFeedBack = new Intent(context, FeedBackActivity.class);
        context.startActivity(iFeedBack);
    }
    
    /**
     * 检查网络是否可用
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // No active network (null info) counts as unavailable. Otherwise NetworkInfo.isAvailable
        // decides, which is not the same as being connected.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            return cm.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    
    /**
     * 获取版本号
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // Returns an empty string when the package lookup throws or versionName is null or empty,
        // so callers never get null. Failures are logged under the VersionInfo tag.
        String myVersion = "";
        try {
            PackageInfo packageinfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);

            if (packageinfo.versionName != null
                    && packageinfo.versionName.length() > 0) {
                myVersion = packageinfo.versionName;
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return myVersion;
    }
    
    /**
     * 停止APP所有后台服务
     * @param context
     */
    public static void stopAppServices(Context context) {
        // Stops the constants service and then the location service; stopService on a service that
        // is not running simply returns false.
        context.stopService(new Intent(context,GetAppConstantsService.class));
        context.stopService(new Intent(context,GetLocationService.class));
    }
}
