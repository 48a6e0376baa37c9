package nano.vpn

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import app.analytics2.FirebaseAnalyticsHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.sessions.SessionLifecycleService
import org.mockito.Mockito
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** One event as the app sent it: its name and parameters (null when none). */
data class LoggedEvent(val name: String, val params: Bundle?)

/**
 * The events the app logs from here on, oldest first, read from its calls on the real FirebaseAnalytics:
 * a spy on the real instance takes its place in the app, and keeps a copy of each event as it is sent.
 */
fun recordAnalytics(context: Context): List<LoggedEvent> {
    /**
     * Copy-on-write, because events may be logged from background threads while the test reads the
     * list.
     */
    val events = CopyOnWriteArrayList<LoggedEvent>()
    /**
     * A spy around the real instance, so each recorded call still reaches FirebaseAnalytics.
     */
    val analytics = Mockito.spy(FirebaseAnalytics.getInstance(context))
    /**
     * The parameters are copied into a new Bundle as they arrive, so later changes by the caller
     * do not alter the record. Null stays null.
     */
    Mockito.doAnswer { events.add(LoggedEvent(it.getArgument(0), it.getArgument<Bundle?>(1)?.let(::Bundle))); it.callRealMethod() }
        .`when`(analytics).logEvent(Mockito.anyString(), Mockito.any())
    /**
     * Events logged before this assignment are not recorded.
     */
    FirebaseAnalyticsHolder.analytics = analytics
    return events
}

/**
 * Firebase's sessions service (Crashlytics' sessions), bound as Android would bind it when Firebase starts:
 * Robolectric would otherwise hand the SDK a connection without a service.
 */
fun bindFirebaseSessions(context: Context) {
    val app = context.applicationContext as android.app.Application
    // The shadow hands back the binder only for an intent equal to this one, with this action and
    // this package.
    val intent = Intent(app, SessionLifecycleService::class.java).setAction(Process.myPid().toString()).setPackage(app.packageName)
    // create() runs the service's onCreate before its binder is taken.
    val service = Robolectric.buildService(SessionLifecycleService::class.java, intent).create().get()
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, SessionLifecycleService::class.java), service.onBind(intent))
}
