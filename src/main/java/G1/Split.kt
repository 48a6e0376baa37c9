package G1

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

// Room names used by the hand-lowered SplitTunnelingDatabase_Impl.
typealias d_2 = androidx.room.DatabaseConfiguration
typealias l_2 = androidx.room.InvalidationTracker
typealias t_2 = androidx.room.RoomOpenHelper
typealias j_2 = SupportSQLiteOpenHelper.Configuration

val d_2.a: Context get() = context
val d_2.b: String? get() = name
val d_2.c: SupportSQLiteOpenHelper.Factory get() = sqliteOpenHelperFactory!!

fun SupportSQLiteOpenHelper.Factory.e(configuration: j_2): SupportSQLiteOpenHelper = create(configuration)
