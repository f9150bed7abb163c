/*
 * Order screen that reads a deal from its intent, shows the deal's title and unit price, caps the
 * quantity picker at the deal's buy limit and shows the total for the picker's count.
 * onCountChanged recomputes the total from the unit price, and onCreate calls it once with the
 * picker's starting count.
 */
package com.www17huo.www;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.www17huo.www.common.views.GoodsNumCountView;

import java.util.Locale;

import unnamed.AppHelper;
import unnamed.Deal;

/**
 * 提交订单：团购商品、购买数量和总价
 */
public class SubmitOrderActivity extends Activity
{
    private Deal deal;
    private TextView totalText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_order);
        // The deal extra must be present, because its fields are read right away below.
        deal = (Deal) getIntent().getSerializableExtra("com.www17huo.www.intent.extra.EXTRA_DEAL");
        totalText = (TextView) findViewById(R.id.order_total);
        ((TextView) findViewById(R.id.order_title)).setText(deal.title);
        ((TextView) findViewById(R.id.order_price)).setText("单价：￥" + money(deal.price));
        GoodsNumCountView countView = (GoodsNumCountView) findViewById(R.id.goods_count);
        // A buy limit of 0 or below leaves the picker without an upper limit.
        GoodsNumCountView.setMaxCount(countView, deal.buyLimit);
        onCountChanged(GoodsNumCountView.getCount(countView));
    }

    /**
     * Shows the total for the new count.
     */
    public void onCountChanged(int count)
    {
        // Example: price 12.5 and count 3 give 37.5, which is formatted as 37.50 before trimming.
        totalText.setText("总价：￥" + money(deal.price * count));
    }

    private static String money(double amount)
    {
        // Locale.US keeps a dot as the decimal separator whatever the device locale is, so the
        // trimming sees 12.50 and not 12,50.
        return AppHelper.trimTrailingZeros(String.format(Locale.US, "%.2f", amount));
    }
}
