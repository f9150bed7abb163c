/*
 * Robolectric tests of the launcher, MainTabActivityb: the two services it starts and what they
 * put into TTtuangouApplication, the result with the server stopped, the screens its tabs open,
 * and the confirm-on-back exit that stops both services. setUp builds a fresh launcher and keeps
 * its application's shadow, whose started and stopped service queues the tests read in order.
 */
package com.www17huo.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;

import com.www17huo.www.dealsearch.DealSearchActivity;
import com.www17huo.www.function.share.ShareInvitationActivity;
import com.www17huo.www.service.GetAppConstantsService;
import com.www17huo.www.service.GetLocationService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import unnamed.CategoryItem;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest
{
    @Rule
    public final ApiStub server = new ApiStub();
    private MainTabActivityb main;
    private ShadowApplication app;

    @Before
    public void setUp()
    {
        main = Robolectric.setupActivity(MainTabActivityb.class);
        app = shadowOf(main.getApplication());
    }

    @Test
    public void startsBothServicesWhichFillTheApplication()
    {
        // getNextStartedService pops from a queue, so these two lines also check the start order:
        // the constants service first, the location service second.
        assertEquals(GetAppConstantsService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals(GetLocationService.class.getName(), app.getNextStartedService().getComponent().getClassName());

        // Robolectric only records started services and does not run them. The test therefore
        // builds and starts the constants service itself, and waits with ApiStub.idle() before
        // reading the lists.
        Robolectric.buildService(GetAppConstantsService.class).create().startCommand(0, 1);
        ApiStub.idle();
        TTtuangouApplication application = (TTtuangouApplication) main.getApplication();
        // contains depends on CategoryItem's equals matching an item built from "countdown" and
        // two nulls.
        assertTrue(application.getCategoryList().contains(new CategoryItem("countdown", null, null)));
        assertEquals("location", application.getSortList().get(2).key);
        assertEquals("美食", application.getSellerFilter().categoryGroups.get(0).name);

        // The launcher is expected to have requested fine location. Permission is granted and the
        // GPS last-known fix is set before the location service starts. The coordinates are
        // checked right after startCommand with no ApiStub.idle(), so the service is expected to
        // store them during that call.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Robolectric.buildService(GetLocationService.class).create().startCommand(0, 1);
        assertEquals(31.23, application.getLatitude(), 1e-9);
        assertEquals(121.47, application.getLongitude(), 1e-9);
    }

    @Test
    public void unreachableServerLeavesTheConstantsEmpty()
    {
        // With the rule's server stopped before the constants load, the sort list is expected to
        // end up empty and no exception to reach the test.
        server.stop();
        Robolectric.buildService(GetAppConstantsService.class).create().startCommand(0, 1);
        ApiStub.idle();
        assertTrue(((TTtuangouApplication) main.getApplication()).getSortList().isEmpty());
    }

    @Test
    public void buttonsOpenSearchAndInvitation()
    {
        main.findViewById(R.id.tab_search).performClick();
        assertEquals(DealSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tab_invite).performClick();
        assertEquals(ShareInvitationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksAndExitFinishesAndStopsBothServices()
    {
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出客户端？", shadowOf(dialog).getMessage().toString());
        // Confirming with the positive button finishes the launcher. The stopped services are then
        // popped in the same order they were started.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ApiStub.idle();
        assertTrue(main.isFinishing());
        assertEquals(GetAppConstantsService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertEquals(GetLocationService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }
}
