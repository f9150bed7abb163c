/*
 * Robolectric tests of the invitation page, opened from the launcher's invite tab, and of the
 * rebate page that a tapped friend opens; the ApiStub rule's server feeds both. Each test checks
 * the first rows, scrolls to the last row to load more, then stops the server and expects the
 * R.string.error_netover toast.
 */
package com.www17huo.www;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.www17huo.www.function.share.RebateDetailActivity;
import com.www17huo.www.function.share.ShareInvitationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvitationTest
{
    @Rule
    public final ApiStub server = new ApiStub();

    /**
     * Builds the page from the intent the invite tab click started. It calls ApiStub.idle() before
     * returning, so callers see the list after its first load.
     */
    private static ShareInvitationActivity open()
    {
        MainTabActivityb main = Robolectric.setupActivity(MainTabActivityb.class);
        main.findViewById(R.id.tab_invite).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ShareInvitationActivity page = Robolectric.buildActivity(ShareInvitationActivity.class, intent).setup().get();
        ApiStub.idle();
        return page;
    }

    private static void scrollToEnd(ListView list)
    {
        // Selecting the last row is how these tests reach the end of a list. The count is read
        // again only after ApiStub.idle().
        list.setSelection(list.getCount() - 1);
        ApiStub.idle();
    }

    private static String text(View row, int id)
    {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsShareTargetsAndPagesTheInvitedFriends()
    {
        ShareInvitationActivity page = open();
        GridView grid = (GridView) page.findViewById(R.id.share_grid);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("微信", text(grid.getAdapter().getView(0, null, grid), R.id.share_name));

        ListView friends = (ListView) page.findViewById(R.id.invite_list);
        assertEquals(6, friends.getCount());
        // Rows 0 and 2 cover both outcomes of the phone column: a masked number, and the literal
        // error text for a number that is expected not to be masked.
        assertEquals("1381234****", text(friends.getAdapter().getView(0, null, friends), R.id.invite_friend_phone));
        assertEquals("号码有误", text(friends.getAdapter().getView(2, null, friends), R.id.invite_friend_phone));
        scrollToEnd(friends);
        assertEquals(7, friends.getCount());
        assertEquals("1346789****", text(friends.getAdapter().getView(6, null, friends), R.id.invite_friend_phone));

        // The page opened earlier is left as it is. Only the page opened after the stop is
        // expected to show the network-error toast.
        server.stop();
        open();
        assertEquals(page.getString(R.string.error_netover), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAFriendPagesTheirRebates() throws Exception
    {
        ShareInvitationActivity page = open();
        ListView friends = (ListView) page.findViewById(R.id.invite_list);
        // Simulates a tap on the first friend, using its child view, position 0 and id 0. The
        // intent this starts is reused below to build the rebate screen twice.
        friends.performItemClick(friends.getChildAt(0), 0, 0);
        Intent intent = shadowOf(page).getNextStartedActivity();
        RebateDetailActivity detail = Robolectric.buildActivity(RebateDetailActivity.class, intent).setup().get();
        ApiStub.idle();
        assertEquals("138****5678  会员", text(detail.getWindow().getDecorView(), R.id.rebate_friend));
        ListView rebates = (ListView) detail.findViewById(R.id.rebate_list);
        assertEquals(6, rebates.getCount());
        assertEquals("100元", text(rebates.getAdapter().getView(0, null, rebates), R.id.cost_money));
        scrollToEnd(rebates);
        assertEquals(7, rebates.getCount());
        assertEquals("1.8元", text(rebates.getAdapter().getView(6, null, rebates), R.id.rebate_money));

        server.stop();
        // This screen is built from the same intent while the server is down, so its first load
        // fails with the toast. After server.start(), a loadMore call is expected to fill it with
        // the same six rows a normal first load gives.
        RebateDetailActivity offline = Robolectric.buildActivity(RebateDetailActivity.class, intent).setup().get();
        ApiStub.idle();
        assertEquals(page.getString(R.string.error_netover), ShadowToast.getTextOfLatestToast());
        server.start();
        offline.loadMore();
        ApiStub.idle();
        assertEquals(6, ((ListView) offline.findViewById(R.id.rebate_list)).getCount());
    }
}
