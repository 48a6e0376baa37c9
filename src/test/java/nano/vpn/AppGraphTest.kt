/*
 * Starts the whole application under Robolectric and resolves every definition the app registered
 * in the global Koin context. Each definition is fetched by its primary type and the result is
 * checked to be of that type.
 */
package nano.vpn

import localserver.LocalServer
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import servers.close
import servers.startLocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = NanoVpnApp::class)
class AppGraphTest {

    /**
     * Clears the global Koin context so the next application start can register it again.
     */
    @After
    fun stop() = stopKoin()

    companion object {
        private lateinit var server: LocalServer

        /** The app loads the catalogue as it starts: from the local server, up before it. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startLocalServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyRegisteredDefinitionResolves() {
        val koin = GlobalContext.get()
        // Several registry keys can point at one definition, so duplicates are removed before
        // resolving.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        // Keeps an empty or near-empty registry from letting the loop pass with nothing checked.
        assertTrue(definitions.size > 30)
        for (definition in definitions) {
            val instance: Any = koin.get(definition.primaryType)
            assertTrue(definition.primaryType.isInstance(instance))
        }
    }
}
