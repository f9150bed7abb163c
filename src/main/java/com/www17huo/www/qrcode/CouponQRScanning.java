package com.www17huo.www.qrcode;

import android.app.Activity;

/**
 * A screen that AppHelper opens; its content is not part of this code base.
 */
public class CouponQRScanning extends Activity
{
}
