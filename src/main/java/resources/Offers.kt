/*
 * Lets plain code load painters and vectors and resolve Koin view models, which otherwise need a
 * composition or internal APIs. painter runs painterResource under the passed composer. loadVector
 * hands off to rescache.loadVectorEntry. resolveViewModel calls Koin with key, qualifier and
 * parameters left null, using the given store, extras and scope.
 */
package resources

import android.content.res.Resources
import android.content.res.XmlResourceParser
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.scope.Scope
import rescache.VectorEntry
import androidx.compose.runtime.Composer
import runtime.call
import kotlin.reflect.KClass

/** Painters, vectors and Koin view models of resources, as plain functions of a composer. */
object ResourceHelpers {
    /**
     * The id must name a drawable that painterResource can load. changed is not read.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun painter(id: Int, composer: Composer, changed: Int): Painter = composer.call { painterResource(id) }

    /**
     * Needs no composer. Nothing here caches the result, so each call parses the vector again.
     */
    @JvmStatic
    fun loadVector(theme: Resources.Theme, resources: Resources, parser: XmlResourceParser, changingConfigurations: Int): VectorEntry =
        rescache.loadVectorEntry(theme, resources, parser, changingConfigurations)

    /** Koin's `resolveViewModel` with no key, qualifier or parameters. */
    @JvmStatic
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun <T : ViewModel> resolveViewModel(type: KClass<T>, store: ViewModelStore, extras: CreationExtras, scope: Scope): T =
        org.koin.viewmodel.resolveViewModel(type, store, null, extras, null, scope, null)
}
