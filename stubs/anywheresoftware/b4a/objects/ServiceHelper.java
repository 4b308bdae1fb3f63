// Stand-in for the B4A runtime.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    public static void init() {
        StarterHelper.created = false;
        StarterHelper.waiting = null;
    }

    public static class StarterHelper {
        static boolean created;
        static Runnable waiting;

        public static boolean runWaitForLayouts() {
            created = true;
            if (waiting != null) {
                waiting.run();
            }
            return true;
        }

        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            if (created) {
                handleStart.run();
            }
            return created;
        }

        public static void addWaitForLayout(Runnable runnable) {
            waiting = runnable;
        }

        public static void removeWaitForLayout() {
            waiting = null;
        }

        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            Intent inner = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
            return AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), inner == null ? intent : inner);
        }

        /**
         * Always calls startService and ignores the foreground flag, whereas the B4A runtime uses
         * startForegroundService for foreground starts on newer Android versions.
         */
        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> ba) {
            context.startService(intent);
        }
    }
}
