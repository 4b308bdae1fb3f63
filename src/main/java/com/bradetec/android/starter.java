/*
 * Android service that sets up the shared process state and turns service lifecycle callbacks into
 * named events. On first creation it builds the static BA, runs main's process-global
 * initialization by reflection, and loads this class's handler methods, which handleStart later
 * finds by name in htSubs. Start requests either run handleStart at once or are queued until
 * StarterHelper's layout wait ends. The static handlers subscribe to topics, stop automatic
 * foreground mode and hide the app from recents before exiting, while a nested receiver forwards
 * broadcasts into the service.
 */
package com.bradetec.android;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class starter extends Service {
    /**
     * The static strings below stay empty until _process_globals assigns them.
     */
    public static String configText0 = "";
    public static String configText5 = "";
    public static String configText6 = "";
    public static String configText7 = "";
    public static String configTextA = "";
    public static String configTextB = "";
    public static String configTextC = "";
    /**
     * Set in onCreate and read by _service_start to reach the instance's serviceHelper.
     */
    static starter mostCurrent;
    /**
     * Shared by every instance of the service; once non-null, onCreate skips the one-time process
     * setup when the service is created again.
     */
    public static BA processBA;
    private ServiceHelper serviceHelper;
    public Common __c = null;
    public dateutils dateUtilsModule = null;
    public main mainModule = null;
    public geral geralModule = null;
    public firebasemessaging firebaseMessagingModule = null;
    public proverbios proverbiosModule = null;
    public f fModule = null;
    public daltonismo daltonismoModule = null;
    public todo todoModule = null;
    public httputils2service httpUtils2ServiceModule = null;

    public static Class<?> getObject() {
        return starter.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (starter.processBA == null) {
            // The new BA is assigned inside the condition, so processBA is set whether or not
            // shell mode raises the SHELL event.
            if (BA.isShellModeRuntimeCheck(starter.processBA = new BA(this, null, null, "com.bradetec.android",
                    "com.bradetec.android.starter"))) {
                starter.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Any failure to find or invoke main.initializeProcessGlobals is rethrown
                // unchecked, which aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                        .invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            starter.processBA.loadHtSubs(getClass());
            ServiceHelper.init();
        }
        // A new helper is made for each instance, even when processBA is reused from an earlier
        // creation.
        serviceHelper = new ServiceHelper(this);
        starter.processBA.service = this;
        if (BA.isShellModeRuntimeCheck(starter.processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.bradetec.android.starter", processBA, serviceHelper,
                    Common.Density);
        }
        starter.processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        starter.processBA.raiseEvent(null, "service_create");
        starter.processBA.runHook("oncreate", this, null);
        // When runWaitForLayouts returns false, the service stops itself right after raising
        // service_create.
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
            BA.LogInfo("stopping spontaneous created service");
            stopSelf();
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // The legacy callback goes through onStartCommand with zero flags and startId.
        onStartCommand(intent, 0, 0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When StarterHelper does not accept the start, the queued runnable raises service_create
        // again, runs handleStart, then removes itself from the wait list.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                starter.this.handleStart(intent);
            }
        })) {
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                @Override
                public void run() {
                    starter.processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    starter.processBA.raiseEvent(null, "service_create");
                    starter.this.handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        // The hook runs in both branches, so it can fire before a queued start has run.
        processBA.runHook("onstartcommand", this, new Object[]{intent, flags, startId});
        // Not sticky: the system does not restart the service with a null intent after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        processBA.raiseEvent(null, "service_taskremoved");
    }

    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (starter) Start **");
        // The handler's parameter count decides whether an IntentWrapper is built; _service_start
        // takes one argument, so the wrapped-intent branch applies to it.
        Method method = processBA.htSubs.get("service_start");
        if (method != null) {
            if (method.getParameterTypes().length > 0) {
                IntentWrapper wrapper = ServiceHelper.StarterHelper.handleStartIntent(intent, serviceHelper, processBA);
                processBA.raiseEvent(null, "service_start", wrapper);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }

    @Override
    public void onTimeout(int startId) {
        BA.LogInfo("** Service (starter) Timeout **");
        // The timeout startId reaches the handler inside a Map under the key "StartId".
        Map map = new Map();
        map.Initialize();
        map.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", map);
    }

    @Override
    public void onDestroy() {
        // No teardown is done, so processBA and mostCurrent still point at this service
        // afterwards.
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    // Decodes the module's configuration strings.
    public static String _process_globals() throws Exception {
        // Each call passes main.decodeString a byte array and an integer key; the results stay in
        // the public static fields for the life of the process.
        configText5 = main.decodeString(new byte[]{}, 700798);
        configText6 = main.decodeString(new byte[]{},
                78138);
        configText7 = main.decodeString(new byte[]{}, 439107);
        configText0 = main.decodeString(new byte[]{}, 19647);
        configTextA = main.decodeString(new byte[]{}, 844242);
        configTextB = main.decodeString(new byte[]{},
                661046);
        configTextC = main.decodeString(new byte[]{}, 884814);
        return "";
    }

    /**
     * Reaches ActivityManager through JavaObject reflection, marks the first app task as excluded
     * from recents, then exits; with no tasks, or an uninitialized list, it only exits.
     */
    public static String _remove_recents() throws Exception {
        JavaObject object = new JavaObject();
        object.InitializeContext(processBA);
        JavaObject activityManager = AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                object.RunMethod("getSystemService", new Object[]{"activity"}));
        List list = AbsObjectWrapper.ConvertToWrapper(new List(),
                activityManager.RunMethod("getAppTasks", (Object[]) Common.Null));
        if (list.IsInitialized() && list.getSize() > 0) {
            AbsObjectWrapper.ConvertToWrapper(new JavaObject(), list.Get(0))
                    .RunMethod("setExcludeFromRecents", new Object[]{true});
        }
        Common.ExitApplication();
        return "";
    }

    /**
     * Restarts main in a new, cleared task excluded from recents, with the boolean extra "exitapp"
     * set to true; each flag is ORed onto the flags already set.
     */
    public static String _remove_recentsantigo() throws Exception {
        IntentWrapper wrapper = new IntentWrapper();
        wrapper.Initialize("android.intent.action.MAIN", "");
        wrapper.SetComponent(B4AApplication.getPackageName() + "/.main");
        wrapper.setFlags(Bit.Or(wrapper.getFlags(), Intent.FLAG_ACTIVITY_NEW_TASK));
        wrapper.setFlags(Bit.Or(wrapper.getFlags(), Intent.FLAG_ACTIVITY_CLEAR_TASK));
        wrapper.setFlags(Bit.Or(wrapper.getFlags(), Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
        wrapper.PutExtra("exitapp", true);
        Common.StartActivity(processBA, wrapper.getObject());
        return "";
    }

    public static String _service_create() throws Exception {
        // Queued rather than called directly, so SubscribeToTopics runs after this event returns.
        Common.CallSubDelayed(processBA, firebasemessaging.getObject(), "SubscribeToTopics");
        return "";
    }

    public static String _service_start(IntentWrapper wrapper) throws Exception {
        // Depends on onCreate having set mostCurrent before any start event is raised.
        mostCurrent.serviceHelper.StopAutomaticForeground();
        return "";
    }

    public static boolean _application_error(B4AException e, String s) throws Exception {
        // Returns true for every error and ignores both arguments.
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported.
        return null;
    }

    public static class starter_BR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            Intent serviceIntent = new Intent(context, starter.class);
            if (intent != null) {
                // A null broadcast intent still starts the service, just without the wrapped
                // original.
                serviceIntent.putExtra("b4a_internal_intent", intent);
            }
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, serviceIntent, true, BA.class);
        }
    }
}
