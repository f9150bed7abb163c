/*
 * Home screen that starts two background services when created, asks for fine location permission
 * if it is not yet granted, and routes its three tab buttons to the seller list, deal search or
 * invitation screens. Both services are started before the permission check, and the location
 * service is started again after the permission answer arrives. Back presses go to AppHelper's
 * exit dialog instead of closing the screen.
 */
package com.www17huo.www;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.www17huo.www.function.seller.SellerListActivity;
import com.www17huo.www.service.GetAppConstantsService;
import com.www17huo.www.service.GetLocationService;

import unnamed.AppHelper;

/**
 * 主页：启动后台服务，进入商家列表、搜索和邀请好友
 */
public class MainTabActivityb extends Activity implements View.OnClickListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tab);
        findViewById(R.id.tab_sellers).setOnClickListener(this);
        findViewById(R.id.tab_search).setOnClickListener(this);
        findViewById(R.id.tab_invite).setOnClickListener(this);
        // This runs on every onCreate, so a recreated screen starts both services again;
        // startService on a service that is already running delivers another start request to it.
        startService(new Intent(this, GetAppConstantsService.class));
        startService(new Intent(this, GetLocationService.class));
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 0);
        }
    }

    /**
     * This restarts the location service whatever the answer is, because requestCode and
     * grantResults are not read.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // once allowed, the location service can read the position
        startService(new Intent(this, GetLocationService.class));
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.tab_sellers)
        {
            startActivity(new Intent(this, SellerListActivity.class));
        }
        else if (v.getId() == R.id.tab_search)
        {
            AppHelper.openDealSearch(this);
        }
        else
        {
            AppHelper.openShareInvitation(this);
        }
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called, so the screen does not finish here.
        AppHelper.showExitDialog(this);
    }
}
