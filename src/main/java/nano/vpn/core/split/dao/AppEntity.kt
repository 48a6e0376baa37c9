/*
 * Room row mapping a package name, the primary key, to an allowed flag, so the table holds at most
 * one flag per package.
 */
package nano.vpn.core.split.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AppEntity")
class AppEntity(
    @PrimaryKey @ColumnInfo(name = "pkg") val packageName: String,
    @ColumnInfo(name = "isAllowed") val allowed: Boolean
) {
    override fun toString(): String = "AppEntity(pkg=${this.packageName}, isAllowed=${this.allowed})"
    /**
     * Hash is allowed.hashCode() + 31 * packageName.hashCode(), which agrees with equals because
     * both use the same two fields.
     */
    override fun hashCode(): Int = this.allowed.hashCode() + (this.packageName.hashCode() * 31)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppEntity) return false
        return this.packageName == other.packageName && this.allowed == other.allowed
    }
}
