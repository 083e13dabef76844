/*
 * Drives the MoreApps activity under Robolectric and checks the app grid it fills from a local
 * HTTP server, how that list carries over to later visits, and what it does offline or when the
 * server never answers. Each test clears static state in CC before it starts, and any server
 * process a test starts is killed after it. The HTTP reply comes back on another thread, so tests
 * wait in idleWhile, which keeps running tasks queued on the main looper until the grid has an
 * adapter or the client gives up.
 */
package com.caltevan.myefrt.file.hide.pstr.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.caltevan.myefrt.file.hide.pstr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.Socket;

/** Runs against the more-apps stand-in, stubs/moreapps/server.py, which the hosts file of surefire's argLine reaches. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    /**
     * Stays null in tests that never call startServer, which is why stopServer checks it.
     */
    private Process server;

    @Before
    public void firstVisit() {
        // Set before every test; the offline test checks it is still true after an offline visit.
        CC.testflag = true;
        // The first test shows a fetched list is reused by later opens, so it must be cleared or
        // one test's list would reach the next.
        CC.liveMoreAppDatas = null;
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.destroy();
            // Blocks until the process has exited, so it no longer holds port 80 when the next
            // test starts a new server.
            server.waitFor();
        }
    }

    private void startServer() throws Exception {
        // inheritIO sends the script's output to the test's console; the path is resolved from the
        // working directory.
        server = new ProcessBuilder("python3", "stubs/moreapps/server.py").inheritIO().start();
        // Up to 100 tries 50 ms apart, about 5 seconds; a connection that opens means the server
        // is listening, and try-with-resources closes it at once.
        for (int attempt = 0; attempt < 100; attempt++) {
            try (Socket socket = new Socket("moreapps.example", 80)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(50);
            }
        }
        fail("the more-apps stand-in did not start");
    }

    private static MoreApps open() {
        // setup() takes the activity through create, start and resume, so its request is already
        // under way when this returns.
        return Robolectric.buildActivity(MoreApps.class).setup().get();
    }

    private static RecyclerView grid(MoreApps activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler_more);
    }

    /**
     * At most 750 rounds of 20 ms, about 15 seconds; it does not fail on timeout, so the assertion
     * that follows reports it.
     */
    private static void idleWhile(java.util.function.BooleanSupplier waiting) throws Exception {
        for (int wait = 0; wait < 750 && waiting.getAsBoolean(); wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Changes the connection status of the active network the shadow reports, which is what
        // the activity sees as online or offline.
        shadowOf(connectivity.getActiveNetworkInfo()).setConnectionStatus(online);
    }

    @Test
    public void listsTheCategorysAppsThreeToARowAndKeepsThemForLaterVisits() throws Exception {
        startServer();
        MoreApps first = open();
        idleWhile(() -> grid(first).getAdapter() == null);
        assertEquals(4, grid(first).getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid(first).getLayoutManager()).getSpanCount());
        // The expected id in the Play Store link comes from the first app in the server's data.
        grid(first).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent link = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.example.app.locker", link.getDataString());

        stopServer();
        // No waiting and no server here: the 4 items can only come from the list kept by the first
        // visit.
        assertEquals(4, grid(open()).getAdapter().getItemCount());
    }

    @Test
    public void withTheServerDownTheScreenStaysEmpty() throws Exception {
        MoreApps activity = open();
        // No server was started, so the HTTP client retries; its fifth retry log means failure is
        // near, then 500 ms and one more idle let its failure callback run.
        idleWhile(() -> ShadowLog.getLogsForTag("AsyncHttpRH").stream()
                .noneMatch(log -> log.msg.equals("Request retry no. 5")));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(grid(activity).getAdapter());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anOfflineFirstVisitFetchesOnTheNextOnlineOne() throws Exception {
        setOnline(false);
        // Offline, no request is made, and the grid stays without an adapter.
        assertNull(grid(open()).getAdapter());
        assertTrue(CC.testflag);

        startServer();
        setOnline(true);
        MoreApps online = open();
        // The offline visit did not mark the list as fetched, so this online visit makes the
        // request.
        idleWhile(() -> grid(online).getAdapter() == null);
        assertEquals(4, grid(online).getAdapter().getItemCount());
    }

    @Test
    public void noOpensMainYesClosesAndBackIsIgnored() {
        // Offline so that no request is made while the buttons are tested.
        setOnline(false);
        MoreApps activity = open();
        // Back is swallowed: the activity neither finishes nor opens anything.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_no).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        MoreApps other = open();
        other.findViewById(R.id.iv_yes).performClick();
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
