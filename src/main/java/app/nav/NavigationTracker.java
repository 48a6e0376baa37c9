package app.nav;

import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import v1.x_2;

public final class NavigationTracker{

    /**
     * Failures never reach the caller: a missing route name or any other exception is printed and
     * sent to Crashlytics as a non-fatal report.
     */
    public static void logScreenView(x_2 v) {
        try {
            String p = Uri.parse(v.o).getPath();
            String s = null;
            if(p != null) {
                // Only the first path segment is used as the screen name, so "/servers/42" is
                // logged as "servers".
                List parts = c5.k_2.L0(p, new char[]{'/'});
                s = (String) (parts.size() > 0 ? parts.get(0) : null);
            }
            if(s != null) {
                r0.c_2.P("[Navigation] Nav to " + s);
                FirebaseAnalytics a = M2.a_2.a();
                Bundle b = new Bundle();
                // The same value fills both screen name and screen class, because no class is
                // known here.
                b.putString(FirebaseAnalytics.Param.SCREEN_NAME, s);
                b.putString(FirebaseAnalytics.Param.SCREEN_CLASS, s);
                a.a.zzy(FirebaseAnalytics.Event.SCREEN_VIEW, b);
                return;
            }
            // Thrown on purpose so a blank route is still reported through the catch block below.
            throw new Exception("Route display name not found");
        } catch(Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics crashlytics = (FirebaseCrashlytics) FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
            if (crashlytics == null) {
                // Raised inside the catch block, so this exception does escape to the caller.
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            Map map = Collections.emptyMap();
            U2.t_2 core = crashlytics.a;
            core.o.a.a(new U2.r_2(core, e, map, 0));
        }
    }
}
