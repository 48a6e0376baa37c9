/*
 * Turns navigation destination changes into analytics screen views. Each change hands the
 * destination to logScreenView. That method takes the first part of the route's URI path as the
 * screen name, logs it, and sends a SCREEN_VIEW event with that name as both screen name and
 * screen class. Any exception along the way is printed and recorded through Crashlytics.
 */
package app.nav;

import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.analytics2.FirebaseAnalyticsHolder;
import app.util.AppLogKt;

public final class NavigationTracker implements NavController.OnDestinationChangedListener {

    /** Logs each destination the controller moves to. */
    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        logScreenView(destination);
    }

    public static void logScreenView(NavDestination destination) {
        try {
            // Only the path part of the route is kept. For example, a route "speedtest?mode=1"
            // gives the path "speedtest".
            String path = Uri.parse(destination.getRoute()).getPath();
            String screenName = null;
            if(path != null) {
                List parts = c5.Texts.split(path, new char[]{'/'});
                // The first piece of the path split on '/' becomes the screen name. An empty
                // result leaves the name null.
                screenName = (String) (parts.size() > 0 ? parts.get(0) : null);
            }
            if(screenName != null) {
                AppLogKt.logInfo("[Navigation] Nav to " + screenName);
                FirebaseAnalytics analytics = FirebaseAnalyticsHolder.getAnalytics();
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
                params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName);
                analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
                return;
            }
            // Reached when the path is null or the split yields nothing. It is thrown so the catch
            // block records it like any other failure.
            throw new Exception("Route display name not found");
        } catch(Exception e) {
            e.printStackTrace();
            // Crashlytics is fetched from the default FirebaseApp. If that component is absent, a
            // NullPointerException leaves this method and the original exception is not recorded.
            FirebaseCrashlytics crashlytics = (FirebaseCrashlytics) FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            crashlytics.recordException(e);
        }
    }
}
