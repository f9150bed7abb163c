/*
 * Seller page that first shows the seller passed from the list. It then starts SellerDetailTask
 * with this activity and, separately, asks the RecommendView to load that seller's recommendations
 * by id. The static getter, setter and update methods let code replace the seller and redraw the
 * name, address, title and phone row from the current seller field.
 */
package com.www17huo.www.function.seller;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.www17huo.www.R;
import com.www17huo.www.common.views.RecommendView;

import unnamed.Seller;
import unnamed.SellerDetailTask;

/**
 * 商家详情：显示列表传来的商家，打开时重新加载，并显示推荐商品
 */
public class SellerDetailActivity extends Activity
{
    private Seller seller;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seller_detail);
        // The seller extra must be present, because both update calls and the id lookup below read
        // its fields.
        seller = (Seller) getIntent().getSerializableExtra(SellerListActivity.EXTRA_SELLER);
        updateSellerInfo(this);
        updateSellerViews(this);
        new SellerDetailTask(this, this).execute();
        ((RecommendView) findViewById(R.id.recommend_view)).load(seller.id);
    }

    public static Seller getSeller(SellerDetailActivity activity)
    {
        return activity.seller;
    }

    public static void setSeller(SellerDetailActivity activity, Seller seller)
    {
        activity.seller = seller;
    }

    /**
     * Shows the seller's name and address, and the title.
     */
    public static void updateSellerInfo(SellerDetailActivity activity)
    {
        activity.setTitle(activity.seller.name);
        ((TextView) activity.findViewById(R.id.seller_name)).setText(activity.seller.name);
        ((TextView) activity.findViewById(R.id.seller_address)).setText(activity.seller.address);
    }

    /**
     * Shows the phone row only for a seller with a phone.
     */
    public static void updateSellerViews(SellerDetailActivity activity)
    {
        TextView phone = (TextView) activity.findViewById(R.id.seller_phone);
        phone.setText("电话：" + activity.seller.phone);
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the phone
        // row.
        phone.setVisibility(TextUtils.isEmpty(activity.seller.phone) ? View.GONE : View.VISIBLE);
    }
}
