package nano.vpn.core.split.dao

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import storage.SpeedTestConfig

/**
 * Room database holding the split-tunnelling exceptions (table AppEntity). Room builds the
 * hand-lowered SplitTunnelingDatabase_Impl, found by name; the short-named members it overrides
 * are joined here to RoomDatabase's own hooks.
 */
abstract class SplitTunnelingDatabase : RoomDatabase() {
    abstract fun getDao(): SpeedTestConfig

    protected abstract fun d(): InvalidationTracker
    protected abstract fun e(config: DatabaseConfiguration): SupportSQLiteOpenHelper
    protected abstract fun f(autoMigrationSpecs: LinkedHashMap<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration>
    protected abstract fun h(): Set<Class<out AutoMigrationSpec>>
    protected abstract fun i(): Map<Class<*>, List<Class<*>>>

    override fun createInvalidationTracker(): InvalidationTracker = d()

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper = e(config)

    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = f(LinkedHashMap(autoMigrationSpecs))

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = h()

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = i()

    override fun clearAllTables() {
        performClear(false, "AppEntity")
    }

    /** Called by the open delegate once the file is open; Room itself runs the callbacks. */
    internal fun onOpened(db: SupportSQLiteDatabase) {
        internalInitInvalidationTracker(db)
    }
}
