/*
 * Rebate list for one friend. onCreate reads the friend's uid, phone and role from the intent,
 * shows the phone through AppHelper.maskMiddle with the role beside it, gives the adapter an empty
 * page and loads the first page. loadMore requests page 1 while rebatePage is null and currentPage
 * + 1 after that, but only while canLoad is true and pages remain. RebateDetailScrollListener and
 * RebateDetailTask both receive this activity, and the static accessors expose the page, the
 * adapter and the canLoad flag.
 */
package com.www17huo.www.function.share;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.www17huo.www.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.AppHelper;
import unnamed.RebateDetailAdapter;
import unnamed.RebateDetailPage;
import unnamed.RebateDetailScrollListener;
import unnamed.RebateDetailTask;

/**
 * 好友的返利明细，滚动到底加载下一页
 */
public class RebateDetailActivity extends Activity
{
    private String uid;
    private RebateDetailPage rebatePage;
    private RebateDetailAdapter rebateAdapter;
    /**
     * Starts true. loadMore never changes it, so it keeps whatever value setCanLoad last gave it.
     */
    private boolean canLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebate_detail);
        uid = getIntent().getStringExtra("com.www17huo.www.intent.extra.EXTRA_UID");
        ((TextView) findViewById(R.id.rebate_friend)).setText(
                AppHelper.maskMiddle(getIntent().getStringExtra("com.www17huo.www.intent.extra.EXTRA_PHONE")) + "  "
                        + getIntent().getStringExtra("com.www17huo.www.intent.extra.EXTRA_ROLE"));
        // The adapter starts with its own empty page, while rebatePage stays null until
        // setRebatePage is called; that null is what makes loadMore ask for page 1.
        rebateAdapter = new RebateDetailAdapter(this, new RebateDetailPage());
        ListView list = (ListView) findViewById(R.id.rebate_list);
        list.setAdapter(rebateAdapter);
        list.setOnScrollListener(new RebateDetailScrollListener(this));
        loadMore();
    }

    /**
     * Loads the next page while pages remain and no load is running.
     */
    @SuppressWarnings("unchecked")
    public void loadMore()
    {
        if (canLoad && (rebatePage == null || rebatePage.currentPage < rebatePage.pageCount))
        {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("uid", uid));
            // Example: with currentPage 2 of 4 this asks for page 3; at currentPage 4 of 4 the
            // check above skips the request.
            params.add(new BasicNameValuePair("page", String.valueOf(rebatePage == null ? 1 : rebatePage.currentPage + 1)));
            new RebateDetailTask(this, this).execute(params);
        }
    }

    public static RebateDetailPage getRebatePage(RebateDetailActivity activity)
    {
        return activity.rebatePage;
    }

    public static void setRebatePage(RebateDetailActivity activity, RebateDetailPage page)
    {
        activity.rebatePage = page;
    }

    public static RebateDetailAdapter getRebateAdapter(RebateDetailActivity activity)
    {
        return activity.rebateAdapter;
    }

    public static void setCanLoad(RebateDetailActivity activity, boolean canLoad)
    {
        activity.canLoad = canLoad;
    }
}
