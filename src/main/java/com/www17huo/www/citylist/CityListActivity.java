package com.www17huo.www.citylist;

import android.app.Activity;

/**
 * A screen that AppHelper opens; its content is not part of this code base.
 */
public class CityListActivity extends Activity
{
}
