/*
 * Quantity picker in which the text field is the single path for changes: the minus and plus
 * buttons only write a new number into numEdit, and the GoodsNumWatcher attached to it receives
 * each text change. The count starts at 1, a positive maxCount caps it, and refreshView enables or
 * disables the buttons from those two values. Static accessors let outside code read and set count
 * and maxCount and reach the hosting SubmitOrderActivity.
 */
package com.www17huo.www.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.www17huo.www.R;
import com.www17huo.www.SubmitOrderActivity;

import unnamed.GoodsNumWatcher;

/**
 * 商品数量的加减选择器，放在提交订单页上
 */
public class GoodsNumCountView extends LinearLayout implements View.OnClickListener
{
    public EditText numEdit;
    private View minusButton;
    private View plusButton;
    private int count = 1;
    /** 0 or below: no limit */
    private int maxCount;

    public GoodsNumCountView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.goods_num_count, this);
        minusButton = findViewById(R.id.goods_minus);
        plusButton = findViewById(R.id.goods_plus);
        numEdit = (EditText) findViewById(R.id.goods_num);
        numEdit.setText(String.valueOf(count));
        // The watcher is added after the initial setText, so the starting value of 1 does not
        // reach it.
        numEdit.addTextChangedListener(new GoodsNumWatcher(this));
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        refreshView(this);
    }

    @Override
    public void onClick(View v)
    {
        // This writes count minus or plus 1 with no range check. Only the enabled state that
        // refreshView sets keeps clicks inside 1 to maxCount, and count itself changes only
        // through setCount.
        numEdit.setText(String.valueOf(v == minusButton ? count - 1 : count + 1));
    }

    public static int getMaxCount(GoodsNumCountView view)
    {
        return view.maxCount;
    }

    public static void setMaxCount(GoodsNumCountView view, int maxCount)
    {
        view.maxCount = maxCount;
        refreshView(view);
    }

    public static SubmitOrderActivity getHostActivity(GoodsNumCountView view)
    {
        // This casts the view's context, so the view must be inflated with a SubmitOrderActivity
        // as its context.
        return (SubmitOrderActivity) view.getContext();
    }

    public static int getCount(GoodsNumCountView view)
    {
        return view.count;
    }

    public static void setCount(GoodsNumCountView view, int count)
    {
        view.count = count;
    }

    /**
     * Minus down to 1, plus up to the limit.
     */
    public static void refreshView(GoodsNumCountView view)
    {
        view.minusButton.setEnabled(view.count > 1);
        // Example: with maxCount 5, a count of 5 disables plus and a count of 4 enables it; with
        // maxCount 0, plus stays enabled.
        view.plusButton.setEnabled(view.maxCount <= 0 || view.count < view.maxCount);
    }
}
