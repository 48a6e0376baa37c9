/*
 * Picks one of three hand-built objects by kind each time Koin calls it.
 */
package app.di

import android.content.Context
import androidx.room.Room
import app.analytics.ConfigBlock
import app.config.hostSetting
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import nano.vpn.core.split.dao.SplitTunnelingDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definitions built by hand: 0 the HTTP client, 1 the split-tunnelling database, 2 its DAO. */
class DiDefinitions(val kind: Int, val variant: Short) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        0 -> HttpClient(OkHttp) {
            // ConfigBlock(3) runs on the client config before hostSetting installs the
            // host-rewriting plugin.
            ConfigBlock(3).invoke(this)
            hostSetting()
        }
        // Any kind other than 0 or 1 reads the DAO from this database, so the database must be in
        // the graph too.
        1 -> Room.databaseBuilder(scope.get<Context>(), SplitTunnelingDatabase::class.java, "split_tunneling").build()
        else -> scope.get<SplitTunnelingDatabase>().getDao()
    }
}
