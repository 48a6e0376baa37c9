/*
 * Tests `SubscriptionManager` with `FakeBillingClient` swapped in through `installIn`. The tests
 * cover offer pricing and discounts, purchase handling and acknowledgement, restoring purchases
 * online and offline, and the real client's behaviour when no store exists. Every test builds a
 * new manager over the same `PrefsCredentialStore` made in `setUp`, so premium state and saved
 * tokens carry from one manager to the next. Internet access is faked through the shadow
 * `ConnectivityManager` and is on by default.
 */
package services

import ads.AdController
import org.robolectric.RuntimeEnvironment
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.app.Activity
import android.os.Looper
import billing.BillingFailure
import billing.BillingStatus
import billing.SubscriptionInfo
import billing.SubscriptionManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import billing.SubscriptionType
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import locale.LocaleProvider
import nano.vpn.bindFirebaseSessions
import network.NetworkMonitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import store.PrefsCredentialStore

@RunWith(RobolectricTestRunner::class)
class SubscriptionManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var store: PrefsCredentialStore

    @Before
    fun setUp() {
        bindFirebaseSessions(context)
        FirebaseApp.initializeApp(context)
        store = PrefsCredentialStore(context)
        // Each test starts online. The offline case turns internet off and back on within itself.
        setInternet(true)
    }

    /**
     * Sets capabilities on the active network, with or without `NET_CAPABILITY_INTERNET`.
     * `NetworkMonitor` then sees the network as online or offline.
     */
    private fun setInternet(available: Boolean) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (available) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * Each call builds a new manager with new collaborators but reuses the shared `store`.
     */
    private fun manager() =
        SubscriptionManager(context, store, NetworkMonitor(context), AdController(context), LocaleProvider(context))

    @Test
    fun offersCarryDiscountAgainstMonthlyPlanPerMonthPriceAndTrialToken() = runBlocking {
        val manager = manager()
        // The month product's first offer is the trial (free for `P3D`, then $5.00). The second
        // offer is the plain monthly plan. The other plans cost $24.00 per six months and $36.00
        // per year.
        FakeBillingClient(
            products = listOf(
                FakeBillingClient.product(
                    "month",
                    "trial-token" to listOf(Triple(0L, "Free", "P3D"), Triple(5_000_000L, "$5.00", "P1M")),
                    "month-token" to listOf(Triple(5_000_000L, "$5.00", "P1M")),
                ),
                FakeBillingClient.product("6months", "half-token" to listOf(Triple(24_000_000L, "$24.00", "P6M"))),
                FakeBillingClient.product("year", "year-token" to listOf(Triple(36_000_000L, "$36.00", "P1Y"))),
            ),
        ).installIn(manager)

        val offers = manager.queryProductDetails()

        val monthly = offers.monthly!!
        assertEquals(SubscriptionType.MONTH, monthly.type)
        assertEquals(5_000_000L, monthly.priceMicros)
        assertEquals("$5.00", monthly.formattedPrice)
        // The monthly plan is the baseline, so its discount is 0 and its per-month price text is
        // empty.
        assertEquals(0, monthly.discount)
        assertEquals("", monthly.monthlyPrice)
        // The plain offer's token is used even though the trial offer comes first in the product.
        assertEquals("month-token", monthly.token)

        val half = offers.halfYearly!!
        assertEquals(4_000_000L, half.monthlyPriceMicros)
        // $24.00 over six months is $4.00 a month, compared with $5.00: (5 − 4) / 5 = 20%.
        assertEquals(20, half.discount)
        assertTrue(half.monthlyPrice, half.monthlyPrice.endsWith("4.00"))

        val year = offers.yearly!!
        assertEquals(3_000_000L, year.monthlyPriceMicros)
        // $36.00 over twelve months is $3.00 a month: (5 − 3) / 5 = 40%.
        assertEquals(40, year.discount)
        assertTrue(year.monthlyPrice, year.monthlyPrice.endsWith("3.00"))

        // The trial offer is the monthly product's first offer; its price is the plan's own.
        val free = offers.free!!
        assertEquals("trial-token", free.token)
        // The price comes from the trial offer's paid phase (5,000,000 micros), not from its free
        // phase of 0.
        assertEquals(5_000_000L, free.priceMicros)
    }

    @Test
    fun missingProductsLeaveTheirOffersEmpty() = runBlocking {
        val manager = manager()
        FakeBillingClient(
            products = listOf(FakeBillingClient.product("year", "year-token" to listOf(Triple(36_000_000L, "$36.00", "P1Y")))),
        ).installIn(manager)

        val offers = manager.queryProductDetails()

        // Only `year` is present. The monthly, half-yearly and trial offers are all null because
        // none of them can be built from the year product.
        assertNull(offers.monthly)
        assertNull(offers.halfYearly)
        assertNull(offers.free)
        // Without a monthly plan there is nothing to compare against.
        assertEquals(0, offers.yearly!!.discount)
    }

    @Test
    fun handledPurchaseTurnsPremiumOnSavesTokenAndAcknowledgesOnce() = runBlocking {
        val manager = manager()
        val client = FakeBillingClient()
        client.installIn(manager)

        // The purchase keeps the fake's default state of 0 and is not yet acknowledged.
        manager.handlePurchase(FakeBillingClient.purchase("year", "tok-1"))
        assertTrue(store.enabled.value)
        assertEquals("year", store.prefs.getString("subs_id", null))
        assertEquals("tok-1", store.prefs.getString("token", null))
        // Exactly one acknowledgement, carrying the handled purchase's token.
        assertEquals(listOf("tok-1"), client.acknowledged)

        // An already acknowledged purchase is not acknowledged again.
        manager.handlePurchase(FakeBillingClient.purchase("6months", "tok-2", acknowledged = true))
        assertEquals(listOf("tok-1"), client.acknowledged)
        // The newer purchase's token replaces the saved one even though it is not acknowledged
        // again.
        assertEquals("tok-2", store.prefs.getString("token", null))
    }

    @Test
    fun pendingOrUnknownPurchasesGivePremiumNot() = runBlocking {
        val manager = manager()
        val client = FakeBillingClient()
        client.installIn(manager)

        // 4 is a pending purchase in the store's answer.
        manager.handlePurchase(FakeBillingClient.purchase("year", "pending", state = 4))
        assertFalse(store.enabled.value)
        assertNull(store.prefs.getString("token", null))
        assertTrue(client.acknowledged.isEmpty())

        // `lifetime` is none of the subscription products, so a purchased state alone does not
        // turn premium on.
        manager.handlePurchase(FakeBillingClient.purchase("lifetime", "other"))
        assertFalse(store.enabled.value)
    }

    @Test
    fun queryPurchasesRestoresPremiumAndAnEmptyAnswerTakesItAway() = runBlocking {
        val restored = manager()
        // Restoring needs only an already acknowledged purchase of a known product.
        FakeBillingClient(purchases = listOf(FakeBillingClient.purchase("month", "tok-m", acknowledged = true))).installIn(restored)
        restored.queryPurchases()
        assertTrue(store.enabled.value)

        // Offline the store is not asked, so the premium state is kept.
        setInternet(false)
        val offline = manager()
        FakeBillingClient().installIn(offline)
        // This runs with the shared store still enabled from the step above. Because the fake
        // answers with no purchases, premium staying on shows the store was not asked.
        offline.queryPurchases()
        assertTrue(store.enabled.value)

        setInternet(true)
        val lapsed = manager()
        FakeBillingClient().installIn(lapsed)
        // Online with an empty answer, premium is turned off. The same empty fake gives a
        // different result only because of connectivity.
        lapsed.queryPurchases()
        assertFalse(store.enabled.value)
    }

    @Test
    fun withoutPlayStoreTheAppStaysUnpaid() = runBlocking {
        val manager = manager()
        // No fake is installed, so the manager uses its real client under Robolectric.
        manager.queryPurchases()
        // The real client found no store to bind to and answered with an error code.
        val answers = ShadowLog.getLogsForTag("NanoVPN").map { it.msg }.filter { it.startsWith("Subscriptions result code") }
        assertEquals(1, answers.size)
        // A line ending in `: 0` would be the OK response code, so this shows an error code was
        // logged.
        assertFalse(answers[0], answers[0].endsWith(": 0"))
        assertFalse(store.enabled.value)
        assertNull(store.prefs.getString("token", null))
    }

    @Test
    fun purchaseWithoutPlayStoreIsReportedAsFailure() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = manager()
        val details = FakeBillingClient.product("month", "month-token" to listOf(Triple(5_000_000L, "$5.00", "P1M")))
        val info = SubscriptionInfo(SubscriptionType.MONTH, details, 5_000_000L, "$5.00", 5_000_000L, "", 0, "month-token")
        var status: BillingStatus? = null
        // With `Dispatchers.Unconfined`, the collector runs up to its first suspension right away.
        // It is already waiting on `dispatcher` before the purchase starts, so it catches the
        // first status.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { status = manager.dispatcher.first() }

        // The purchase runs on IO while this thread pumps the main looper for up to 10 seconds,
        // the same pattern as in `ReviewRequesterTest`.
        val purchase = CoroutineScope(Dispatchers.IO).launch { manager.purchaseSubscription(activity, info) }
        val deadline = System.currentTimeMillis() + 10_000
        while (!purchase.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }

        // The collector completes only after `first()` has received a status, so both jobs
        // finishing shows a status was emitted.
        assertTrue(purchase.isCompleted && collector.isCompleted)
        assertTrue(status is BillingFailure)
        assertFalse(store.enabled.value)
    }
}
