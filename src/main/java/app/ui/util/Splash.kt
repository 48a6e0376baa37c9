/*
 * Builds the splash screen by driving the Composer directly. SplashScreen keeps or resolves its
 * SplashViewModel and gets AppService through injectService. It remembers a SplashStartEffect
 * built from the service, onNav, the activity and the view model, and hands it to
 * runtime.Effects.launched. It then emits one box node that holds the logo and a
 * CircularLoadingIndicator, which draws an arc on a canvas that an infinite transition keeps
 * turning. Each function opens and closes its composer groups in matched pairs, and each node is
 * created or reused before its setters run and is closed with endNode, so these calls must keep
 * their order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.util

import androidx.compose.runtime.Composer
import a5.KoinCompose
import androidx.compose.ui.platform.LocalContext
import app.support.Images
import app.support.Insets
import components.LoaderArcDraw
import components.LoaderRestart
import components.ScreenRestart
import extensions.findActivity
import k5.Canvases
import androidx.compose.foundation.layout.alignModifier
import services.AppService
import splash.SplashStartEffect
import splash.SplashViewModel
import theme.AppColors
import theme.LocalAppColors
import X2.SharedHelpers
import z.ComposedModifier
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import nano.vpn.fast.free.secure.R

// The splash screen, its loading indicator and the service it starts, moved from UiHelpers.kt.

fun SplashScreen(onNav: (Any?) -> Unit, viewModel: SplashViewModel?, composer: Composer, changed: Int) {
    var currentViewModel = viewModel
    composer.startRestartGroup(1268782341)
    // Each parameter has a slot of bits in dirty. onNav's slot gets 4 when its instance changed
    // and 2 when not, and 0x10 always marks the viewModel slot as unchanged.
    val dirty = changed or (if (composer.changedInstance(onNav)) 4 else 2) or 0x10
    // Skips only when bit 0 of changed is clear and onNav reads unchanged, that is when dirty
    // masked by 0x13 equals 0x12.
    if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        val currentDirty: Int
        // On a recomposition with bit 0 of changed set and valid defaults, the view model passed
        // in is kept rather than resolved again. Both branches clear the viewModel slot bits from
        // currentDirty.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            currentDirty = dirty and 0x70.inv()
        } else {
            composer.startReplaceableGroup(-1614864554)
            // Resolves SplashViewModel from the nearest ViewModelStoreOwner's store with the
            // current scope. If no owner is provided, composition fails with
            // IllegalStateException.
            val owner = owners.OwnerLocals.current(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = SharedHelpers.defaultExtras(owner, composer)
            val scope = di.ScopeLocals.current(composer)
            val resolved = KoinCompose.resolveViewModel(SplashViewModel::class, owner.viewModelStore, extras, scope)
            composer.endReplaceGroup()
            currentViewModel = resolved
            currentDirty = dirty and 0x70.inv()
        }
        composer.endDefaults()
        val activity = findActivity(composer.consume(LocalContext))
        val service = injectService(composer)
        composer.startReplaceGroup(-146871049)
        // The start effect is rebuilt when onNav changed (its slot reads 4) or when the view
        // model, the service or the activity differs from the last pass. Otherwise the remembered
        // instance is reused, so the block handed to runtime.Effects.launched keeps its identity.
        val invalid = ((currentDirty and 0xe) == 4) or
            (composer.changed(currentViewModel) or composer.changed(service) or composer.changedInstance(activity))
        var effect = composer.rememberedValue()
        if (invalid || effect === Composer.Empty) {
            val startEffect = SplashStartEffect(service, null, onNav, activity, currentViewModel)
            composer.updateRememberedValue(startEffect)
            effect = startEffect
        }
        val effectBlock = effect as (Any?, Any?) -> Any?
        composer.endReplaceGroup()
        runtime.Effects.launched(composer, effectBlock, Unit)
        val emptyModifier = Modifier
        // A full-size box filled with AppColors.background and then padded by the navigation bar
        // insets.
        val screenModifier = a0.ComposedModifiers.composed(
            emptyModifier.fillMaxSize(1.0f).background(
                Color((composer.consume(LocalAppColors) as AppColors).background.toULong()),
                RectangleShape,
            ),
            ComposedModifier(3, 3),
        ).windowInsetsPadding(Insets.navigationBars(composer))
        val measurePolicy = layout.Boxes.measurePolicy(Alignment.TopStart, false)
        val keyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(screenModifier)
        val constructor = z0.UiNodeSetters.factory
        // Emits the box node, creating a new one while inserting and reusing the existing one
        // otherwise. Its measure policy, locals, key hash and modifier are set before any child is
        // emitted.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setMeasurePolicy, measurePolicy)
        runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setLocals, localMap)
        val setKeyHash = z0.UiNodeSetters.setKeyHash
        // The key hash is written only for a new node or when it differs from the remembered
        // value.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            m4.CompositeKeyHash.store(keyHash, composer, keyHash, setKeyHash)
        }
        runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setModifier, materialized)
        val boxScope = androidx.compose.foundation.layout.BoxScopes.instance
        // The logo is 152.8 by 160 dp, in the centre of the box.
        val logoModifier = boxScope.alignModifier(emptyModifier, Alignment.Center).size(152.8f.dp, 160f.dp)
        Images.image(KoinCompose.painterResource(R.drawable.nav2_logo, composer, 6), logoModifier, composer, 24624, 104)
        // BiasAlignment(0, 0.5) centres the loader horizontally and places it halfway between the
        // centre and the bottom edge. defaults 30 (2+4+8+16) marks size, stroke width, duration
        // and color as defaulted, so the zeros passed here are replaced.
        CircularLoadingIndicator(boxScope.alignModifier(emptyModifier, BiasAlignment(0.0f, 0.5f)), 0.0f, 0.0f, 0, 0L, composer, 0, 30)
        composer.endNode()
    }
    // endRestartGroup returns null when nothing read in this pass can trigger a recomposition.
    // Otherwise the scope reruns with the same onNav and the view model resolved above.
    composer.endRestartGroup()?.updateScope(ScreenRestart(onNav, changed, 5, currentViewModel))
}

/**
 * Draws a spinning arc on a canvas. Bit 1 of defaults marks modifier as defaulted, and it then
 * becomes the plain Modifier.
 */
fun CircularLoadingIndicator(
    modifier: Modifier,
    size: Float,
    strokeWidth: Float,
    durationMillis: Int,
    color: Long,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    var currentSize = size
    var currentStrokeWidth = strokeWidth
    var currentDuration = durationMillis
    var currentColor = color
    composer.startRestartGroup(1374952484)
    val defaultModifier = defaults and 1
    val dirty: Int
    var currentModifier: Modifier
    if (defaultModifier != 0) {
        dirty = changed or 6
        currentModifier = modifier
    } else {
        currentModifier = modifier
        dirty = changed or (if (composer.changed(modifier)) 4 else 2)
    }
    // OR-ing 0x2db0 fills the other slots, so skipping depends only on bit 0 being clear and the
    // modifier slot reading unchanged (masked result 0x2492).
    if (((dirty or 0x2db0) and 0x2493) == 9362 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        val emptyModifier = Modifier
        // In the defaults branch these values are assigned: size 48, stroke width 6, the theme's
        // primary color and a duration of 700 ms.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
        } else {
            if (defaultModifier != 0) {
                currentModifier = emptyModifier
            }
            currentSize = 48f
            currentStrokeWidth = 6f
            currentColor = (composer.consume(LocalAppColors) as AppColors).primary
            currentDuration = 700
        }
        composer.endDefaults()
        // rotation is a float that the infinite transition drives toward 360, repeating a linear
        // tween of currentDuration ms. With the defaults one turn takes 700 ms.
        val transition = t.TransitionAnimations.rememberInfiniteTransition(0, composer)
        val tween = tween<Float>(currentDuration, easing = LinearEasing)
        val repeatMode = RepeatMode.Restart
        val rotation = t.TransitionAnimations.animateFloat(transition, 360.0f, infiniteRepeatable(tween), composer, 29112, 0)
        // The size comes first, so the caller's modifier is applied after the 48 dp box.
        val sizedModifier = emptyModifier.size(currentSize.dp).then(currentModifier)
        composer.startReplaceGroup(915345306)
        // The draw block is rebuilt when the rotation state or the color changes. LoaderArcDraw
        // receives the stroke width, the rotation and the color.
        val invalid = composer.changed(rotation) or composer.changed(currentColor)
        var onDraw = composer.rememberedValue()
        if (invalid || onDraw === Composer.Empty) {
            onDraw = LoaderArcDraw(currentStrokeWidth, rotation, currentColor)
            composer.updateRememberedValue(onDraw)
        }
        val drawBlock = onDraw as (Any?) -> Unit
        composer.endReplaceGroup()
        Canvases.canvas(sizedModifier, drawBlock, composer, 0)
    }
    // The restart scope reruns with the resolved values but with the original changed and defaults
    // flags.
    composer.endRestartGroup()?.updateScope(LoaderRestart(currentModifier, currentSize, currentStrokeWidth, currentDuration, currentColor, changed, defaults))
}

/**
 * Returns AppService from the current scope, remembered across recompositions. It is fetched again
 * only when the scope changes, since the other key is always null. The four groups opened here are
 * all closed before the result is returned.
 */
fun injectService(composer: Composer): AppService {
    composer.startReplaceGroup(-389229195)
    composer.startReplaceableGroup(414512006)
    val scope = di.ScopeLocals.current(composer)
    composer.startReplaceableGroup(1274527078)
    composer.endReplaceGroup()
    composer.startReplaceableGroup(1274527144)
    val invalid = composer.changed(null) or composer.changed(scope)
    var service = composer.rememberedValue()
    if (invalid || service === Composer.Empty) {
        service = scope.get(AppService::class, null)
        composer.updateRememberedValue(service)
    }
    composer.endReplaceGroup()
    composer.endReplaceGroup()
    val result = service as AppService
    composer.endReplaceGroup()
    return result
}
