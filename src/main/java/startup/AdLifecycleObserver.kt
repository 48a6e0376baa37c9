package startup

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ads.AdController

/**
 * Follows the started activity and, each time the process comes to the foreground, asks the ad
 * manager to show the app-open ad over it.
 */
class AdLifecycleObserver(private val adManager: AdController) :
    DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Null until an activity starts and again after it is destroyed; onStart then shows nothing.
     */
    private var currentActivity: Activity? = null

    /**
     * With no known activity there is nothing to show the ad over, so nothing happens.
     */
    override fun onStart(owner: LifecycleOwner) {
        currentActivity?.let { adManager.showAppOpenAd(it) }
    }

    override fun onActivityStarted(activity: Activity) {
        // An ad's own activity does not replace the one the ad is shown over.
        if (!adManager.showingAd) currentActivity = activity
    }

    /**
     * The identity check keeps another activity's destruction from clearing the tracked one.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    /**
     * ActivityLifecycleCallbacks requires these members; they have nothing to do here.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
