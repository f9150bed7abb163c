package com.www17huo.www;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import apistub.ApiStubServer;

import java.io.IOException;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the API stand-in where the app's api_base_url points during each test, and runs
 * AsyncTasks' background work in line so that idling the main looper delivers their results.
 */
final class ApiStub extends ExternalResource
{
    private ApiStubServer server;

    @Override
    protected void before() throws IOException
    {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        start();
    }

    @Override
    protected void after()
    {
        stop();
    }

    void start() throws IOException
    {
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        server = ApiStubServer.start(Uri.parse(url).getPort(), ApiStubServer.DATA_FILE);
    }

    void stop()
    {
        if (server != null)
        {
            server.stop();
            server = null;
        }
    }

    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
