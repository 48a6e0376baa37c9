/*
 * Registers fake installed apps in Robolectric's package manager so that code querying launcher
 * activities finds them in tests. Each call adds a package and its launcher entries to the same
 * shadow package manager, so the calls accumulate for the rest of the test.
 */
package split

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import org.robolectric.Shadows.shadowOf

/** Installs an app with one launcher activity per name in [activities] ("Main" when none is named). */
fun installLauncherApp(context: Context, pkg: String, label: String, vararg activities: String) {
    val appInfo = ApplicationInfo().apply {
        packageName = pkg
        nonLocalizedLabel = label
    }
    shadowOf(context.packageManager).installPackage(PackageInfo().apply {
        packageName = pkg
        applicationInfo = appInfo
    })
    val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    // An app with no named activities still gets one launcher entry, called Main, so it shows up
    // in launcher queries. Two names, such as Month and Week, give two entries for one package.
    for (activity in activities.ifEmpty { arrayOf("Main") }) {
        shadowOf(context.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
            nonLocalizedLabel = label
            activityInfo = ActivityInfo().apply {
                packageName = pkg
                name = activity
                applicationInfo = appInfo
            }
        })
    }
}
