package nano.vpn.core.split.dao

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import G1.*
import G1.j_2
import G1.l_2
import G1.t_2
import K1.d_2
import storage.SpeedTestConfig
import storage.VpnSpacing

class SplitTunnelingDatabase_Impl : SplitTunnelingDatabase() {
    @Volatile
    private var _DAO: SpeedTestConfig? = null

    override fun d(): l_2 {
        // Empty maps: this database declares no shadow tables and no views.
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return l_2(this, shadowTablesMap, viewTables, "AppEntity")
    }

    override fun e(config: G1.d_2): d_2 {
        // The two hash strings are schema identity hashes checked when opening; changing the
        // schema without updating them fails validation.
        val openCallback = t_2(
            config,
            VpnSpacing(this),
            "fa23200f6a2ba490233419579e6e3a86",
            "0cd0c9628551907b22081a8066cfd60f"
        )
        val sqliteConfig = j_2(config.a, config.b, openCallback, false)
        return config.c.e(sqliteConfig)
    }

    /**
     * No migrations are supplied, so any version change has nothing to migrate with.
     */
    override fun f(autoMigrationSpecs: LinkedHashMap<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    override fun h(): Set<Class<out AutoMigrationSpec>> {
        return HashSet<Class<out AutoMigrationSpec>>()
    }

    /**
     * Maps the DAO class to its type converter list, which is empty here.
     */
    override fun i(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        map.put(SpeedTestConfig::class.java, emptyList<Class<*>>())
        return map
    }

    override fun getDao(): SpeedTestConfig {
        // Double-checked locking: the volatile read skips the lock once set, and the second check
        // inside prevents creating two DAOs.
        return _DAO ?: run {
            synchronized(this) {
                _DAO ?: SpeedTestConfig(this).also { _DAO = it }
            }
        }
    }
}
