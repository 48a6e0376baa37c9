package app.alretia

import android.content.Context
import android.content.pm.PackageManager

/**
 * Gives the split-tunnelling code the package manager of the app context.
 */
class NetworkInfoProvider(val context: Context) {
    /**
     * This is read on each access, so it always follows [context]'s package manager.
     */
    val packageManager: PackageManager
        get() = context.packageManager
}
