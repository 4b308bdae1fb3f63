// Stand-in for the B4A runtime.
package anywheresoftware.b4a;

import android.app.Service;
import android.content.Context;
import android.util.Log;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;

import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
    public static Context applicationContext;
    public final Context context;
    public final HashMap<String, Method> htSubs = new HashMap<>();
    public Service service;
    private boolean paused = true;

    public BA(Context context, Object vg, Object sharedProcessBA, String packageName, String className) {
        this.context = context;
        applicationContext = context.getApplicationContext();
        Common.Density = context.getResources().getDisplayMetrics().density;
    }

    public void loadHtSubs(Class<?> module) {
        for (Method method : module.getDeclaredMethods()) {
            if (method.getName().startsWith("_")) {
                htSubs.put(method.getName().substring(1), method);
            }
        }
        if (htSubs.containsKey("application_error")) {
            Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                Object passOn = raiseEvent2(null, true, "application_error", false, new B4AException(error),
                        Log.getStackTraceString(error));
                if (Boolean.TRUE.equals(passOn) && previous != null) {
                    previous.uncaughtException(thread, error);
                }
            });
        }
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        Method method = htSubs.get(event);
        if (method == null || (paused && !allowDuringPause)) {
            return null;
        }
        try {
            return method.invoke(null, params);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setActivityPaused(boolean paused) {
        this.paused = paused;
    }

    public void runHook(String hook, Object target, Object[] args) {
        raiseEvent2(target, true, hook, false, args);
    }

    public static void LogInfo(String message) {
        Log.i("B4A", message);
    }

    /**
     * Always returns false in this stub, whereas the B4A runtime reports whether the app runs in
     * its debug shell mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }
}
