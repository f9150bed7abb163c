/*
 * Opens the order screen through AppHelper.openSubmitOrder from a plain Activity, for a Deal
 * priced 38.5 with a buy limit of 3. It checks that the plus and minus buttons and typed counts
 * keep the quantity within the limit, and that the total shown follows price times count.
 */
package com.www17huo.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppHelper;
import unnamed.Deal;

@RunWith(RobolectricTestRunner.class)
public class SubmitOrderTest
{
    @Test
    public void plusMinusAndTypingChangeTheCountWithinTheLimit()
    {
        Activity deals = Robolectric.setupActivity(Activity.class);
        Deal deal = new Deal();
        deal.title = "双人火锅套餐";
        deal.price = 38.5;
        deal.buyLimit = 3;
        AppHelper.openSubmitOrder(deals, deal);
        Activity order = Robolectric.buildActivity(SubmitOrderActivity.class, shadowOf(deals).getNextStartedActivity())
                .setup().get();
        TextView total = (TextView) order.findViewById(R.id.order_total);
        EditText num = (EditText) order.findViewById(R.id.goods_num);
        assertEquals("双人火锅套餐", ((TextView) order.findViewById(R.id.order_title)).getText().toString());
        assertEquals("总价：￥38.5", total.getText().toString());
        assertFalse(order.findViewById(R.id.goods_minus).isEnabled());

        order.findViewById(R.id.goods_plus).performClick();
        order.findViewById(R.id.goods_plus).performClick();
        assertEquals("3", num.getText().toString());
        // Three items give 3 × 38.5 = 115.5, and plus is disabled at the limit. One minus gives 2
        // × 38.5 = 77, shown without a decimal part.
        assertEquals("总价：￥115.5", total.getText().toString());
        assertFalse(order.findViewById(R.id.goods_plus).isEnabled());
        order.findViewById(R.id.goods_minus).performClick();
        assertEquals("总价：￥77", total.getText().toString());

        // A typed count over the limit is expected to toast and restore the previous count of 2,
        // leaving the total at 77. An eleven-digit entry is refused the same way, and an empty box
        // gives a total of 0.
        num.setText("9");
        assertEquals("最多只能购买3件", ShadowToast.getTextOfLatestToast());
        assertEquals("2", num.getText().toString());
        assertEquals("总价：￥77", total.getText().toString());
        num.setText("12345678901");
        assertEquals("2", num.getText().toString());

        num.setText("");
        assertEquals("总价：￥0", total.getText().toString());
    }
}
