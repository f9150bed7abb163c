/*
 * Frame that inflates a container with two product rows and hands the loading of a seller's
 * recommendations to RecommendLoadTask, passing the task this view and its context. load sends the
 * seller id as the only request parameter. The static getters expose the container and both rows
 * by view reference.
 */
package com.www17huo.www.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.www17huo.www.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.RecommendLoadTask;

/**
 * 商家的推荐商品，两行；没有商品时不显示
 */
public class RecommendView extends FrameLayout
{
    private View container;
    private LinearLayout firstRow;
    private LinearLayout secondRow;

    public RecommendView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's views under this frame, which is
        // why the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.recommend_view, this);
        container = findViewById(R.id.recommend_container);
        firstRow = (LinearLayout) findViewById(R.id.recommend_first_row);
        secondRow = (LinearLayout) findViewById(R.id.recommend_second_row);
    }

    /**
     * Loads the seller's recommended products into the rows.
     */
    @SuppressWarnings("unchecked")
    public void load(String sellerId)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", sellerId));
        // Each call starts a new task, and earlier tasks are not cancelled.
        new RecommendLoadTask(this, getContext()).execute(params);
    }

    public static View getContainer(RecommendView view)
    {
        return view.container;
    }

    public static LinearLayout getFirstRow(RecommendView view)
    {
        return view.firstRow;
    }

    public static LinearLayout getSecondRow(RecommendView view)
    {
        return view.secondRow;
    }
}
