package storage

import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nano.vpn.core.split.dao.AppEntity

/**
 * DAO of SplitTunnelingDatabase: the stored split-tunnelling choices, one row per package.
 */
class SpeedTestConfig(private val database: RoomDatabase) {

    /** The stored apps whose allowed flag equals allowedOnly. */
    suspend fun loadEntities(allowedOnly: Boolean): List<AppEntity> = withContext(Dispatchers.IO) {
        // The flag is stored as an integer, so true binds as 1 and false as 0.
        val args = arrayOf<Any?>(if (allowedOnly) 1 else 0)
        // use closes the cursor even when reading throws.
        database.query("SELECT `pkg`, `isAllowed` FROM `AppEntity` WHERE `isAllowed` = ?", args).use { cursor ->
            val entities = ArrayList<AppEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // Columns are read by position in SELECT order: 0 is pkg, 1 is isAllowed; any
                // non-zero value reads as allowed.
                entities.add(AppEntity(cursor.getString(0), cursor.getInt(1) != 0))
            }
            entities
        }
    }

    /** Stores the choice for one package, replacing an earlier one. */
    suspend fun saveEntity(entity: AppEntity) {
        withContext(Dispatchers.IO) {
            database.runInTransaction(Callable {
                // pkg is the primary key, so INSERT OR REPLACE overwrites the row of a package
                // already stored.
                database.compileStatement("INSERT OR REPLACE INTO `AppEntity` (`pkg`, `isAllowed`) VALUES (?, ?)").use { statement ->
                    statement.bindString(1, entity.packageName)
                    statement.bindLong(2, if (entity.allowed) 1L else 0L)
                    statement.executeInsert()
                }
            })
        }
    }
}
