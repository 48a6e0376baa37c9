/*
 * Tests the premium paywall. The screen resolves its view model from Koin, so setUp builds a
 * SubscriptionManager and a PremiumViewModel over a fresh credential store and registers both
 * before any screen is shown. Because the test keeps a reference to the same view model the screen
 * uses, it can write the screen's state directly. One test checks the message shown when
 * Robolectric has no Play Store. The other hands the view model three plans and follows a plan tap
 * into the billing client's failure toast.
 */
package offers

import ads.AdController
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.analytics.FirebaseEventLogger
import app.premium.PremiumRoute
import app.premium.PremiumState
import app.premium.PremiumViewModel
import billing.BillingRepository
import billing.SubscriptionInfo
import billing.SubscriptionManager
import billing.SubscriptionType
import com.android.billingclient.api.ProductDetails
import com.google.firebase.FirebaseApp
import locale.LocaleProvider
import nano.vpn.bindFirebaseSessions
import network.NetworkMonitor
import offers.ScreenTesting.loopUntil
import offers.ScreenTesting.tap
import offers.ScreenTesting.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import store.PrefsCredentialStore

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class PaywallTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var manager: SubscriptionManager
    private lateinit var model: PremiumViewModel

    @Before
    fun setUp() {
        bindFirebaseSessions(context)
        FirebaseApp.initializeApp(context)
        val store = PrefsCredentialStore(context)
        manager = SubscriptionManager(context, store, NetworkMonitor(context), AdController(context), LocaleProvider(context))
        model = PremiumViewModel(manager, FirebaseEventLogger())
        startKoin {
            modules(module {
                // The same manager and view model instances go into Koin, so the screen and the
                // test work on one object each.
                single<BillingRepository> { manager }
                viewModel { model }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Renders PremiumRoute in a fresh activity; its view model comes from the Koin module built in
     * setUp.
     */
    private fun show(): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PremiumRoute(onClose = {}) }
        return activity
    }

    @Test
    fun withoutPlayStoreThePaywallSaysTheStoreIsUnavailable() {
        val root = show().window.decorView
        // Without a Play Store the billing client reports the store as unavailable, and the screen
        // shows this message after some looper rounds.
        assertTrue(loopUntil { texts(root).any { it.contains("Subscriptions are not available") } })
        assertTrue(texts(root).contains("Open Google Play"))
        // "1 month" is a plan label, so its absence shows that no plan was drawn.
        assertFalse(texts(root).contains("1 month"))
        assertTrue(texts(root).contains("Premium"))
    }

    @Test
    fun handedInOffersShowThreePlansAndABuyTapReachesTheBillingClient() {
        val activity = show()
        val root = activity.window.decorView
        // The store answers no offers; the test hands the view model the three plans instead.
        loopUntil { texts(root).any { it.contains("Subscriptions are not available") } }
        // Each plan's numbers show up as labels: a discount of 20 becomes "-20%", and a per-month
        // price of "$4.00" becomes "$4.00 / month". The month plan's empty per-month price gives
        // no such label, and its "$5.00" appears in the free-trial line.
        val month = plan("month", SubscriptionType.MONTH, "$5.00", "", 0)
        val half = plan("6months", SubscriptionType.HALF_YEAR, "$24.00", "$4.00", 20)
        val year = plan("year", SubscriptionType.YEAR, "$36.00", "$3.00", 40)
        // Writing the state flow directly replaces whatever the store answered, and the screen
        // recomposes with the three plans.
        model.state.value = PremiumState(month, half, year, month)
        assertTrue(loopUntil { texts(root).contains("1 month") })
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("6 months", "12 months", "$5.00 / month", "$24.00 / 6 months",
            "$36.00 / year", "-20%", "-40%", "$4.00 / month", "Free trial, then $5.00 per month")))

        // The tap goes through purchaseSubscription to the real billing client, which cannot
        // launch without a store: its failure comes back to the screen as a toast.
        assertTrue(tap(root, "12 months"))
        // The billing failure comes back asynchronously, so the wait is doubled to 10 seconds.
        // Only the "Purchase error: " prefix is fixed, because the rest of the text comes from the
        // billing client.
        assertTrue(loopUntil(10000) { ShadowToast.getTextOfLatestToast()?.startsWith("Purchase error: ") == true })
        // A failed purchase must leave premium off in a fresh read of the credential store.
        assertFalse(PrefsCredentialStore(context).enabled.value)
    }

    /**
     * ProductDetails has no public constructor, so one is made from JSON through its private
     * String constructor by reflection. For id "month" the JSON carries productId "month" and one
     * offer with token "month-token" and base plan "month-base". That token matches the last
     * argument of SubscriptionInfo.
     */
    private fun plan(id: String, type: SubscriptionType, price: String, perMonth: String, discount: Int): SubscriptionInfo {
        val json = """{"productId":"$id","type":"subs","title":"$id","name":"$id","description":"","skuDetailsToken":"t",""" +
            """"subscriptionOfferDetails":[{"offerIdToken":"$id-token","basePlanId":"$id-base","pricingPhases":[]""" +
            ""","offerTags":[]}]}"""
        val constructor = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        constructor.isAccessible = true
        // The two 0L fields are passed as zero, because the screen texts checked above come from
        // the strings and the discount.
        return SubscriptionInfo(type, constructor.newInstance(json), 0L, price, 0L, perMonth, discount, "$id-token")
    }
}
