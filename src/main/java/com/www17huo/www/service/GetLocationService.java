/*
 * Keeps the application's latitude and longitude current from every enabled location provider. On
 * start it first pushes each provider's last known fix through the same callback that live updates
 * use. It then registers for updates, and onDestroy unregisters them. The manager is kept in a
 * field so that onDestroy can remove the same listener that was registered.
 */
package com.www17huo.www.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;
import android.util.Log;

import com.www17huo.www.TTtuangouApplication;

/**
 * Puts the device's last known and updated location into the application.
 */
public class GetLocationService extends Service implements LocationListener
{
    private LocationManager manager;

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // The field is set on every start, and re-registering the same listener for a provider
        // replaces that provider's earlier request.
        manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try
        {
            // Passing true lists only enabled providers. If every provider is disabled, the loop
            // does nothing and no location is set.
            for (String provider : manager.getProviders(true))
            {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null)
                {
                    // Seeding from the cached fix gives the application a position at once,
                    // instead of waiting up to a minute for the first update.
                    onLocationChanged(last);
                }
                // An update is delivered only after at least 60000 ms have passed and the device
                // has moved at least 100 m.
                manager.requestLocationUpdates(provider, 60000L, 100f, this);
            }
        }
        catch (SecurityException e)
        {
            // A missing permission ends the whole loop at the first failing call, and the service
            // keeps running without updates.
            Log.e("GetLocationService", "location permission not granted", e);
        }
        // The system restarts the service after it is killed, so tracking resumes.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location)
    {
        ((TTtuangouApplication) getApplication()).setLocation(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onDestroy()
    {
        // The manager is null when the service is destroyed before onStartCommand ever ran.
        if (manager != null)
        {
            manager.removeUpdates(this);
        }
        super.onDestroy();
    }
}
