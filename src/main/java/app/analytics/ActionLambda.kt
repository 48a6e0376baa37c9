/*
 * Implements a one-argument function whose behaviour is chosen by caseIndex, with refs holding the
 * one captured object that the chosen case works on. invoke casts both p1 and refs to the types
 * its case expects, so pairing an index with the wrong object or argument fails with
 * ClassCastException. The cases cover Koin startup, a Compose host view, forwarding results to
 * view models, ad load handling, an IO error flag, and building or describing
 * kotlinx.serialization descriptors. Most cases return Unit and act only through side effects;
 * cases 1, 7 and 9 return the built view or text.
 */
package app.analytics

import ads.ui.AdLoaded
import ads.ui.AdViewModel
import ads.ui.LoadStatus
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import app.onboarding.OnboardingViewModel
import app.onboarding.VpnPermissionGranted
import app.ui.AvailabilityChanged
import app.ui.VpnViewModel
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import nano.vpn.NanoVpnApp
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * Both constructor values are fixed, so one instance always runs the same case; any index outside
 * 0 to 9 runs the triple serializer case.
 */
class ActionLambda(
    val refs: Any,
    val caseIndex: Int,
) : (Any?) -> Any? {
    @Suppress("RedundantNullableReturnType")
    @OptIn(InternalSerializationApi::class)
    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            // Koin start: application context and the app module
            0 -> {
                val koinApplication = p1 as KoinApplication
                val app = refs as NanoVpnApp
                // The app is registered as the Android context before appModule is added, because
                // definitions in that module resolve Context from Koin.
                koinApplication.androidContext(app)
                koinApplication.modules(appModule)
                Unit
            }

            // Compose host view
            1 -> {
                val context = p1 as Context
                val composable = refs as (@Composable () -> Unit)
                ComposeView(context)
                    .apply {
                        setLayerType(1, null)
                        setContent(composable)
                    }
            }

            // Boolean result forwarded as an event
            2 -> {
                // Both true and false are wrapped unchanged in AvailabilityChanged, so the view
                // model sees every change.
                val it = p1 as Boolean
                (refs as VpnViewModel).onEvent(AvailabilityChanged(it))
                Unit
            }

            // registerForActivityResult callback
            3 -> {
                val result = p1 as ActivityResult
                // Only result code -1 sends VpnPermissionGranted; any other code sends nothing,
                // and the callback still returns Unit.
                if (result.resultCode == -1) {
                    (refs as OnboardingViewModel).onEvent(VpnPermissionGranted)
                }
                Unit
            }

            // Ad load listener
            4 -> {
                val isLoaded = p1 as Boolean
                val vm = refs as AdViewModel
                // loadStatus is set before any event is sent or reload is started, so anything
                // that runs after this line sees the new status.
                vm.loadStatus = when (isLoaded) {
                    true -> LoadStatus.LOADED
                    false -> LoadStatus.NOT_LOADED
                }
                when {
                    isLoaded -> vm.sendEvent(AdLoaded)
                    vm.autoReload ->
                        vm.viewModelScope.launch { vm.reload() }
                    else -> Unit
                }
                Unit
            }

            // Write error flag
            5 -> {
                // The cast only checks the argument's type; nothing from the exception is read.
                p1 as IOException
                (refs as k2.e_2).t = true
                Unit
            }

            // Polymorphic serializer descriptor
            6 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                // Element order fixes the indices: type is element 0 and value is element 1.
                builder.element("type", String.serializer().descriptor)
                // The value descriptor is named after the base class, so a base class Shape gives
                // kotlinx.serialization.Polymorphic<Shape>; a null simpleName puts the text null
                // between the brackets.
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + (refs as PolymorphicSerializer<*>).baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                    ),
                )
                builder.annotations = emptyList()
                Unit
            }

            // Descriptor element text
            7 -> {
                // Formats element p1 as name, colon, serial name; for example, element 0 named id
                // with an Int descriptor gives "id: kotlin.Int". An out-of-range index throws from
                // the list access.
                p1 as Int
                (refs as SerialDescriptorImpl).let { "${it.elementNames[p1]}: ${it.elementDescriptors[p1].serialName}" }
            }

            // Object serializer descriptor
            8 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                // Only annotations are copied into the builder; no elements are added.
                builder.annotations = (refs as ObjectSerializer<*>)._annotations
                Unit
            }

            // Generated descriptor element text
            9 -> {
                // Same text format as case 7, read through the generated descriptor's names and
                // element descriptors.
                p1 as Int
                (refs as PluginGeneratedSerialDescriptor).let { "${it.names[p1]}: ${it.getElementDescriptor(p1).serialName}" }
            }

            // Triple serializer descriptor
            else -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                val tripleRef = refs as TripleSerializer<*, *, *>
                // The first, second and third elements take indices 0, 1 and 2, in the same order
                // as the three component serializers.
                builder.element("first", tripleRef.aSerializer.descriptor)
                builder.element("second", tripleRef.bSerializer.descriptor)
                builder.element("third", tripleRef.cSerializer.descriptor)
                Unit
            }
        }
}
