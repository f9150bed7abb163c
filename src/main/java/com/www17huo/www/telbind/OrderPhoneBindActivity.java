package com.www17huo.www.telbind;

import android.app.Activity;

/**
 * A screen that AppHelper opens; its content is not part of this code base.
 */
public class OrderPhoneBindActivity extends Activity
{
}
