/*
 * Builds the allowed and disallowed app lists for the split-tunnelling screen, off the main thread
 * on the default dispatcher. The stored choices fill one side. Launcher activities whose package
 * is not already stored fill the other side, marked with the mode's default. Both sides then go
 * through filterApps.
 */
package app.alretia

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.collections.immutable.ImmutableList

internal suspend fun SplitAppsManager.fetchSplitApps(query: String): SplitAppsList =
    withContext(Dispatchers.Default) {
        val mode = loadSplitMode()
        val allowedByDefault = mode == SplitTunnelingMode.ALLOW_BY_DEFAULT

        val pm = packageManager

        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)

        // MATCH_ALL returns every launcher activity. A package with several such activities yields
        // several entries, which filterApps later reduces to one.
        val mainIntentResolveInfos: List<ResolveInfo> = pm.queryIntentActivities(
            intent, PackageManager.MATCH_ALL
        )

        var allowed: ImmutableList<SplitAppInfo>
        var disallowed: ImmutableList<SplitAppInfo>
        // In any mode other than ALLOW_BY_DEFAULT, the stored entries are the allowed side and
        // unstored launcher apps default to disallowed.
        if (!allowedByDefault) {
            val storedAppList: List<SplitAppInfo> = loadAppInfos(allowedOnly = true)
            allowed = filterApps(storedAppList, query)
            disallowed = filterApps(buildAppInfos(mainIntentResolveInfos, allowed, allowedByDefault = false), query)
        } else {
            val storedAppList: List<SplitAppInfo> = loadAppInfos(allowedOnly = false)
            disallowed = filterApps(storedAppList, query)
            allowed = filterApps(buildAppInfos(mainIntentResolveInfos, disallowed, allowedByDefault = true), query)
        }

        return@withContext SplitAppsList(allowed, disallowed)
    }
