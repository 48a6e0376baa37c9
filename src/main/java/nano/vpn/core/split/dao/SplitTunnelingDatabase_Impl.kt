/*
 * Room database implementation over the single AppEntity table. It builds the SQLite open helper
 * with VpnSpacing as the open callback's delegate, reports no auto-migrations, and hands out one
 * lazily created SpeedTestConfig DAO.
 */
package nano.vpn.core.split.dao

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import storage.SpeedTestConfig
import storage.VpnSpacing

class SplitTunnelingDatabase_Impl : SplitTunnelingDatabase() {
    @Volatile
    private var _DAO: SpeedTestConfig? = null

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        // Only AppEntity is tracked, with no shadow or view tables, so invalidation observers fire
        // for changes to that table alone.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "AppEntity")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openCallback = RoomOpenHelper(
            config,
            VpnSpacing(this),
            "fa23200f6a2ba490233419579e6e3a86",
            "0cd0c9628551907b22081a8066cfd60f"
        )
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, openCallback, false)
        // The !! throws if the configuration carries no open-helper factory.
        return config.sqliteOpenHelperFactory!!.create(sqliteConfig)
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet<Class<out AutoMigrationSpec>>()
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        // Declares SpeedTestConfig as a DAO that needs no type converters.
        map.put(SpeedTestConfig::class.java, emptyList<Class<*>>())
        return map
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the DAO exists, and the second
     * check inside synchronized keeps two racing threads from each building one.
     */
    override fun getDao(): SpeedTestConfig {
        return _DAO ?: run {
            synchronized(this) {
                _DAO ?: SpeedTestConfig(this).also { _DAO = it }
            }
        }
    }
}
