package com.www17huo.www;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import apistub.ApiStubServer;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the API stand-in where the app's api_base_url points, and runs AsyncTasks' background
 * work in line so that idling the main looper delivers their results.
 */
final class ApiStub
{
    private ApiStub()
    {
    }

    static ApiStubServer start() throws IOException
    {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        return ApiStubServer.start(Uri.parse(url).getPort(), ApiStubServer.DATA_FILE);
    }

    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
