/*
 * Exercises CredentialsRepository with all three of its sources, over a LocalServer that records
 * the requests it gets. The first test walks each kind a catalogue entry can hold: a stored
 * Outline key, inline user and password, a remote URL, and a subscription-based access key. The
 * second test checks that a paid server without a stored purchase fails before the access-key
 * service is asked. The store and the client are fields, and the server is started before each
 * test.
 */
package servers

import credentials.CredentialsRepository
import credentials.InlineCredentials
import credentials.InlineCredentialsConverter
import credentials.OutlineAccessKeyFetcher
import credentials.OutlineCredentials
import credentials.RemoteCredentialsResolver
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import localserver.LocalServer
import localserver.VpnServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import serverinfo.OutlineVpnServerInfo
import serverinfo.ServerInfoRepository
import store.PrefsCredentialStore
import subscription.NoSubscriptionException

@RunWith(RobolectricTestRunner::class)
class CredentialsTest {
    private lateinit var server: LocalServer
    private val store = PrefsCredentialStore(RuntimeEnvironment.getApplication())
    private val client = testClient()
    private val catalogue = ServerInfoRepository(client)
    private val credentials =
        CredentialsRepository(InlineCredentialsConverter(), RemoteCredentialsResolver(client), OutlineAccessKeyFetcher(client, store))

    @Before
    fun start() {
        server = startLocalServer()
    }

    @After
    fun stop() = server.close()

    /**
     * The !! requires the id to exist in the served catalogue.
     */
    private suspend fun credentialsOf(id: Int) = credentials.getCredentials(catalogue.getServerById(id)!!)

    /** A server entry as the catalogue writes it, with the given credentials. */
    private fun entry(credentials: String) = Json.decodeFromString(OutlineVpnServerInfo.serializer(),
        """{"id":2,"paid":false,"country":"NL","city":"Amsterdam","ip":"127.0.0.2","credentials":$credentials}""")

    @Test
    fun eachStoredKindGivesItsCredentials() = runBlocking {
        // Outline key stored on the entry, used as it is.
        val stored = credentialsOf(1) as OutlineCredentials
        assertTrue(stored.accessKey.startsWith("ss://") && "@127.0.0.1:8388" in stored.accessKey)

        // Inline user and password, no request.
        val inline = credentials.getCredentials(entry("""{"type":"inline","user":"user2","password":"secret"}"""))
        assertEquals(InlineCredentials("user2", "secret"), inline)

        // Remote: POSTed to the entry's URL, the answer decoded as inline credentials.
        val remote = credentials.getCredentials(entry("""{"type":"remote","url":"https://service.example/credentials?server=6"}"""))
        assertEquals("user6", (remote as InlineCredentials).user)
        // single also asserts that exactly one request reached the credentials path. Its server
        // query value "6" comes from the entry's URL.
        val post = server.requests.single { it.path == VpnServices.CREDENTIALS }
        assertEquals("POST" to "6", post.method to post.query["server"])

        // Subscription: the access-key service is asked with the stored purchase and the server address.
        store.savePurchase("monthly", "purchase-token")
        val key = credentialsOf(4) as OutlineCredentials
        assertTrue(key.accessKey.startsWith("ss://") && "@127.0.0.4:8388" in key.accessKey)
        // The request body is parsed as JSON so that each field can be compared by name.
        val sent = Json.parseToJsonElement(server.requests.single { it.path == VpnServices.ACCESS_KEY }.text).jsonObject
        assertEquals(
            listOf("monthly", "purchase-token", "127.0.0.4"),
            listOf("subscriptionId", "purchaseToken", "serverAddress").map { sent.getValue(it).jsonPrimitive.content },
        )
    }

    @Test
    fun noStoredSubscriptionFailsWithoutAskingTheService() = runBlocking {
        try {
            credentialsOf(5)
            // fail throws an AssertionError, which the NoSubscriptionException catch does not
            // swallow, so the test fails if no exception comes.
            fail("an access key was given without a subscription")
        } catch (expected: NoSubscriptionException) {
        }
        assertTrue(server.requests.none { it.path == VpnServices.ACCESS_KEY })
    }
}
