package com.www17huo.www.function.order;

import android.app.Activity;

/**
 * A screen that AppHelper opens; its content is not part of this code base.
 */
public class OrderDetailActivity extends Activity
{
}
