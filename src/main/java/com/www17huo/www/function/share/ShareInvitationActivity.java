/*
 * Invitation screen with a grid of four share targets and a paged list of invited friends.
 * loadFriends fetches one page through ApiService on an AsyncTask. When the status is ok, it puts
 * the items already loaded in front of the new page's items and makes that the current page, so
 * the list grows at its end. canLoad is false from the start of a fetch until its result is
 * handled, and the scroll listener requests currentPage + 1 only while canLoad is true and pages
 * remain. Tapping a friend that is not null opens that friend's rebate detail.
 */
package com.www17huo.www.function.share;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.www17huo.www.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.ApiService;
import unnamed.AppHelper;
import unnamed.ErrorMessageResolver;
import unnamed.InviteFriend;
import unnamed.InviteFriendAdapter;
import unnamed.InviteFriendPage;
import unnamed.InviteFriendResult;
import unnamed.ShareGridAdapter;
import unnamed.ShareItem;

/**
 * 邀请好友：分享目标和已邀请的好友，好友列表滚动到底加载下一页
 */
public class ShareInvitationActivity extends Activity
{
    /**
     * Filled in onCreate before the grid adapter is set; getShareItems returns this list itself.
     */
    private ArrayList<ShareItem> shareItems = new ArrayList<ShareItem>();
    private InviteFriendPage friendPage;
    private InviteFriendAdapter friendAdapter;
    private boolean canLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_invitation);
        shareItems.add(new ShareItem("微信", getDrawable(R.drawable.share_wechat)));
        shareItems.add(new ShareItem("朋友圈", getDrawable(R.drawable.share_moments)));
        shareItems.add(new ShareItem("微博", getDrawable(R.drawable.share_weibo)));
        shareItems.add(new ShareItem("短信", getDrawable(R.drawable.share_sms)));
        ((GridView) findViewById(R.id.share_grid)).setAdapter(new ShareGridAdapter(this));

        friendAdapter = new InviteFriendAdapter(this, new InviteFriendPage());
        ListView list = (ListView) findViewById(R.id.invite_list);
        list.setAdapter(friendAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                InviteFriend friend = friendAdapter.getItemAt(position);
                if (friend != null)
                {
                    AppHelper.openRebateDetail(ShareInvitationActivity.this, friend);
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
                // friendPage is null until the first ok result, so scrolling loads nothing before
                // page 1 arrives.
                if (canLoad && friendPage != null && friendPage.currentPage < friendPage.pageCount
                        && firstVisibleItem + visibleItemCount >= totalItemCount)
                {
                    loadFriends(friendPage.currentPage + 1);
                }
            }
        });
        // The first page is requested by its number directly and not from friendPage.
        loadFriends(1);
    }

    public ArrayList<ShareItem> getShareItems()
    {
        return shareItems;
    }

    /**
     * Appends a page of invited friends to the list.
     */
    private void loadFriends(final int page)
    {
        canLoad = false;
        new AsyncTask<Void, Void, InviteFriendResult>()
        {
            @Override
            protected InviteFriendResult doInBackground(Void... params)
            {
                List<NameValuePair> form = new ArrayList<NameValuePair>();
                form.add(new BasicNameValuePair("page", String.valueOf(page)));
                // Runs off the main thread; the form carries only the page number.
                return ApiService.getInstance(ShareInvitationActivity.this).getInviteFriends(form);
            }

            @Override
            protected void onPostExecute(InviteFriendResult result)
            {
                if (result.status.equals("ok"))
                {
                    if (friendPage != null)
                    {
                        // Example: 10 loaded friends and a page 2 with 10 items give 20 items,
                        // indexes 0 to 19 with the older ones first, and page 2's currentPage and
                        // pageCount become the list's.
                        result.data.items.addAll(0, friendPage.items);
                    }
                    friendPage = result.data;
                    friendAdapter.setData(friendPage);
                    friendAdapter.notifyDataSetChanged();
                }
                else if (result.status.equals("server.netover"))
                {
                    // The status server.netover shows a fixed string resource; any other status
                    // turns errorCode into a message.
                    AppHelper.showToastRes(ShareInvitationActivity.this, R.string.error_netover, Toast.LENGTH_SHORT);
                }
                else
                {
                    AppHelper.showToast(ShareInvitationActivity.this,
                            new ErrorMessageResolver().getMessage(result.errorCode), Toast.LENGTH_SHORT);
                }
                // Reset after every outcome, so a page that failed can be requested again on the
                // next scroll.
                canLoad = true;
            }
        }.execute();
    }
}
