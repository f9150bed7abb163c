/*
 * Seller list screen that loads sellers page by page through SellerListTask. loadSellers builds
 * the request from the page, sortType and categoryCid, adds the stored coordinates for the
 * location sort, and records refresh and loadComplete for later use. The first call from onCreate
 * and each pull-to-refresh reload page 1. Scrolling to the end of the list requests currentPage +
 * 1 while pages remain and no load is pending. The sort, category and filter buttons each toggle a
 * popup created on first use. A filter result arriving in onActivityResult sets the category,
 * clears the adapter and reloads.
 */
package com.www17huo.www.function.seller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.www17huo.www.R;
import com.www17huo.www.TTtuangouApplication;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.CategoryFilterPopup;
import unnamed.Seller;
import unnamed.SellerFilterPopup;
import unnamed.SellerListData;
import unnamed.SellerListTask;
import unnamed.SellerRecommendAdapter;
import unnamed.SortPopup;

/**
 * 商家列表：排序、分类筛选、下拉刷新、滚动到底加载下一页
 */
public class SellerListActivity extends Activity implements View.OnClickListener
{
    /**
     * Request code of the screen that returns categoryCid and categoryName; onActivityResult
     * reacts to no other request code.
     */
    public static final int ACTIVITY_FILTER = 1;
    /**
     * Intent key shared with SellerDetailActivity, which reads the seller under it.
     */
    public static final String EXTRA_SELLER = "com.www17huo.www.intent.extra.EXTRA_SELLER";

    public View maskView;
    public View loadingView;
    /**
     * A null value sends no sort parameter, and the value location also adds the coordinates.
     */
    public String sortType;
    public SellerRecommendAdapter sellerAdapter;
    public TextView sortText;

    private SellerListData sellerData;
    /**
     * Set by each loadSellers call and readable through isRefresh; it records whether that request
     * replaces the list instead of appending to it.
     */
    private boolean refresh;
    /**
     * Starts true so the first scroll callback may load. loadSellers sets it to false, and only
     * setLoadComplete sets it back to true, so no further page request starts until that setter is
     * called.
     */
    private boolean loadComplete = true;
    private View emptyView;
    private SwipeRefreshLayout refreshLayout;
    private SortPopup sortPopup;
    private CategoryFilterPopup categoryPopup;
    private SellerFilterPopup filterPopup;
    /** the category button whose popup opened last: it shows the chosen category */
    private TextView categoryButton;
    private String categoryCid;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seller_list);
        maskView = findViewById(R.id.mask_view);
        loadingView = findViewById(R.id.loading_view);
        emptyView = findViewById(R.id.empty_view);
        sortText = (TextView) findViewById(R.id.sort_button);
        categoryButton = (TextView) findViewById(R.id.category_button);
        sortText.setOnClickListener(this);
        categoryButton.setOnClickListener(this);
        findViewById(R.id.filter_button).setOnClickListener(this);

        sellerAdapter = new SellerRecommendAdapter(this, new SellerListData());
        ListView list = (ListView) findViewById(R.id.seller_list);
        list.setAdapter(sellerAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // A null item is skipped; a non-null item is cast to Seller for the extra.
                Object seller = sellerAdapter.getItem(position);
                if (seller != null)
                {
                    Intent detail = new Intent(SellerListActivity.this, SellerDetailActivity.class);
                    detail.putExtra(EXTRA_SELLER, (Seller) seller);
                    startActivity(detail);
                }
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // the next page once the list's end shows, while pages remain
                if (loadComplete && sellerData != null && sellerData.currentPage < sellerData.pageCount
                        && firstVisibleItem + visibleItemCount >= totalItemCount)
                {
                    // sellerData stays null until setSellerData is called, so no page beyond the
                    // first is requested before then. Example: with currentPage 2 of pageCount 5
                    // and items 20 to 29 visible out of 30, 20 + 10 >= 30 holds and page 3 is
                    // requested.
                    loadSellers(false, sellerData.currentPage + 1);
                }
            }
        });
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Pull-to-refresh starts again at page 1 with the current sort and category.
                loadSellers(true, null);
            }
        });
        loadSellers(true, null);
    }

    @Override
    public void onClick(View v)
    {
        if (v == sortText)
        {
            if (sortPopup == null)
            {
                sortPopup = new SortPopup(this);
            }
            // Each popup is created on the first click and reused afterwards; toggle receives the
            // view that was clicked.
            sortPopup.toggle(v);
            return;
        }
        // This is assigned before the branch, so whichever of the category and filter buttons was
        // clicked becomes the button that onActivityResult writes the category name into.
        categoryButton = (TextView) v;
        if (v.getId() == R.id.category_button)
        {
            if (categoryPopup == null)
            {
                categoryPopup = new CategoryFilterPopup(this);
            }
            categoryPopup.toggle(v);
        }
        else
        {
            if (filterPopup == null)
            {
                filterPopup = new SellerFilterPopup(this);
            }
            filterPopup.toggle(v);
        }
    }

    /**
     * Loads a page of sellers in the chosen order and category.
     * 
     * @param refresh
     *            replace the list instead of appending to it
     * @param page
     *            the page to load, null for the first
     */
    public void loadSellers(boolean refresh, Integer page)
    {
        this.refresh = refresh;
        loadComplete = false;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Example: a null page sends page=1, and page 3 sends page=3.
        params.add(new BasicNameValuePair("page", String.valueOf(page == null ? 1 : page)));
        if (sortType != null)
        {
            params.add(new BasicNameValuePair("sort", sortType));
        }
        if (categoryCid != null)
        {
            params.add(new BasicNameValuePair("categoryCid", categoryCid));
        }
        if ("location".equals(sortType))
        {
            TTtuangouApplication app = (TTtuangouApplication) getApplication();
            // The coordinates are read when the request is built, so the request carries the last
            // position given to setLocation.
            params.add(new BasicNameValuePair("latitude", String.valueOf(app.getLatitude())));
            params.add(new BasicNameValuePair("longitude", String.valueOf(app.getLongitude())));
        }
        // Each call starts a new task, and pending tasks are not cancelled.
        new SellerListTask(this, this).execute(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_FILTER && resultCode == RESULT_OK)
        {
            // data must be non-null whenever this request code returns RESULT_OK.
            categoryCid = data.getStringExtra("categoryCid");
            categoryButton.setText(data.getStringExtra("categoryName"));
            // The list is emptied at once so that sellers from the old category do not show while
            // page 1 of the new category loads.
            sellerAdapter.setData(new SellerListData());
            sellerAdapter.notifyDataSetChanged();
            loadSellers(true, null);
        }
    }

    public static SellerListData getSellerData(SellerListActivity activity)
    {
        return activity.sellerData;
    }

    public static void setSellerData(SellerListActivity activity, SellerListData data)
    {
        activity.sellerData = data;
    }

    public static boolean isRefresh(SellerListActivity activity)
    {
        return activity.refresh;
    }

    public static void setRefresh(SellerListActivity activity, boolean refresh)
    {
        activity.refresh = refresh;
    }

    public static void setLoadComplete(SellerListActivity activity, boolean complete)
    {
        activity.loadComplete = complete;
    }

    public static View getEmptyView(SellerListActivity activity)
    {
        return activity.emptyView;
    }

    public static SwipeRefreshLayout getRefreshLayout(SellerListActivity activity)
    {
        return activity.refreshLayout;
    }
}
