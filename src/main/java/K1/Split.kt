package K1

// SupportSQLite name used by the hand-lowered SplitTunnelingDatabase_Impl.
typealias d_2 = androidx.sqlite.db.SupportSQLiteOpenHelper
