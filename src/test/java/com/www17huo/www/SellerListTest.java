/*
 * Robolectric tests of SellerListActivity as the launcher's sellers tab opens it. setUp loads the
 * app constants first, so the sort and category popups have entries. The static helpers open the
 * list, collect seller names from its adapter, fetch the latest popup and tap a row in it;
 * SellerDetailTest reuses open(). The tests cover the first page and its loading footer, the
 * network-error toast, paging on scroll, pull-to-refresh, sorting including by distance, and the
 * category and filter popups.
 */
package com.www17huo.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.www17huo.www.common.views.PointsLoopView;
import com.www17huo.www.function.seller.SellerListActivity;
import com.www17huo.www.service.GetAppConstantsService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.Seller;

@RunWith(RobolectricTestRunner.class)
public class SellerListTest
{
    @Rule
    public final ApiStub server = new ApiStub();

    @Before
    public void setUp()
    {
        // Runs the constants service before each test and waits for it, so the popups used below
        // are filled when opened.
        Robolectric.buildService(GetAppConstantsService.class).create().startCommand(0, 1);
        ApiStub.idle();
    }

    /** The seller list as the launcher opens it. */
    static SellerListActivity open()
    {
        MainTabActivityb main = Robolectric.setupActivity(MainTabActivityb.class);
        main.findViewById(R.id.tab_sellers).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SellerListActivity list = Robolectric.buildActivity(SellerListActivity.class, intent).setup().get();
        ApiStub.idle();
        return list;
    }

    /**
     * Skips null items, so the trailing footer row, whose item is null, is not counted. For
     * example, opensWithTheFirstPage gets five names from an adapter count of six.
     */
    static List<String> names(SellerListActivity list)
    {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.sellerAdapter.getCount(); i++)
        {
            if (list.sellerAdapter.getItem(i) != null)
            {
                names.add(((Seller) list.sellerAdapter.getItem(i)).name);
            }
        }
        return names;
    }

    static PopupWindow popup()
    {
        // Robolectric records the most recently shown popup on the application shadow, so this
        // returns the popup the last click opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps row position of the list with the given id in the showing popup. */
    static void tapInPopup(int listId, int position)
    {
        ListView list = (ListView) popup().getContentView().findViewById(listId);
        // The row view comes from the adapter rather than from the list's children, and position
        // is also passed as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ApiStub.idle();
    }

    @Test
    public void opensWithTheFirstPage()
    {
        SellerListActivity list = open();
        assertEquals(Arrays.asList("老街火锅", "弄堂生煎", "欢唱KTV", "星河影城", "小锅涮肉"), names(list));
        // Five sellers plus one trailing row, so position 5 is the loading footer read next.
        assertEquals(6, list.sellerAdapter.getCount());
        TextView footer = (TextView) list.sellerAdapter.getView(5, null, null);
        ApiStub.idle();
        assertEquals("加载中", footer.getText().toString());
        // Advancing the main looper by two loop delays is expected to append two dots to the
        // footer text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * PointsLoopView.loopDelay));
        assertEquals("加载中..", footer.getText().toString());
        assertEquals(View.GONE, list.loadingView.getVisibility());
        assertEquals(View.GONE, SellerListActivity.getEmptyView(list).getVisibility());
    }

    @Test
    public void unreachableServerToasts()
    {
        SellerListActivity list = open();
        // Only the second open runs with the server stopped. The list opened earlier serves just
        // to read the error string.
        server.stop();
        open();
        assertEquals(list.getString(R.string.error_netover), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageUntilTheLast()
    {
        SellerListActivity list = open();
        ListView view = (ListView) list.findViewById(R.id.seller_list);
        view.setSelection(view.getCount() - 1);
        ApiStub.idle();
        // Once the last page is in, the footer row is gone: seven names and an adapter count of
        // seven.
        assertEquals(Arrays.asList("老街火锅", "弄堂生煎", "欢唱KTV", "星河影城", "小锅涮肉", "南门小笼", "光影剧场"),
                names(list));
        assertEquals(7, list.sellerAdapter.getCount());
    }

    @Test
    public void pullingDownReloadsTheFirstPage() throws Exception
    {
        SellerListActivity list = open();
        ListView view = (ListView) list.findViewById(R.id.seller_list);
        view.setSelection(view.getCount() - 1);
        ApiStub.idle();
        view.setSelection(0);
        ApiStub.idle();
        // what the layout calls when the user's pull ends (its animation is not drawn here)
        SwipeRefreshLayout layout = SellerListActivity.getRefreshLayout(list);
        layout.setRefreshing(true);
        // mListener is a private field of the androidx class, so this reflection fails if that
        // library renames the field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        ApiStub.idle();
        // Back to five names after the refresh: the appended page is dropped, and the layout's
        // refreshing flag is expected to be cleared.
        assertEquals(5, names(list).size());
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void sortingReloadsInTheChosenOrder()
    {
        SellerListActivity list = open();
        list.sortText.performClick();
        // Sort row 1 is expected to reorder the list and hide the mask. Row 2 is the distance
        // sort: while the application has no location, it is refused with a toast and the previous
        // label and order stay.
        tapInPopup(R.id.sortlist, 1);
        assertEquals("人气最高", list.sortText.getText().toString());
        assertEquals(Arrays.asList("弄堂生煎", "老街火锅", "星河影城", "南门小笼", "欢唱KTV"), names(list));
        assertEquals(View.GONE, list.maskView.getVisibility());

        list.sortText.performClick();
        tapInPopup(R.id.sortlist, 2);
        assertEquals("正在获取位置信息，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("人气最高", list.sortText.getText().toString());
        assertEquals("弄堂生煎", names(list).get(0));

        ((TTtuangouApplication) list.getApplication()).setLocation(31.2304, 121.4737);
        list.sortText.performClick();
        tapInPopup(R.id.sortlist, 2);
        // With a location set, the distance sort is expected to succeed, and the first row's
        // distance view to be visible with the text "<0.5km".
        assertEquals(Arrays.asList("老街火锅", "小锅涮肉", "弄堂生煎", "光影剧场", "欢唱KTV"), names(list));
        ListView view = (ListView) list.findViewById(R.id.seller_list);
        TextView distance = (TextView) list.sellerAdapter.getView(0, null, view).findViewById(R.id.seller_distance);
        assertEquals(View.VISIBLE, distance.getVisibility());
        assertEquals("<0.5km", distance.getText().toString());
    }

    @Test
    public void eachCategoryPopupFiltersByTheTappedChild()
    {
        SellerListActivity list = open();
        Button category = (Button) list.findViewById(R.id.category_button);
        category.performClick();
        assertEquals(View.VISIBLE, list.maskView.getVisibility());
        // Tapping a group fills the child list in the same popup, and group 0 is expected to have
        // two children. Tapping a child closes the popup, hides the mask and labels the button
        // with the group and child names joined by a hyphen.
        tapInPopup(R.id.group_list, 0);
        assertEquals(2, ((ListView) popup().getContentView().findViewById(R.id.child_list)).getAdapter().getCount());
        tapInPopup(R.id.child_list, 0);
        assertEquals("美食-火锅", category.getText().toString());
        assertEquals(Arrays.asList("老街火锅", "小锅涮肉"), names(list));
        assertFalse(popup().isShowing());
        assertEquals(View.GONE, list.maskView.getVisibility());

        // The same positions, group 1 then child 2, are expected to give different results in the
        // two popups. From the category button they match no seller and show the empty view; from
        // the filter button they give two sellers and hide it again.
        category.performClick();
        tapInPopup(R.id.group_list, 1);
        tapInPopup(R.id.child_list, 2);
        assertEquals(View.VISIBLE, SellerListActivity.getEmptyView(list).getVisibility());
        assertEquals(0, names(list).size());

        Button filter = (Button) list.findViewById(R.id.filter_button);
        filter.performClick();
        tapInPopup(R.id.group_list, 1);
        tapInPopup(R.id.child_list, 2);
        assertEquals("休闲娱乐-电影", filter.getText().toString());
        assertEquals(Arrays.asList("星河影城", "光影剧场"), names(list));
        assertEquals(View.GONE, list.maskView.getVisibility());
        assertEquals(View.GONE, SellerListActivity.getEmptyView(list).getVisibility());
    }
}
