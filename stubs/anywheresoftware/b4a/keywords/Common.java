// Stand-in for the B4A runtime.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import anywheresoftware.b4a.BA;

public class Common {
    public static final Object Null = null;
    public static float Density;

    public static void ExitApplication() {
        Process.killProcess(Process.myPid());
    }

    public static void StartActivity(BA ba, Object intent) {
        ba.context.startActivity((Intent) intent);
    }

    public static void CallSubDelayed(BA ba, Object module, String sub) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                ((Class<?>) module).getMethod("_" + sub.toLowerCase()).invoke(null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
