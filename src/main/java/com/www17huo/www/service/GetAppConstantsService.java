/*
 * Fetches the app constants (categories, sort options and seller filter) once per start and stores
 * them in the application. The network call runs on an AsyncTask background thread, and the result
 * is handled on the main thread. The constants are stored only when the status is "ok", and the
 * service stops itself whatever the outcome.
 */
package com.www17huo.www.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.www17huo.www.TTtuangouApplication;

import unnamed.ApiService;
import unnamed.AppConstantsResult;

/**
 * Fetches the app constants (categories, sort options, seller filter) into the application.
 */
public class GetAppConstantsService extends Service
{
    /**
     * The service is only started, never bound, so there is no binder to return.
     */
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        new AsyncTask<Void, Void, AppConstantsResult>()
        {
            @Override
            protected AppConstantsResult doInBackground(Void... params)
            {
                // Passing null sends an empty form body. A network or parse failure does not throw
                // here; ApiService returns a result whose status is "server.netover".
                return ApiService.getInstance(GetAppConstantsService.this).getAppConstants(null);
            }

            @Override
            protected void onPostExecute(AppConstantsResult result)
            {
                // Any other status, such as "server.netover" or an error code, leaves the
                // previously stored constants in place.
                if (result.status.equals("ok"))
                {
                    ((TTtuangouApplication) getApplication()).setConstants(result.data);
                }
                // The service is stopped after either outcome, so a failed fetch does not keep it
                // alive.
                stopSelf();
            }
        }.execute();
        // If the process is killed before the fetch finishes, the system does not restart the
        // service; the next explicit start retries.
        return START_NOT_STICKY;
    }
}
