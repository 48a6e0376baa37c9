/*
 * Loads the server catalogue from a LocalServer through a ServerInfoRepository built on
 * testClient. It checks the decoded ids, credential kinds, paid flags and id lookups. It also
 * counts requests to prove that the list and the lookups share one fetch. The server and the host
 * property are set up before each test and cleared after it.
 */
package servers

import credentials.EmptyCredentials
import credentials.OutlineCredentials
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import localserver.VpnServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import serverinfo.OutlineVpnServerInfo
import serverinfo.ServerInfoRepository

class CatalogueTest {
    private lateinit var server: LocalServer

    @Before
    fun start() {
        server = startLocalServer()
    }

    @After
    fun stop() = server.close()

    @Test
    fun catalogueIsFetchedOnceAndDecoded() = runBlocking {
        val repository = ServerInfoRepository(testClient())

        // Every entry is cast to OutlineVpnServerInfo, so an entry of any other kind fails the
        // test with a ClassCastException.
        val servers = repository.loadServers().map { it as OutlineVpnServerInfo }

        assertEquals(listOf(1, 2, 3, 4, 5, 6), servers.map { it.serverId })
        // Free servers carry their Outline key, paid ones get theirs with the subscription.
        assertEquals(
            listOf(OutlineCredentials::class, OutlineCredentials::class, OutlineCredentials::class, EmptyCredentials::class, EmptyCredentials::class, EmptyCredentials::class),
            servers.map { it.credentials::class },
        )
        // Ids 1 to 3 are free and 4 to 6 are paid, which matches the credential kinds above.
        assertEquals(listOf(false, false, false, true, true, true), servers.map { it.paid })
        assertEquals("Amsterdam", (repository.getServerById(2) as OutlineVpnServerInfo).city)
        // An unknown id gives null rather than an exception.
        assertNull(repository.getServerById(99))
        // The list and the id lookups are answered from the first fetch.
        assertEquals(1, server.requests.count { it.path == VpnServices.CATALOGUE })
    }
}
