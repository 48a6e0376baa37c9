/*
 * Draws the offers paywall directly on the Composer. settingsScreen gets a SettingsViewModel from
 * the ViewModelStoreOwner, collects its state and launches a SettingsEffect. It then lays out a
 * gradient-backed column with a title bar, the paywall art and four feature lines from infoRow. If
 * the mode flag is false, the column adds three plan cards from statRow, a purchase button, a
 * footer and a note; if the flag is true, it shows a store-unavailable message and a button that
 * runs a platform action. Every layout node is emitted the same way: create or reuse the node,
 * then set its measure policy, locals, key hash and modifier. Each restartable function registers
 * a restart object that holds its arguments.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Typography
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexElement
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.review.ErrorReporter
import nano.vpn.fast.free.secure.R
import platform.AndroidCompositionLocals_androidKt
import platform.c
import platform.d
import base.Base
import cards.CardAction
import common.Utils
import data.Repository
import di.ScopeLocals
import font.FontWeight
import graphics.ColorValue
import graphics.ImageBitmap
import guards.Guards
import java.lang.ref.WeakReference
import layout.Boxes
import layout.Columns
import layout.InsetSides
import layout.Rows
import layout.Spacers
import locals.ModeLocals
import material.Icons
import material.Ripples
import material.Texts
import modifiers.ModifierHelpers
import org.xmlpull.v1.XmlPullParserException
import outlined.Outlines
import owners.OwnerLocals
import painters.BitmapPainter
import rescache.AppException
import rescache.ResourceIdCache
import rescache.VectorCache
import rescache.VectorEntry
import rescache.VectorKey
import resources.ResourceHelpers
import androidx.compose.runtime.Composer
import runtime.Effects
import screens.ScreenRestart
import settings.InfoRowRestart
import settings.SettingsAction
import settings.SettingsEffect
import settings.SettingsState
import settings.SettingsViewModel
import settings.StatRowRestart
import theme.ColorLocals
import theme.Colors
import theme.Spacing
import theme.SpacingLocals
import theme.TypographyLocals
import themeaccess.Theme
import ui.Modifiers
import uinode.NodeSetters
import utils.Shared
import vectors.VectorPainters
import widgets.Images
import widgets.Insets
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.textPrimary
import theme.textSecondary
import theme.tiny
import themeaccess.buttonContainer
import themeaccess.buttonContent
import themeaccess.cardBackground
import settings.count
import settings.detail
import settings.firstItem
import settings.footerItem
import settings.headerItem
import settings.name
import settings.secondItem

/**
 * The nested replace groups keep the remembered slot aligned for any caller. The reporter is built
 * from the context on the first pass and then reused, because the only check is for Composer.Empty
 * and the context is never compared.
 */
fun rememberErrorReporter(composer: Composer): ErrorReporter {
    composer.startReplaceGroup(-14551637)
    val context = composer.consume(LocalContext)
    composer.startReplaceGroup(446891916)
    var value = composer.rememberedValue()
    if (value === Composer.Empty) {
        value = ErrorReporter(context)
        composer.updateRememberedValue(value)
    }
    val helper = value as ErrorReporter
    composer.endReplaceGroup()
    composer.endReplaceGroup()
    return helper
}

/**
 * Draws one feature line: a row padded by extraSmall with a 24 dp icon tinted textSecondary, a
 * small spacer and a medium-weight labelLarge text. The 0x8 bit of defaults marks iconPadding as
 * not supplied, and the body then treats it as null.
 */
fun infoRow(iconRes: Int, text: String, modifier: Modifier?, iconPadding: Dp?, composer: Composer, changed: Int, defaults: Int) {
    composer.startRestartGroup(2461143)
    // The slots are set as follows: iconRes adds 2 or 4, text adds 16 or 32, and 0x180 marks
    // modifier as static without comparing it.
    val flags = (if (composer.changed(iconRes)) 4 else 2) or changed or (if (composer.changed(text)) 32 else 16)
    var dirty = flags or 0x180
    val paddingDefault = defaults and 8
    var padding: Dp?
    if (paddingDefault != 0) {
        // A defaulted iconPadding marks its slot static by adding 0xc00 to the 0x180 already set,
        // which gives 0xd80. That slot then never prevents a skip.
        dirty = flags or 0xd80
        padding = iconPadding
    } else if ((changed and 0xc00) == 0) {
        padding = iconPadding
        dirty = dirty or (if (composer.changed(iconPadding)) 2048 else 1024)
    } else {
        padding = iconPadding
    }
    val resultModifier: Modifier?
    if ((dirty and 0x493) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
        resultModifier = modifier
    } else {
        val base = Modifier
        // The default is applied only after the skip test, so a skipped call keeps the layout from
        // the last run.
        padding = if (paddingDefault != 0) null else padding
        val spacingLocal = SpacingLocals.LOCAL
        val rowModifier = base.padding((composer.consume(spacingLocal) as Spacing).extraSmall.dp)
        val rowPolicy = Rows.measurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
        val keyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(rowModifier)
        val constructor = NodeSetters.CONSTRUCTOR
        // Starts the row's layout node: a new node is created while inserting, otherwise the
        // existing node is reused. Its policy, locals, key hash and modifier must then be written
        // in this order before any children are emitted.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Effects.setNodeValue(composer, NodeSetters.SET_MEASURE_POLICY, rowPolicy)
        Effects.setNodeValue(composer, NodeSetters.SET_LOCAL_MAP, localMap)
        val setKeyHash = NodeSetters.SET_KEY_HASH
        // The compound key hash is written only on insertion or when it differs from the stored
        // value, so an unchanged node is not rewritten on each pass.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            Outlines.setKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        Effects.setNodeValue(composer, NodeSetters.SET_MODIFIER, materialized)
        val iconModifier = base.size(24f.dp)
        // A non-null padding insets the icon inside its 24 dp box. For example, Dp(2f) leaves 20
        // dp for drawing.
        val paddedIcon = if (padding != null) iconModifier.padding(padding.value.dp) else iconModifier
        // Shifting left by 3 and masking with 0x70 moves iconRes's slot bits (1–3) up to bits 4–6
        // in the flags passed to the painter call.
        val painter = ResourceHelpers.painter(iconRes, composer, ((dirty shl 3) and 0x70) or 6)
        val colorsLocal = ColorLocals.LOCAL
        Icons.icon(painter, paddedIcon, (composer.consume(colorsLocal) as Colors).textSecondary, composer, 48, 0)
        Spacers.spacer(composer, base.width((composer.consume(spacingLocal) as Spacing).small.dp))
        // Shifting right by 3 and masking with 0xe moves text's slot (bits 4–6) down to bits 1–3,
        // so the text call knows whether its string changed. 0x30000 marks its font-weight slot as
        // static.
        Texts.text(
            text, null, (composer.consume(colorsLocal) as Colors).textPrimary, 0L, FontWeight.MEDIUM, 0L, null, 0L, 0, false, 0, 0,
            (composer.consume(TypographyLocals.LOCAL) as Typography).labelLarge, composer, ((dirty shr 3) and 0xe) or 0x30000, 0, 65498
        )
        // Closes the row node; every startReusableNode must be matched before the restart group
        // ends.
        composer.endNode()
        resultModifier = base
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // The restart object captures padding after defaulting, so a restart replays the resolved
        // padding with the original changed and defaults.
        restartScope.updateScope(InfoRowRestart(iconRes, text, resultModifier, padding, changed, defaults))
    }
}

/**
 * Draws a plan card. An optional discount badge comes first, then a clickable rounded card at
 * least 64 dp tall with the title on the left and a column on the right. That column holds the
 * subtitle and an optional per-month detail. Bits 0x10 and 0x20 of defaults mark detail and badge
 * as omitted, and the body turns them into null before drawing.
 */
fun statRow(
    title: String, subtitle: String, onClick: () -> Unit, modifier: Modifier?, detail: String?, badge: Int?,
    composer: Composer, changed: Int, defaults: Int
) {
    composer.startRestartGroup(1978402616)
    // The first three slots are title (2 or 4), subtitle (16 or 32) and onClick (128 or 256,
    // compared by instance). 0xc00 then marks modifier as static.
    val flags = changed or (if (composer.changed(title)) 4 else 2) or (if (composer.changed(subtitle)) 32 else 16) or
        (if (composer.changedInstance(onClick)) 256 else 128)
    val withModifier = flags or 0xc00
    val detailDefault = defaults and 0x10
    val detailDirty: Int
    var detailText: String?
    if (detailDefault != 0) {
        // An omitted detail marks both modifier and detail as static: 0xc00 | 0x6000 = 0x6c00.
        detailDirty = flags or 0x6c00
        detailText = detail
    } else {
        detailText = detail
        detailDirty = withModifier or (if (composer.changed(detail)) 16384 else 8192)
    }
    val badgeDefault = defaults and 0x20
    val dirty: Int
    var badgeValue: Int?
    if (badgeDefault != 0) {
        // An omitted badge marks its slot static with 0x30000; otherwise the badge is compared and
        // adds 65536 or 131072.
        dirty = detailDirty or 0x30000
        badgeValue = badge
    } else {
        badgeValue = badge
        dirty = detailDirty or (if (composer.changed(badge)) 131072 else 65536)
    }
    val resultModifier: Modifier?
    if ((dirty and 0x12493) == 74898 && composer.skipping) {
        composer.skipToGroupEnd()
        resultModifier = modifier
    } else {
        val base = Modifier
        if (detailDefault != 0) {
            detailText = null
        }
        if (badgeDefault != 0) {
            badgeValue = null
        }
        val cardColor = Theme.colors(composer).cardBackground
        val borderColor = Theme.colors(composer).border
        val textColor = Theme.colors(composer).textPrimary
        val secondaryColor = Theme.colors(composer).textSecondary
        val topArrangement = Arrangement.Top
        val columnPolicy = Columns.measurePolicy(topArrangement, Alignment.Start, composer, 0)
        val keyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(base)
        val constructor = NodeSetters.CONSTRUCTOR
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setPolicy = NodeSetters.SET_MEASURE_POLICY
        Effects.setNodeValue(composer, setPolicy, columnPolicy)
        val setLocals = NodeSetters.SET_LOCAL_MAP
        Effects.setNodeValue(composer, setLocals, localMap)
        val setKeyHash = NodeSetters.SET_KEY_HASH
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            Outlines.setKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = NodeSetters.SET_MODIFIER
        Effects.setNodeValue(composer, setModifier, materialized)
        composer.startReplaceGroup(40416359)
        val end = Alignment.End
        // The badge is emitted before the card in the outer column with z-index 1, end alignment,
        // a negative horizontal offset and a 10 dp downward offset, so it is drawn over the card's
        // end edge.
        if (badgeValue != null) {
            val badgeModifier = ZIndexElement(1f).then(HorizontalAlignElement(end))
                .offset((-Theme.spacing(composer).medium).dp, 10f.dp)
                .background(Color(Theme.colors(composer).secondary.toULong()), Theme.shapes(composer).small)
                .padding(Theme.spacing(composer).tiny.dp)
            // The badge value is the single argument of the offers_discount format string.
            val badgeText = Base.formattedString(R.string.offers_discount, arrayOf<Any?>(badgeValue), composer)
            val medium = FontWeight.MEDIUM
            Texts.text(
                badgeText, badgeModifier, Theme.colors(composer).onPrimary, 0L, medium, 0L, null, 0L, 0, false, 0, 0,
                Theme.typography(composer).bodySmall, composer, 196608, 0, 65496
            )
        }
        composer.endReplaceGroup()
        // Clip comes before clickable so the ripple stays inside the medium shape, and background
        // and border use the same shape. Padding comes last to inset the content. The NaN maximum
        // in heightIn leaves the height unbounded above 64 dp.
        val rowModifier = base.fillMaxWidth(1.0f).heightIn(Dp(64f), Dp(Float.NaN))
            .clip(Theme.shapes(composer).medium)
            .clickable(null, Ripples.ripple(7, 0L), onClick = onClick)
            .background(Color(cardColor.toULong()), Theme.shapes(composer).medium)
            .border(1.5f.dp, Color(borderColor.toULong()), Theme.shapes(composer).medium)
            .padding(Theme.spacing(composer).medium.dp)
        val rowPolicy = Rows.measurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocalMap = composer.currentCompositionLocalMap
        val rowMaterialized = composer.materialize(rowModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Effects.setNodeValue(composer, setPolicy, rowPolicy)
        Effects.setNodeValue(composer, setLocals, rowLocalMap)
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            Outlines.setKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        Effects.setNodeValue(composer, setModifier, rowMaterialized)
        if (!(1.0f > 0.0)) {
            Guards.fail("invalid weight; must be greater than zero")
        }
        // The title gets weight 1 with fill, so it takes all the row width that the end column
        // does not use.
        val element = LayoutWeightElement(Utils.coerceAtMost(1.0f, Float.MAX_VALUE), true)
        val semiBold = FontWeight.SEMI_BOLD
        Texts.text(
            title, element, textColor, 0L, semiBold, 0L, null, 0L, 0, false, 0, 0, Theme.typography(composer).titleSmall,
            composer, (dirty and 0xe) or 0x30000, 0, 65496
        )
        // The end column aligns its children to End, which keeps the subtitle and the detail flush
        // with the card's right edge.
        val endPolicy = Columns.measurePolicy(topArrangement, end, composer, 48)
        val endKeyHash = composer.compoundKeyHash
        val endLocalMap = composer.currentCompositionLocalMap
        val endMaterialized = composer.materialize(base)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Effects.setNodeValue(composer, setPolicy, endPolicy)
        Effects.setNodeValue(composer, setLocals, endLocalMap)
        if (composer.inserting || composer.rememberedValue() != endKeyHash) {
            Outlines.setKeyHash(endKeyHash, composer, endKeyHash, setKeyHash)
        }
        Effects.setNodeValue(composer, setModifier, endMaterialized)
        // Shifting right by 3 and masking with 0xe passes subtitle's slot (bits 4–6) as the text
        // call's first slot.
        Texts.text(
            subtitle, null, textColor, 0L, FontWeight.MEDIUM, 0L, null, 0L, 0, false, 0, 0, Theme.typography(composer).bodyLarge,
            composer, ((dirty shr 3) and 0xe) or 0x30000, 0, 65498
        )
        composer.startReplaceGroup(-1228056543)
        // Only null hides the detail line. An empty string, which settingsScreen passes for a
        // missing item, still draws offers_per_month with an empty value.
        if (detailText != null) {
            Texts.text(
                Base.formattedString(R.string.offers_per_month, arrayOf<Any?>(detailText), composer), null, secondaryColor, 0L, semiBold, 0L, null,
                0L, 0, false, 0, 0, Theme.typography(composer).bodySmall, composer, 196608, 0, 65498
            )
        }
        composer.endReplaceGroup()
        // Closes the end column, then the card row, then the outer column, in reverse order of
        // opening.
        composer.endNode()
        composer.endNode()
        composer.endNode()
        resultModifier = base
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // The restart object holds detailText and badgeValue after they may have been set to null,
        // together with the original defaults, so a restart applies the same defaulting.
        restartScope.updateScope(StatRowRestart(title, subtitle, onClick, resultModifier, detailText, badgeValue, changed, defaults))
    }
}

/**
 * The paywall screen. Its view model comes from the ViewModelStoreOwner on every pass that
 * computes defaults, and its layout branches on the mode local.
 */
fun settingsScreen(onNavBack: () -> Unit, viewModel: SettingsViewModel?, composer: Composer, changed: Int) {
    composer.startRestartGroup(-2028678968)
    // onNavBack adds 2 or 4, and 0x10 marks viewModel's slot as unchanged without comparing it.
    val dirty = changed or (if (composer.changedInstance(onNavBack)) 4 else 2) or 0x10
    val model: SettingsViewModel?
    if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
        model = viewModel
    } else {
        composer.startDefaults()
        val dirtyAfterDefaults: Int
        val resolved: SettingsViewModel?
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            dirtyAfterDefaults = dirty and 0x70.inv()
            resolved = viewModel
        } else {
            composer.startReplaceableGroup(-1614864554)
            val owner = OwnerLocals.current(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = ModifierHelpers.defaultExtras(owner, composer)
            val ownerScope = ScopeLocals.current(composer)
            val created = ResourceHelpers.resolveViewModel(SettingsViewModel::class, owner.viewModelStore, extras, ownerScope)
            composer.endReplaceGroup()
            resolved = created as SettingsViewModel
            dirtyAfterDefaults = dirty and 0x70.inv()
        }
        composer.endDefaults()
        val settings = resolved!!
        // collectStateFlow turns settings.state into Compose state. Each read of state.value below
        // ties this scope to new emissions.
        val state = Effects.collectStateFlow(settings.state, composer)
        composer.startReplaceableGroup(414512006)
        val diScope = ScopeLocals.current(composer)
        composer.startReplaceableGroup(1274527078)
        composer.endReplaceGroup()
        composer.startReplaceableGroup(1274527144)
        val invalidRepository = composer.changed(null) or composer.changed(diScope)
        var repositoryValue = composer.rememberedValue()
        val empty = Composer.Empty
        // The repository is taken from the DI scope on the first pass and taken again when the
        // scope object changes.
        if (invalidRepository || repositoryValue === empty) {
            repositoryValue = diScope.get(Repository::class, null)
            composer.updateRememberedValue(repositoryValue)
        }
        composer.endReplaceGroup()
        composer.endReplaceGroup()
        val repository = repositoryValue as Repository
        val helper = rememberErrorReporter(composer)
        val actions = Shared.rememberPlatformActions(composer)
        val contextLocal = LocalContext
        val context = composer.consume(contextLocal)
        // The boolean mode local picks the branch below: false shows the plan list and purchase
        // button, and true shows the store-unavailable panel.
        val flag = composer.consume(ModeLocals.LOCAL) as Boolean
        composer.startReplaceGroup(-2000237106)
        // (dirtyAfterDefaults and 0xe) == 4 is true when onNavBack is a new lambda. That, or a
        // changed view model, reporter, repository or context, rebuilds the SettingsEffect block.
        val invalidEffect = ((dirtyAfterDefaults and 0xe) == 4) or
            (composer.changed(settings) or composer.changed(helper) or composer.changed(repository) or composer.changedInstance(context))
        var effectValue = composer.rememberedValue()
        if (invalidEffect || effectValue === empty) {
            val effect = SettingsEffect(settings, helper, repository, context, onNavBack, null)
            composer.updateRememberedValue(effect)
            effectValue = effect
        }
        val effectBlock = effectValue as Function2<*, *, *>
        composer.endReplaceGroup()
        Effects.launched(composer, effectBlock, Unit)
        val base = Modifier
        // The outer box fills the screen with the theme background. Its TopStart policy stacks the
        // gradient box under the content column, which is emitted after it.
        val boxModifier = base.fillMaxSize(1.0f).background(Color(Theme.colors(composer).background.toULong()), RectangleShape)
        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val boxKeyHash = composer.compoundKeyHash
        val boxLocalMap = composer.currentCompositionLocalMap
        val boxMaterialized = composer.materialize(boxModifier)
        val constructor = NodeSetters.CONSTRUCTOR
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setPolicy = NodeSetters.SET_MEASURE_POLICY
        Effects.setNodeValue(composer, setPolicy, boxPolicy)
        val setLocals = NodeSetters.SET_LOCAL_MAP
        Effects.setNodeValue(composer, setLocals, boxLocalMap)
        val setKeyHash = NodeSetters.SET_KEY_HASH
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            Outlines.setKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        val setModifier = NodeSetters.SET_MODIFIER
        Effects.setNodeValue(composer, setModifier, boxMaterialized)
        val gradientModifier = base.fillMaxSize(1.0f)
        // The gradient runs from the primary colour at 10% alpha at the top to fully transparent
        // at the bottom.
        val top = ColorValue.withAlpha(Theme.colors(composer).primary, 0.1f)
        val bottom = ColorValue.withAlpha(Theme.colors(composer).primary, 0.0f)
        Boxes.box(
            gradientModifier.background(Brush.verticalGradient(listOf(Color(top.toULong()), Color(bottom.toULong())))),
            composer, 0
        )
        // The content column is padded by the system-bar window insets, limited by three
        // InsetSides wrappers, and then padded by the small spacing.
        val contentModifier = Insets.windowPadding(
            Modifiers.withSides(
                Modifiers.withSides(
                    Modifiers.withSides(base.fillMaxSize(1.0f), InsetSides(3, 1)),
                    InsetSides(3, 2)
                ),
                InsetSides(3, 0)
            ),
            Insets.systemBars(composer)
        ).padding(Theme.spacing(composer).small.dp)
        val topArrangement = Arrangement.Top
        val start = Alignment.Start
        val columnPolicy = Columns.measurePolicy(topArrangement, start, composer, 0)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocalMap = composer.currentCompositionLocalMap
        val columnMaterialized = composer.materialize(contentModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Effects.setNodeValue(composer, setPolicy, columnPolicy)
        Effects.setNodeValue(composer, setLocals, columnLocalMap)
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            Outlines.setKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        Effects.setNodeValue(composer, setModifier, columnMaterialized)
        val rowPolicy = Rows.measurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocalMap = composer.currentCompositionLocalMap
        val rowMaterialized = composer.materialize(base)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Effects.setNodeValue(composer, setPolicy, rowPolicy)
        Effects.setNodeValue(composer, setLocals, rowLocalMap)
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            Outlines.setKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        Effects.setNodeValue(composer, setModifier, rowMaterialized)
        if (!(1.0f > 0.0)) {
            Guards.fail("invalid weight; must be greater than zero")
        }
        // The title takes weight 1 in the top row, which pushes the close icon to the far end.
        val element = LayoutWeightElement(Utils.coerceAtMost(1.0f, Float.MAX_VALUE), true)
        val screenTitle = Base.string(R.string.offers_title, composer)
        val bold = FontWeight.BOLD
        Texts.text(
            screenTitle, element, Theme.colors(composer).textPrimary, 0L, bold, 0L, null, 0L, 0, false, 0, 0,
            Theme.typography(composer).titleMedium, composer, 196608, 0, 65496
        )
        // The close target is 48 dp with 8 dp padding, which leaves 32 dp for the icon. It calls
        // onNavBack with a null indication.
        val closeModifier = base.size(48f.dp).padding(8f.dp).clickable(null, null, onClick = onNavBack)
        Icons.icon(ResourceHelpers.painter(R.drawable.ic_offers_close, composer, 6), closeModifier, Theme.colors(composer).textSecondary, composer, 48, 0)
        composer.endNode()
        Spacers.spacer(composer, base.height(Theme.spacing(composer).extraLarge.dp))
        val centerModifier = base.fillMaxWidth(1.0f)
        val centerPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val centerKeyHash = composer.compoundKeyHash
        val centerLocalMap = composer.currentCompositionLocalMap
        val centerMaterialized = composer.materialize(centerModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Effects.setNodeValue(composer, setPolicy, centerPolicy)
        Effects.setNodeValue(composer, setLocals, centerLocalMap)
        if (composer.inserting || composer.rememberedValue() != centerKeyHash) {
            Outlines.setKeyHash(centerKeyHash, composer, centerKeyHash, setKeyHash)
        }
        Effects.setNodeValue(composer, setModifier, centerMaterialized)
        val imageModifier = Theme.widthFraction(base, 0.5f).fillMaxWidth(1.0f)
        val imageContext = composer.consume(contextLocal)
        composer.consume(LocalConfiguration)
        val resources = imageContext.resources
        // The resource's TypedValue is cached by id in the shared ResourceIdCache. The
        // synchronized block keeps lookup and insert together, so two callers cannot fill the same
        // slot at the same time.
        val idCache = composer.consume(AndroidCompositionLocals_androidKt.d) as ResourceIdCache
        val typedValue: TypedValue = synchronized(idCache) {
            var cached = idCache.map.get(R.drawable.ic_offers_paywall_art) as TypedValue?
            if (cached == null) {
                cached = TypedValue()
                // On a cache miss the value is resolved with resolveRefs true and stored at the
                // map's insertion index for this id.
                resources.getValue(R.drawable.ic_offers_paywall_art, cached, true)
                val map = idCache.map
                val index = map.insertIndex(R.drawable.ic_offers_paywall_art)
                val values = map.values
                val previous = values[index]
                map.keys[index] = R.drawable.ic_offers_paywall_art
                values[index] = cached
            }
            cached
        }
        val string = typedValue.string
        val painter: Painter
        // A resource path ending in .xml is loaded as a vector; any other path is decoded as a
        // bitmap.
        if (string != null && string.endsWith(".xml")) {
            composer.startReplaceGroup(-803043333)
            val theme = imageContext.theme
            val changingConfigurations = typedValue.changingConfigurations
            val vectorCache = composer.consume(AndroidCompositionLocals_androidKt.c) as VectorCache
            val key = VectorKey(theme)
            // Vector entries are cached by theme behind weak references. An entry that has been
            // garbage-collected reads back as null and is parsed again.
            val reference = vectorCache.map.get(key) as WeakReference<*>?
            var entry: VectorEntry? = if (reference != null) reference.get() as VectorEntry? else null
            if (entry == null) {
                val xml = resources.getXml(R.drawable.ic_offers_paywall_art)
                var next = xml.next()
                // The parser moves to the first START_TAG (2). Reaching END_DOCUMENT (1) first
                // means the file has no element, and an XmlPullParserException is thrown.
                while (next != 2 && next != 1) {
                    next = xml.next()
                }
                if (next != 2) {
                    throw XmlPullParserException("No start tag found")
                }
                // Only a root vector element is accepted; other XML drawables throw
                // IllegalArgumentException.
                if (xml.name != "vector") {
                    throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
                }
                entry = ResourceHelpers.loadVector(theme, resources, xml, changingConfigurations)
                vectorCache.map.put(key, WeakReference(entry))
            }
            painter = VectorPainters.remember(entry.vector, composer)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-802887899)
            val theme = imageContext.theme
            val changedValue = composer.changed(string) or composer.changed(R.drawable.ic_offers_paywall_art)
            // The bitmap is reloaded when the theme, the path string or the resource id changes;
            // otherwise the stored ImageBitmap is reused.
            val invalidImage = composer.changed(theme) or changedValue
            var bitmapValue = composer.rememberedValue()
            if (invalidImage || bitmapValue === empty) {
                try {
                    val drawable = resources.getDrawable(R.drawable.ic_offers_paywall_art, null)
                    // A drawable that is not a BitmapDrawable fails the cast. That failure, like
                    // any other Exception here, is rethrown as AppException naming the path.
                    val bitmap = (drawable as BitmapDrawable).bitmap
                    bitmapValue = ImageBitmap(bitmap)
                } catch (e: Exception) {
                    throw AppException("Error attempting to load resource: $string", e)
                }
                composer.updateRememberedValue(bitmapValue)
            }
            val image = bitmapValue as ImageBitmap
            // The intrinsic size packs the width into the high 32 bits and the height into the low
            // 32 bits. For example, a 300×200 bitmap gives (300 shl 32) or 200.
            painter = BitmapPainter(image, (image.bitmap.width.toLong() shl 32) or (image.bitmap.height.toLong() and 0xffffffffL))
            composer.endReplaceGroup()
        }
        // ContentScale.Fit scales the art to fit the image bounds without cropping and keeps its
        // aspect ratio.
        Images.image(painter, imageModifier, null, ContentScale.Fit, 0.0f, null, composer, 25008, 104)
        val listPolicy = Columns.measurePolicy(topArrangement, start, composer, 0)
        val listKeyHash = composer.compoundKeyHash
        val listLocalMap = composer.currentCompositionLocalMap
        val listMaterialized = composer.materialize(base)
        val listConstructor = NodeSetters.CONSTRUCTOR
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(listConstructor)
        } else {
            composer.useNode()
        }
        Effects.setNodeValue(composer, NodeSetters.SET_MEASURE_POLICY, listPolicy)
        Effects.setNodeValue(composer, NodeSetters.SET_LOCAL_MAP, listLocalMap)
        val listSetKeyHash = NodeSetters.SET_KEY_HASH
        if (composer.inserting || composer.rememberedValue() != listKeyHash) {
            Outlines.setKeyHash(listKeyHash, composer, listKeyHash, listSetKeyHash)
        }
        Effects.setNodeValue(composer, NodeSetters.SET_MODIFIER, listMaterialized)
        // defaults 12 includes the 0x8 bit, so iconPadding falls back to null and the icon fills
        // its 24 dp box.
        infoRow(R.drawable.ic_offers_feature_noads, Base.string(R.string.offers_feature_noads, composer), null, null, composer, 0, 12)
        // This line passes Dp(2f) with changed 3072 (0xc00), which marks the padding slot static
        // so it is not compared. defaults 4 leaves 0x8 clear, so the padding is kept.
        infoRow(R.drawable.ic_offers_feature_speed, Base.string(R.string.offers_feature_speed, composer), null, Dp(2f), composer, 3072, 4)
        infoRow(R.drawable.ic_offers_feature_servers, Base.string(R.string.offers_feature_adblock, composer), null, null, composer, 0, 12)
        infoRow(R.drawable.ic_offers_feature_adblock, Base.string(R.string.offers_feature_servers, composer), null, null, composer, 0, 12)
        composer.endNode()
        composer.endNode()
        Spacers.spacer(composer, base.height(Theme.spacing(composer).extraLarge.dp))
        // The plan list, purchase button, footer and note are drawn only when the mode local is
        // false.
        if (!flag) {
            composer.startReplaceGroup(-582421125)
            val headerTitle = Base.string(R.string.offers_month_title, composer)
            val header = (state.value as SettingsState).headerItem
            val headerName = header?.name
            val emptyText = ""
            // A missing header item still draws the card, with an empty name in the
            // offers_per_month format.
            val headerSubtitle = Base.formattedString(R.string.offers_per_month, arrayOf<Any?>(headerName ?: ""), composer)
            composer.startReplaceGroup(1366692550)
            // Each plan action is rebuilt when the view model or the collected state object
            // changes. The four SettingsAction instances get the indices 0 to 3.
            val invalidHeader = composer.changed(settings) or composer.changed(state)
            var headerAction = composer.rememberedValue()
            if (invalidHeader || headerAction === empty) {
                headerAction = SettingsAction(settings, state, 0)
                composer.updateRememberedValue(headerAction)
            }
            val onHeader = headerAction as () -> Unit
            composer.endReplaceGroup()
            // defaults 56 sets 0x10 and 0x20 (and 0x8), so the monthly card has its detail and
            // badge set to null and draws neither.
            statRow(headerTitle, headerSubtitle, onHeader, null, null, null, composer, 0, 56)
            val firstTitle = Base.string(R.string.offers_half_year_title, composer)
            val first = (state.value as SettingsState).firstItem
            val firstName = first?.name
            val firstSubtitle = Base.formattedString(R.string.offers_half_year_price, arrayOf<Any?>(firstName ?: ""), composer)
            val firstItem = (state.value as SettingsState).firstItem
            val firstDetail = firstItem?.detail
            val firstDetailText = firstDetail ?: ""
            val firstCountItem = (state.value as SettingsState).firstItem
            // A missing item gives count 0, not null, so statRow still draws the discount badge
            // with 0.
            val firstCount = if (firstCountItem != null) firstCountItem.count else 0
            composer.startReplaceGroup(1366709289)
            val invalidFirst = composer.changed(settings) or composer.changed(state)
            var firstAction = composer.rememberedValue()
            if (invalidFirst || firstAction === empty) {
                firstAction = SettingsAction(settings, state, 1)
                composer.updateRememberedValue(firstAction)
            }
            val onFirst = firstAction as () -> Unit
            composer.endReplaceGroup()
            // defaults 8 leaves the detail and badge bits clear, so both values are compared and
            // drawn. A missing detail comes through as an empty line.
            statRow(firstTitle, firstSubtitle, onFirst, null, firstDetailText, firstCount, composer, 0, 8)
            val secondTitle = Base.string(R.string.offers_year_title, composer)
            val second = (state.value as SettingsState).secondItem
            val secondName = second?.name
            val secondSubtitle = Base.formattedString(R.string.offers_year_price, arrayOf<Any?>(secondName ?: ""), composer)
            val secondItem = (state.value as SettingsState).secondItem
            val secondDetail = secondItem?.detail
            val secondDetailText = secondDetail ?: ""
            val secondCountItem = (state.value as SettingsState).secondItem
            val secondCount = if (secondCountItem != null) secondCountItem.count else 0
            composer.startReplaceGroup(1366725733)
            val invalidSecond = composer.changed(settings) or composer.changed(state)
            var secondAction = composer.rememberedValue()
            if (invalidSecond || secondAction === empty) {
                secondAction = SettingsAction(settings, state, 2)
                composer.updateRememberedValue(secondAction)
            }
            val onSecond = secondAction as () -> Unit
            composer.endReplaceGroup()
            statRow(secondTitle, secondSubtitle, onSecond, null, secondDetailText, secondCount, composer, 0, 8)
            Spacers.spacer(composer, base.height(Theme.spacing(composer).large.dp))
            val buttonModifier = base.fillMaxWidth(1.0f)
            val buttonText = Base.string(2131755277, composer)
            val buttonColor = Theme.colors(composer).primary
            val buttonContent = Theme.colors(composer).onPrimary
            val buttonPadding = Theme.spacing(composer).medium
            val padding = PaddingValues(buttonPadding.dp, buttonPadding.dp, buttonPadding.dp, buttonPadding.dp)
            val elevation = 0f
            composer.startReplaceGroup(1366736227)
            val invalidButton = composer.changed(settings) or composer.changed(state)
            var buttonAction = composer.rememberedValue()
            if (invalidButton || buttonAction === empty) {
                buttonAction = SettingsAction(settings, state, 3)
                composer.updateRememberedValue(buttonAction)
            }
            val onButton = buttonAction as () -> Unit
            composer.endReplaceGroup()
            Base.button(buttonText, onButton, buttonModifier, null, buttonColor, buttonContent, padding, 0L, elevation, null, composer, 100663680, 648)
            Spacers.spacer(composer, base.height(Theme.spacing(composer).tiny.dp))
            val footerModifier = base.fillMaxWidth(1.0f)
            val footer = (state.value as SettingsState).footerItem
            val footerName = footer?.name
            // footerName falls back to the empty string, so the footer text is always drawn, even
            // before the footer item exists.
            val footerText = Base.formattedString(2131755278, arrayOf<Any?>(if (footerName != null) footerName else emptyText), composer)
            val footerColor = Theme.colors(composer).textSecondary
            val footerStyle = Theme.typography(composer).bodyMedium
            Texts.text(footerText, footerModifier, footerColor, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, footerStyle, composer, 48, 0, 65016)
            Spacers.spacer(composer, base.height(Theme.spacing(composer).large.dp))
            val noteModifier = base.fillMaxWidth(1.0f)
            val noteText = Base.string(R.string.offers_note, composer)
            val noteColor = Theme.colors(composer).textSecondary
            val noteStyle = Theme.typography(composer).bodyMedium
            Texts.text(noteText, noteModifier, noteColor, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, noteStyle, composer, 48, 0, 65016)
            composer.endReplaceGroup()
        } else {
            // Store-unavailable panel: a 100 dp primary-tinted store icon centred horizontally, a
            // centred titleLarge message and a centred button.
            composer.startReplaceGroup(-579577526)
            val iconModifier = base.size(100f.dp)
            val centered = Alignment.CenterHorizontally
            val alignedIcon = iconModifier.then(HorizontalAlignElement(centered))
            Icons.icon(ResourceHelpers.painter(R.drawable.ic_offers_store, composer, 6), alignedIcon, Theme.colors(composer).primary, composer, 48, 0)
            Spacers.spacer(composer, base.height(Theme.spacing(composer).small.dp))
            val messageModifier = base.fillMaxWidth(1.0f)
            val message = Base.string(R.string.offers_store_unavailable, composer)
            val semiBold = FontWeight.SEMI_BOLD
            val messageColor = Theme.colors(composer).textPrimary
            val messageStyle = Theme.typography(composer).titleLarge
            Texts.text(message, messageModifier, messageColor, 0L, semiBold, 0L, TextAlign.Center, 0L, 0, false, 0, 0, messageStyle, composer, 196656, 0, 64984)
            Spacers.spacer(composer, base.height(Theme.spacing(composer).extraLarge.dp))
            val buttonAlign = HorizontalAlignElement(centered)
            val buttonText = Base.string(R.string.offers_open_store, composer)
            val containerColor = Theme.colors(composer).buttonContainer
            val contentColor = Theme.colors(composer).buttonContent
            val paddingValue = Theme.spacing(composer).small
            val padding = PaddingValues(paddingValue.dp, paddingValue.dp, paddingValue.dp, paddingValue.dp)
            val shape = Theme.shapes(composer).large
            composer.startReplaceGroup(1366812051)
            // The CardAction is rebuilt only when the platform actions object changes; its second
            // argument is fixed at 2.
            val invalidAction = composer.changed(actions)
            var actionValue = composer.rememberedValue()
            if (invalidAction || actionValue === empty) {
                actionValue = CardAction(actions, 2)
                composer.updateRememberedValue(actionValue)
            }
            val onAction = actionValue as () -> Unit
            composer.endReplaceGroup()
            Base.button(buttonText, onAction, buttonAlign, shape, containerColor, contentColor, padding, 0L, 0.0f, null, composer, 0, 896)
            composer.endReplaceGroup()
        }
        // Closes the content column and then the outer box, matching the two nodes opened around
        // the screen body.
        composer.endNode()
        composer.endNode()
        model = settings
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // The restart object holds the resolved view model, so when the runtime restarts the
        // screen it receives that instance as its viewModel argument.
        restartScope.updateScope(ScreenRestart(onNavBack, model, changed, 3, false))
    }
}
