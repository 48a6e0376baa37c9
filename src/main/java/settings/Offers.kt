package settings

import android.content.Context
import androidx.compose.runtime.State
import app.premium.BuyInfo
import app.premium.PremiumState
import app.premium.PremiumViewModel
import app.premium.collectPurchases
import billing.BillingRepository
import billing.SubscriptionInfo
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias SettingsViewModel = PremiumViewModel

typealias SettingsState = PremiumState

/** The monthly plan, shown first without a discount. */
val PremiumState.headerItem: SubscriptionInfo? get() = monthly

/** The six-month plan. */
val PremiumState.firstItem: SubscriptionInfo? get() = halfYearly

/** The yearly plan. */
val PremiumState.secondItem: SubscriptionInfo? get() = yearly

/** The monthly plan's first offer (the free trial), bought by the main button. */
val PremiumState.footerItem: SubscriptionInfo? get() = free

/** The plan's price as the store formats it. */
val SubscriptionInfo.name: String get() = formattedPrice

/** The plan's price per month ("" for the monthly plan). */
val SubscriptionInfo.detail: String get() = monthlyPrice

/** The plan's discount against the monthly plan, in percent. */
val SubscriptionInfo.count: Int get() = discount

/** The paywall's clicks, chosen by [index]: 0..2 buy a plan, 3 (the main button) the trial offer. */
class SettingsAction(
    private val model: PremiumViewModel,
    private val state: State<*>,
    private val index: Int,
) : () -> Unit {
    /**
     * The state is read at click time, not when the action was made, so the plan bought is the one
     * shown now.
     */
    override fun invoke() {
        // The cast throws if the state holds anything but a PremiumState.
        val current = state.value as PremiumState
        // Every index other than 0, 1 and 2 buys the footer offer; a plan that is missing is
        // passed on as null.
        val info = when (index) {
            0 -> current.headerItem
            1 -> current.firstItem
            2 -> current.secondItem
            else -> current.footerItem
        }
        model.sendIntent(BuyInfo(info))
    }
}

/** The paywall's effect: collects the view model's purchase events until the screen leaves. */
class SettingsEffect(
    private val model: PremiumViewModel,
    private val helper: platform.PlatformHelper,
    private val repository: BillingRepository,
    private val context: Context,
    private val onNavBack: () -> Unit,
    @Suppress("unused") private val completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Any?>) -> Any? {
    /**
     * Runs the purchase collection on the caller's continuation; while it is suspended
     * COROUTINE_SUSPENDED goes back to the caller, and once it has finished Unit is returned.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Unit = { collectPurchases(model, helper, repository, context, onNavBack) }
        val result = block.startCoroutineUninterceptedOrReturn(continuation)
        return if (result === COROUTINE_SUSPENDED) result else Unit
    }
}

/** Restart block of [app.util.infoRow]. */
class InfoRowRestart(
    private val iconRes: Int,
    private val text: String,
    private val modifier: androidx.compose.ui.Modifier?,
    private val padding: androidx.compose.ui.unit.Dp?,
    private val changed: Int,
    private val defaults: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * Re-runs infoRow with the captured arguments; `or 1` sets bit 0 of the changed flags, which
     * forces the restarted call to run rather than skip.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        app.util.infoRow(iconRes, text, modifier, padding, composer, runtime.RuntimeHelpers.updateChangedFlags(changed or 1), defaults)
    }
}

/** Restart block of [app.util.statRow]. */
class StatRowRestart(
    private val title: String,
    private val subtitle: String,
    private val onClick: () -> Unit,
    private val modifier: androidx.compose.ui.Modifier?,
    private val detail: String?,
    private val badge: Int?,
    private val changed: Int,
    private val defaults: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * Same restart rule as InfoRowRestart: captured arguments, with bit 0 of the changed flags set
     * to force the call.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        app.util.statRow(
            title, subtitle, onClick, modifier, detail, badge, composer,
            runtime.RuntimeHelpers.updateChangedFlags(changed or 1), defaults,
        )
    }
}
