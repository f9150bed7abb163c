/*
 * Robolectric tests of the seller detail screen. It is opened either from a tapped seller list row
 * or from an intent carrying a Seller with only an id, and it loads the seller and its recommended
 * products from the ApiStub rule's server. The tests check the reload that fills fields the list
 * row lacks, the not-found and network-error toasts, the two recommendation rows and the
 * no-picture setting.
 */
package com.www17huo.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.www17huo.www.common.views.RecommendView;
import com.www17huo.www.function.seller.SellerDetailActivity;
import com.www17huo.www.function.seller.SellerListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.Seller;

@RunWith(RobolectricTestRunner.class)
public class SellerDetailTest
{
    @Rule
    public final ApiStub server = new ApiStub();

    private static SellerDetailActivity open(String id)
    {
        // Only id is set, so everything the screen shows has to come from its own request for that
        // seller.
        Seller seller = new Seller();
        seller.id = id;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellerDetailActivity.class)
                .putExtra(SellerListActivity.EXTRA_SELLER, seller);
        SellerDetailActivity detail = Robolectric.buildActivity(SellerDetailActivity.class, intent).setup().get();
        ApiStub.idle();
        return detail;
    }

    private static String text(Activity activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int pictureResource(View row)
    {
        // getCreatedFromResId gives the resource id the drawable was built from, so a downloaded
        // picture yields a value other than the placeholder's.
        return shadowOf(((ImageView) row.findViewById(R.id.recommend_image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappedSellerOpensAndIsReloaded()
    {
        SellerListActivity list = SellerListTest.open();
        ListView view = (ListView) list.findViewById(R.id.seller_list);
        view.performItemClick(view.getChildAt(0), 0, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        Seller tapped = (Seller) intent.getSerializableExtra(SellerListActivity.EXTRA_SELLER);
        assertEquals("老街火锅", tapped.name);
        // The Seller passed from the list row has no phone. A phone shown on the detail screen
        // therefore shows the screen reloaded the seller rather than only displaying the passed
        // object.
        assertNull(tapped.phone);
        SellerDetailActivity detail = Robolectric.buildActivity(SellerDetailActivity.class, intent).setup().get();
        ApiStub.idle();
        assertEquals("老街火锅", text(detail, R.id.seller_name));
        assertEquals("南京路1号", text(detail, R.id.seller_address));
        assertEquals("电话：021-6001", text(detail, R.id.seller_phone));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.seller_phone).getVisibility());

        // Id 99 is expected to give the not-found toast, and id 1 with the server stopped the
        // network-error toast. The screens built for these two checks are discarded.
        open("99");
        assertEquals("商家不存在", ShadowToast.getTextOfLatestToast());
        server.stop();
        open("1");
        assertEquals(detail.getString(R.string.error_netover), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendedProductsFillTheTwoRows()
    {
        RecommendView products = (RecommendView) open("1").findViewById(R.id.recommend_view);
        // Seller 1 is expected to have three products laid out two in the first row and one in the
        // second. Seller 5 has none, which hides the whole container.
        assertEquals(View.VISIBLE, RecommendView.getContainer(products).getVisibility());
        assertEquals(2, RecommendView.getFirstRow(products).getChildCount());
        assertEquals(1, RecommendView.getSecondRow(products).getChildCount());
        View first = RecommendView.getFirstRow(products).getChildAt(0);
        assertEquals("双人火锅套餐", ((TextView) first.findViewById(R.id.recommend_title)).getText().toString());
        assertNotEquals(R.drawable.product_placeholder, pictureResource(first));

        products = (RecommendView) open("5").findViewById(R.id.recommend_view);
        assertEquals(View.GONE, RecommendView.getContainer(products).getVisibility());

        // With the 3G no-picture preference set, the same seller is expected to show the
        // placeholder drawable. commit writes synchronously, so the next open already sees the
        // flag.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("com.www17huo.www.intent.setting.SETTING_3G_NO_PIC", true).commit();
        products = (RecommendView) open("1").findViewById(R.id.recommend_view);
        assertEquals(R.drawable.product_placeholder, pictureResource(RecommendView.getFirstRow(products).getChildAt(0)));
    }
}
