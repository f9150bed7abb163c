package com.www17huo.www;

import android.app.Activity;

/**
 * A screen that AppHelper opens; its content is not part of this code base.
 */
public class LotteryResult extends Activity
{
}
