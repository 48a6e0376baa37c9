package storage

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import nano.vpn.core.split.dao.SplitTunnelingDatabase

/**
 * Open delegate of SplitTunnelingDatabase (schema version 1): creates and drops the AppEntity
 * table and hands the opened file back to the database.
 */
class VpnSpacing(private val database: SplitTunnelingDatabase) : RoomOpenHelper.Delegate(1) {
    /**
     * IF NOT EXISTS makes a second run on an existing file harmless.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        // pkg as primary key keeps one row per package.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppEntity` (`pkg` TEXT NOT NULL, `isAllowed` INTEGER NOT NULL, PRIMARY KEY(`pkg`))")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `AppEntity`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        // Nothing beyond the tables; Room runs the builder's callbacks itself.
    }

    /**
     * Hands the opened db back to the database object.
     */
    override fun onOpen(db: SupportSQLiteDatabase) {
        database.onOpened(db)
    }
}
