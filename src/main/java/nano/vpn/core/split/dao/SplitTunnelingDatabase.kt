package nano.vpn.core.split.dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import storage.SpeedTestConfig

/**
 * Room database holding the split-tunnelling exceptions (table AppEntity). Room builds the
 * hand-lowered SplitTunnelingDatabase_Impl, found by name, which overrides RoomDatabase's own
 * hooks.
 */
abstract class SplitTunnelingDatabase : RoomDatabase() {
    abstract fun getDao(): SpeedTestConfig

    override fun clearAllTables() {
        // False means the clear skips foreign-key handling; only the rows of AppEntity are
        // removed.
        performClear(false, "AppEntity")
    }

    /** Called by the open delegate once the file is open; Room itself runs the callbacks. */
    internal fun onOpened(db: SupportSQLiteDatabase) {
        // Must run once the file is open, so that table changes are tracked.
        internalInitInvalidationTracker(db)
    }
}
