package com.www17huo.www.function.adress;

import android.app.Activity;

/**
 * A screen that AppHelper opens; its content is not part of this code base.
 */
public class AddConsigneeActivity extends Activity
{
}
