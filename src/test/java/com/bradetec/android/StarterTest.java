/*
 * Robolectric tests for the launch path from main to the starter service, the starter's broadcast
 * receiver, its recents handling, its uncaught-error handler and its lifecycle callbacks. They run
 * against the stub runtime and stub Firebase classes, and read back what the Robolectric shadows
 * recorded (started services and activities, killed processes, stopped foreground, excluded
 * tasks). Before each test starter.processBA is set back to null, so the static field starts empty
 * in every test.
 */
package com.bradetec.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class StarterTest {
    /**
     * Services and activities started from the receiver and the service are recorded on this
     * application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        starter.processBA = null;
    }

    @Test
    public void launchStartsStarterWhichSubscribesToGeneral() {
        // The stub keeps topics in a static set shared by every test, so it is emptied first and
        // the final check only passes if this launch subscribed.
        FirebaseMessaging.topics.clear();
        main activity = Robolectric.buildActivity(main.class).create().get();
        // main.onCreate called startService; the shadow only records that intent, so the test must
        // start the service itself.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(starter.class.getName(), started.getComponent().getClassName());
        // Flags 0 and start id 1 are passed as for a first plain start of the service.
        Robolectric.buildService(starter.class, started).create().startCommand(0, 1);
        // Runs anything the service posted to the main looper before the topic set is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FirebaseMessaging.topics.contains("general"));
    }

    @Test
    public void startCommandStopsAutomaticForeground() {
        // The stub's StopAutomaticForeground calls stopForeground, and the shadow marks the
        // service as foreground-stopped.
        starter service = Robolectric.buildService(starter.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void broadcastStartsStarterWithTheBroadcastInside() {
        // The receiver must forward the broadcast by starting starter with the original intent
        // wrapped under "b4a_internal_intent".
        new starter.starter_BR().onReceive(app, new Intent("PING"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(starter.class.getName(), started.getComponent().getClassName());
        assertEquals("PING", ((Intent) started.getParcelableExtra("b4a_internal_intent")).getAction());
        // With a null broadcast the forwarded service intent must carry no wrapped extra.
        new starter.starter_BR().onReceive(app, null);
        assertFalse(shadowOf(app).getNextStartedService().hasExtra("b4a_internal_intent"));
    }

    @Test
    public void removeRecentsExcludesTheFirstTaskAndExits() throws Exception {
        // With no app tasks listed, _remove_recents is expected to end the process; ShadowProcess
        // records the kill instead of stopping the test JVM.
        Robolectric.buildService(starter.class).create();
        starter._remove_recents();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        // Once one task is listed, the same call must mark that task as excluded from recents.
        shadowOf(app.getSystemService(ActivityManager.class)).setAppTasks(java.util.List.of(task));
        starter._remove_recents();
        assertTrue(shadowOf(task).isExcludedFromRecents());
    }

    @Test
    public void removeRecentsAntigoRestartsMainWhichFinishes() throws Exception {
        Robolectric.buildService(starter.class).create();
        starter._remove_recentsantigo();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(main.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, intent.getFlags());
        // main calls finish() only when "exitapp" is true, so isFinishing shows the restart intent
        // carried that extra.
        assertTrue(Robolectric.buildActivity(main.class, intent).create().get().isFinishing());
    }

    @Test
    public void uncaughtErrorGoesOnToThePreviousHandler() {
        Throwable[] seen = new Throwable[1];
        // This handler only records what it receives, so seen[0] shows whether the new handler
        // passed the error on.
        Thread.UncaughtExceptionHandler previous = (thread, error) -> seen[0] = error;
        Thread.setDefaultUncaughtExceptionHandler(previous);
        Robolectric.buildService(starter.class).create();
        // Creating the service must replace the default handler, as the stub BA does when starter
        // has an application_error sub.
        assertNotSame(previous, Thread.getDefaultUncaughtExceptionHandler());
        RuntimeException error = new RuntimeException();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        // The stub BA passes the error on only when application_error returns Boolean.TRUE, so
        // this also checks that return value.
        assertSame(error, seen[0]);
    }

    @Test
    public void timeoutTaskRemovedAndDestroyDoNotFail() {
        starter service = Robolectric.buildService(starter.class).create().get();
        // There are no assertions; the test passes as long as none of these callbacks throws.
        service.onTimeout(1);
        service.onTaskRemoved(new Intent());
        service.onDestroy();
    }
}
