package com.www17huo.www.function.account;

import android.app.Activity;

/**
 * A screen that AppHelper opens; its content is not part of this code base.
 */
public class UserModifyPassword extends Activity
{
}
