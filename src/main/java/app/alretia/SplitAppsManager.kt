/*
 * Holds split-tunnelling state and turns it into app lists. The mode is kept behind a lazily
 * created SplitTunnelingAppListUpdater and is read and written on the IO dispatcher. Per-app
 * choices are kept in the EntityStore. fetchSplitApps chains loadAppInfos, buildAppInfos and
 * filterApps: stored entries are resolved to labels and icons, launcher apps are added, then the
 * lists are filtered by query and de-duplicated.
 */
package app.alretia

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import app.splitstore.EntityStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nano.vpn.core.split.dao.AppEntity
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class SplitAppsManager(
    val context: Context,
    val entityStore: EntityStore,
    val contextProvider: NetworkInfoProvider
) : SplitTunnelingSource {

    val packageManager: PackageManager = context.packageManager
    /**
     * lazy defers creating the updater, which receives this manager, until the mode is first
     * loaded or saved.
     */
    private val modeStore: Lazy<SplitTunnelingAppListUpdater> = lazy { SplitTunnelingAppListUpdater(this, context) }

    internal suspend fun loadSplitMode(): SplitTunnelingMode = withContext(Dispatchers.IO) {
        modeStore.value.loadMode()
    }

    internal suspend fun saveSplitMode(mode: SplitTunnelingMode) = withContext(Dispatchers.IO) {
        modeStore.value.saveMode(mode)
    }

    /** Stores the user's choice for one app. */
    suspend fun saveApp(entity: AppEntity) {
        entityStore.saveEntity(entity)
    }

    override suspend fun getSplitTunnelingInfo(): SplitTunnelingInfo {
        val mode = loadSplitMode()
        // The flag is true unless the mode is ALLOW_BY_DEFAULT. Only in that case is loadEntities
        // called with allowedOnly = false.
        val allowed = mode != SplitTunnelingMode.ALLOW_BY_DEFAULT
        val entities = entityStore.loadEntities(allowedOnly = allowed)

        val packages = ArrayList<String>()
        for (entity in entities) {
            packages.add(entity.packageName)
        }

        return SplitTunnelingInfo(mode, packages.toMutableList())
    }

    internal suspend fun loadAppInfos(allowedOnly: Boolean) =
        entityStore.loadEntities(allowedOnly)
            .mapNotNull { entity ->
                val pkgName = entity.packageName
                // getApplicationInfo throws for a package that is no longer installed. The null
                // then makes mapNotNull drop the entry, while the stored entity itself is left in
                // the store.
                val info = try {
                    contextProvider.packageManager.getApplicationInfo(pkgName, 0)
                } catch (e: Exception) {
                    null
                }
                info?.let {
                    SplitAppInfo(
                        info.packageName,
                        info.loadLabel(contextProvider.packageManager).toString(),
                        "android.resource://" + info.packageName + "/" + info.icon,
                        entity.allowed
                    )
                }
            }

    internal fun filterApps(data: List<SplitAppInfo>, query: String): ImmutableList<SplitAppInfo> {
        // skip this app itself and apps whose name does not start with the query
        val filtered = data
            .filter { 
                // regionMatches from index 0 over query.length is a case-insensitive prefix test.
                // For example, "ma" matches "Maps". An empty query matches every name, and a query
                // longer than the name matches none.
                it.pkg != "nano.vpn.fast.free.secure"
                        && it.displayName.regionMatches(0, query, 0, query.length, ignoreCase = true)
            }

        val arrayList = ArrayList<SplitAppInfo>()

        // Keeps only the first entry seen for each package, scanning the kept list for each item.
        filtered.forEach { splitAppInfo ->
            if (arrayList.none { existing -> existing.pkg == splitAppInfo.pkg }) {
                arrayList.add(splitAppInfo)
            }
        }

        return arrayList.toImmutableList()
    }

    internal fun buildAppInfos(mainIntentResolveInfos: List<ResolveInfo>, maybeStored: ImmutableList<SplitAppInfo>, allowedByDefault: Boolean): ArrayList<SplitAppInfo> {
        val appInfos = ArrayList<SplitAppInfo>()

        mainIntentResolveInfos.forEach { info ->
            val exists = maybeStored.any { it.pkg == info.activityInfo.packageName }
            var newAppInfo: SplitAppInfo? = null
            if (!exists) {
                newAppInfo = SplitAppInfo(
                    info.activityInfo.packageName,
                    info.loadLabel(contextProvider.packageManager).toString(),
                    "android.resource://" + info.activityInfo.applicationInfo.packageName + "/" + info.activityInfo.applicationInfo.icon,
                    allowedByDefault
                )
            }
            newAppInfo?.let { info -> appInfos.add(info) }
        }

        return appInfos
    }
}
