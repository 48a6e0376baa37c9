/*
 * Builds the agreement screen by driving the Composer directly. ConsentScreen keeps or resolves an
 * OnboardingViewModel and launches a remembered AgreementEffect built with onNav. It then emits a
 * column: a back button from IconLabelButton, the logo, the title, intro text, privacy text whose
 * marked part is a URL link, a footer, and an accept button from TextLink whose remembered
 * ConsentClick is tied to the view model. TextLink and IconLabelButton record which parameters
 * changed in a dirty bit set and fill theme values for parameters flagged in defaults. Each then
 * emits one row node. getString reads strings from the Context in LocalContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.util2

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.HorizontalAlignElement
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnColorSchemeLocal
import app.vpn.theme.VpnSpacing
import app.vpn.theme.VpnSpacings
import app.vpn.theme.VpnTypography
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Typography
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.materialize
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import nano.vpn.fast.free.secure.R

// The agreement screen (ConsentScreen), its accept button (TextLink), its back button
// (IconLabelButton) and getString, moved from ComposeHelpers.kt.

fun getString(resId: Int, composer: Composer): String {
    // Reads LocalContext through the composer, so it can only run during composition.
    return composer.consume(androidx.compose.ui.platform.LocalContext).getString(resId)
}

fun ConsentScreen(onNav: (Any?) -> Unit, onBack: () -> Unit, viewModel: app.onboarding.OnboardingViewModel?, composer: Composer, changed: Int) {
    composer.startRestartGroup(-1140889067)
    // onNav's slot is 4 when its instance changed and 2 when not, and 0x80 marks the viewModel
    // slot unchanged. onBack is not compared here, so its slot comes only from the caller's
    // changed bits.
    val dirty = changed or (if (composer.changedInstance(onNav)) 4 else 2) or 0x80
    val model: app.onboarding.OnboardingViewModel?
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
        model = viewModel
    } else {
        composer.startDefaults()
        val finalDirty: Int
        // With bit 0 of changed set and valid defaults, the passed view model is kept. Otherwise
        // it is resolved from the owner's store and the scope. Both paths clear the viewModel slot
        // bits.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            finalDirty = dirty and 0x380.inv()
            model = viewModel
        } else {
            composer.startReplaceableGroup(-1614864554)
            // If no ViewModelStoreOwner is in the composition, this ends it with
            // IllegalStateException.
            val owner = owners.OwnerLocals.current(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = X2.SharedHelpers.defaultExtras(owner, composer)
            val scope = di.ScopeLocals.current(composer)
            val created = a5.KoinCompose.resolveViewModel(app.onboarding.OnboardingViewModel::class, owner.viewModelStore, extras, scope)
            composer.endReplaceGroup()
            model = created
            finalDirty = dirty and 0x380.inv()
        }
        composer.endDefaults()
        composer.startReplaceGroup(-523507305)
        // AgreementEffect is rebuilt when onNav changed or when the model differs from the last
        // pass. It is then handed to runtime.Effects.launched with Unit as the key.
        val invalidEffect = ((finalDirty and 0xe) == 4) or composer.changed(model)
        var effect = composer.rememberedValue()
        val empty = Composer.Empty
        if (invalidEffect || effect === empty) {
            effect = Y5.AgreementEffect(model, onNav, null)
            composer.updateRememberedValue(effect)
        }
        val launchBlock = effect as (Any?, Any?) -> Any?
        composer.endReplaceGroup()
        runtime.Effects.launched(composer, launchBlock, Unit)
        val base = Modifier
        // A full-size column on the theme background, padded by paddings.medium and then by the
        // navigation bar insets.
        val columnModifier = a0.ComposedModifiers.composed(
            base.fillMaxSize(1.0f).background(Color(W4.AppTheme.colors(composer).background.toULong()), RectangleShape),
            z.ComposedModifier(3, 3)
        ).padding(W4.AppTheme.paddings(composer).medium.dp).windowInsetsPadding(app.support.Insets.navigationBars(composer))
        val columnMeasure = layout.ColumnPolicies.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val nodeHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(columnModifier)
        val factory = z0.UiNodeSetters.factory
        // The column node is created while inserting and reused otherwise. Its measure policy,
        // locals, key hash and modifier must be set before the children are emitted.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setMeasurePolicy, columnMeasure)
        runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setLocals, localMap)
        val setHash = z0.UiNodeSetters.setKeyHash
        if (composer.inserting || composer.rememberedValue() != nodeHash) {
            m4.CompositeKeyHash.store(nodeHash, composer, nodeHash, setHash)
        }
        runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setModifier, materialized)
        val column = layout.ColumnScopeInstance
        // defaults 60 (4+8+16+32) leaves the modifier, label, tint and icon size to
        // IconLabelButton's defaults. The back button is therefore an icon only, tinted onSurface,
        // at 24 dp.
        IconLabelButton(R.drawable.ic_offers_close, onBack, null, null, 0L, 0.0f, composer, 48, 60)
        // Three weight-1 spacers share the height left after the fixed children equally: one under
        // the back button, one under the title and one under the footer. With 300 dp left over,
        // each gets 100 dp.
        layout.Spacers.spacer(composer, layout.ColumnScopeInstance.weight(column, base, 1.0f))
        val centerHorizontally = Alignment.CenterHorizontally
        // The logo and title are centred horizontally. The body texts below fill the width and
        // centre their lines.
        val imageModifier = HorizontalAlignElement(centerHorizontally).size(120f.dp)
        app.support.Images.image(a5.KoinCompose.painterResource(R.drawable.nav2_logo, composer, 6), imageModifier, composer, 48, 120)
        layout.Spacers.spacer(composer, base.height(W4.AppTheme.paddings(composer).small.dp))
        val titleModifier = HorizontalAlignElement(centerHorizontally)
        val title = getString(R.string.agreement_title, composer)
        val titleWeight = FontWeight.Bold
        material.TextViews.text(
            title, titleModifier, W4.AppTheme.colors(composer).onSurface, 0L, titleWeight, 0L, null, 0L, 0, false, 0, 0,
            W4.AppTheme.typography(composer).displaySmall, composer, 196608, 0, 65496
        )
        layout.Spacers.spacer(composer, layout.ColumnScopeInstance.weight(column, base, 1.0f))
        val introModifier = base.fillMaxWidth(1.0f)
        val intro = getString(R.string.agreement_intro, composer)
        val introColor = W4.AppTheme.colors(composer).onSurface
        val introStyle = W4.AppTheme.typography(composer).bodyMedium
        material.TextViews.text(
            intro, introModifier, introColor, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, introStyle,
            composer, 48, 0, 65016
        )
        layout.Spacers.spacer(composer, base.height(W4.AppTheme.paddings(composer).small.dp))
        val linkModifier = base.fillMaxWidth(1.0f)
        composer.startReplaceGroup(-1493336586)
        val annotated = K0.AnnotatedTextBuilder()
        // the text marks the link part with [[ ]]
        val parts = getString(R.string.agreement_privacy, composer).split("[[", "]]")
        composer.startReplaceGroup(-1493332012)
        // For "Read our [[policy]]" the split gives "Read our ", "policy" and "". parts[0] is
        // appended as plain text and parts[1] inside the link range. With no marker there is only
        // one part, and the builder stays empty.
        if (parts.size >= 2) {
            val before = parts[0]
            val annotatedText = annotated.text
            annotatedText.append(before)
            // The link opens a URL and is drawn in the theme's primary color with an underline.
            val link = LinkAnnotation.Url(
                "https://app.example/privacy",
                TextLinkStyles(
                    K0.spanStyle(
                        W4.AppTheme.colors(composer).primary, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                        TextDecoration.Underline, null, 61438
                    ), null, null, null
                )
            )
            // The range starts at the current text length, right after parts[0]; for "Read our "
            // that is 9. It is added to both the open list and the full list, and close takes its
            // index in the open list.
            val range = K0.AnnotationRange(link, annotatedText.length, 0, 12)
            val ranges = annotated.openRanges
            ranges.add(range)
            annotated.ranges.add(range)
            val rangeIndex = ranges.size - 1
            // close runs in finally, so the open range is closed even if the append throws.
            try {
                annotatedText.append(parts[1])
            } finally {
                annotated.close(rangeIndex)
            }
        }
        composer.endReplaceGroup()
        val annotatedString = annotated.build()
        composer.endReplaceGroup()
        val linkColor = W4.AppTheme.colors(composer).onSurface
        val linkStyle = W4.AppTheme.typography(composer).bodyMedium
        L.AnnotatedTexts.text(
            annotatedString, linkModifier, linkColor, 0L, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, null,
            linkStyle, composer, 48
        )
        layout.Spacers.spacer(composer, base.height(W4.AppTheme.paddings(composer).small.dp))
        val noteModifier = base.fillMaxWidth(1.0f)
        val note = getString(R.string.agreement_footer, composer)
        val noteColor = W4.AppTheme.colors(composer).onSurface
        val noteStyle = W4.AppTheme.typography(composer).bodyMedium
        material.TextViews.text(
            note, noteModifier, noteColor, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, noteStyle,
            composer, 48, 0, 65016
        )
        layout.Spacers.spacer(composer, layout.ColumnScopeInstance.weight(column, base, 1.0f))
        val buttonModifier = base.fillMaxWidth(1.0f)
        val buttonText = getString(R.string.agreement_accept, composer)
        val containerColor = W4.AppTheme.colors(composer).primary
        val contentColor = W4.AppTheme.colors(composer).onPrimary
        val horizontal = W4.AppTheme.paddings(composer).medium
        val vertical = W4.AppTheme.paddings(composer).normal
        val buttonPadding = PaddingValues(horizontal.dp, vertical.dp, horizontal.dp, vertical.dp)
        val borderWidth = 2f
        val borderColor = W4.AppTheme.colors(composer).primaryBorder
        composer.startReplaceGroup(-1493289080)
        // The accept callback ConsentClick is remembered and is rebuilt only when the model
        // changes.
        val changedModel = composer.changed(model)
        var accept = composer.rememberedValue()
        if (changedModel || accept === empty) {
            accept = F5.ConsentClick(model, 5)
            composer.updateRememberedValue(accept)
        }
        val onAccept = accept as () -> Unit
        composer.endReplaceGroup()
        // defaults 520 (8+512) leaves the shape and the 0x200 bit to their defaults. The
        // borderColor and borderWidth bits are clear, so primaryBorder and 2f are used.
        TextLink(
            buttonText, onAccept, buttonModifier, null, containerColor, contentColor, buttonPadding,
            borderColor, borderWidth, null, composer, 100663680, 520
        )
        composer.endNode()
    }
    // If a restart scope is returned, it reruns the screen with the same callbacks and the model
    // chosen above.
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(X5.AgreementRestart(onNav, onBack, model, changed, 1))
    }
}

/**
 * A clickable row button with centred text. Bits in defaults mark parameters to fill from the
 * theme: 8 shape, 0x10 container color, 0x20 content color, 0x80 border color and 0x100 border
 * width.
 */
fun TextLink(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier?,
    shape: Shape?,
    containerColor: Long,
    contentColor: Long,
    padding: PaddingValues?,
    borderColor: Long,
    borderWidth: Float,
    textStyle: TextStyle?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    composer.startRestartGroup(-2131649672)
    var background = containerColor
    var foreground = contentColor
    var border = borderColor
    var width = borderWidth
    // Each parameter adds to dirty only when the caller's changed bits for it are zero: 4 if it
    // differs from the last pass, 2 if not. Later slots use the same values shifted three bits per
    // parameter, so onClick gets 32 or 16.
    var dirty = if ((changed and 6) == 0) (if (composer.changed(text)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        // A defaulted shape, container color or content color counts as unchanged, since its value
        // comes from the theme.
        dirty = dirty or (if ((defaults and 8) == 0 && composer.changed(shape)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if ((defaults and 0x10) == 0 && composer.changed(background)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if ((defaults and 0x20) == 0 && composer.changed(foreground)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.changed(padding)) 1048576 else 524288)
    }
    // A defaulted border color or width sets both bits of its slot.
    val borderColorDefault = defaults and 0x80
    if (borderColorDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composer.changed(border)) 8388608 else 4194304)
    }
    val borderWidthDefault = defaults and 0x100
    if (borderWidthDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.changed(width)) 67108864 else 33554432)
    }
    // textStyle is never compared, and its slot is marked unchanged unless the caller set it.
    if ((0x30000000 and changed) == 0) {
        dirty = dirty or 0x10000000
    }
    val style: TextStyle?
    val buttonShape: Shape?
    if ((0x12492493 and dirty) == 306783378 && composer.skipping) {
        composer.skipToGroupEnd()
        style = textStyle
        buttonShape = shape
    } else {
        composer.startDefaults()
        val finalDirty: Int
        // When defaults are kept, the values from the last pass stand, and the slots of a
        // defaulted shape, container color or content color are cleared.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            if ((defaults and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
            if ((defaults and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
            buttonShape = shape
            style = textStyle
            finalDirty = (if ((defaults and 0x20) != 0) dirty and 0x70000.inv() else dirty) and 0x8fffffff.toInt()
        } else {
            if ((defaults and 8) != 0) {
                // A defaulted shape is the medium entry of the spacing local. Defaulted colors are
                // the scheme's surface and onSurface.
                buttonShape = (composer.consume(VpnSpacings.localSpacing.local) as VpnSpacing).medium
                dirty = dirty and 0x1c00.inv()
            } else {
                buttonShape = shape
            }
            if ((defaults and 0x10) != 0) {
                background = (composer.consume(VpnColorSchemeLocal.colorScheme.local) as VpnColorScheme).surface
                dirty = dirty and 0xe000.inv()
            }
            if ((defaults and 0x20) != 0) {
                foreground = (composer.consume(VpnColorSchemeLocal.colorScheme.local) as VpnColorScheme).onSurface
                dirty = dirty and 0x70000.inv()
            }
            // A defaulted border falls back to h0.PackedColors.transparent with width 0f.
            border = if (borderColorDefault != 0) h0.PackedColors.transparent else border
            width = if (borderWidthDefault != 0) 0f else width
            // The text style is set to bodyMedium whenever defaults are evaluated.
            style = (composer.consume(VpnTypography.localTypography.local) as Typography).bodyMedium
            // Masking with 0x8fffffff clears bits 28 to 30, which form the textStyle slot.
            finalDirty = dirty and 0x8fffffff.toInt()
        }
        composer.endDefaults()
        // Order matters here. The clip comes first so the ripple and background stay inside the
        // shape. The border is drawn over the background with the same shape, and the padding is
        // innermost, between the border and the text.
        val rowModifier = androidx.compose.foundation.layout.PaddingModifiers.padding(
            k5.Borders.border(
                androidx.compose.foundation.ClickModifiers.clickable(
                    X2.SharedHelpers.clip(modifier, buttonShape), null, material.Ripples.ripple(3, foreground), false, onClick, 28
                ).background(Color(background.toULong()), RectangleShape),
                width, border, buttonShape
            ),
            padding
        )
        val centerVertically = Alignment.CenterVertically
        // The row centres its children both horizontally and vertically.
        val rowMeasure = layout.RowPolicies.measurePolicy(Arrangement.Center, centerVertically, composer, 54)
        val nodeHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(rowModifier)
        val factory = z0.UiNodeSetters.factory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setMeasurePolicy, rowMeasure)
        runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setLocals, localMap)
        val setHash = z0.UiNodeSetters.setKeyHash
        if (composer.inserting || composer.rememberedValue() != nodeHash) {
            m4.CompositeKeyHash.store(nodeHash, composer, nodeHash, setHash)
        }
        runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setModifier, materialized)
        // The label fills the row and is centred, in SemiBold and the content color. Its flags
        // forward the text slot from finalDirty.
        material.TextViews.text(
            text, Modifier.fillMaxWidth(1.0f), foreground, 0L, FontWeight.SemiBold, 0L,
            TextAlign.Center, 0L, 0, false, 0, 0, style, composer,
            (finalDirty and 0xe) or 0x30030 or ((finalDirty shr 9) and 0x380), 0, 64984
        )
        composer.endNode()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // The restart scope reruns with the resolved shape, colors, border and style, plus the
        // original changed and defaults flags.
        restartScope.updateScope(V5.TextLinkRestart(
            text, onClick, modifier, buttonShape, background, foreground, padding, border, width, style,
            changed, defaults
        ))
    }
}

/**
 * A round icon button with an optional label. Bits in defaults mark parameters to fill: 4
 * modifier, 8 label, 0x10 tint and 0x20 icon size.
 */
fun IconLabelButton(
    icon: Int,
    onClick: () -> Unit,
    modifier: Modifier?,
    label: String?,
    tint: Long,
    iconSize: Float,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    composer.startRestartGroup(-1151262239)
    var dirty = if ((changed and 6) == 0) (if (composer.changed(icon)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var buttonModifier: Modifier? = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
    }
    val labelDefault = defaults and 8
    var buttonLabel: String? = label
    if (labelDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(label)) 2048 else 1024)
    }
    var iconTint = tint
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if ((defaults and 0x10) == 0 && composer.changed(iconTint)) 16384 else 8192)
    }
    val sizeDefault = defaults and 0x20
    var size = iconSize
    if (sizeDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.changed(size)) 131072 else 65536)
    }
    // Skips only when bit 0 is clear and every slot reads unchanged (masked result 0x12492).
    if ((0x12493 and dirty) == 74898 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        val base = Modifier
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            if ((defaults and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
        } else {
            // The defaults are a plain Modifier, no label, an onSurface tint and a 24 dp icon.
            if (modifierDefault != 0) {
                buttonModifier = base
            }
            if (labelDefault != 0) {
                buttonLabel = null
            }
            if ((defaults and 0x10) != 0) {
                iconTint = (composer.consume(VpnColorSchemeLocal.colorScheme.local) as VpnColorScheme).onSurface
                dirty = dirty and 0xe000.inv()
            }
            if (sizeDefault != 0) {
                size = 24f
            }
        }
        composer.endDefaults()
        // The clip to the theme's circle shape comes before clickable, so the ripple stays round.
        // After it come a vertical gradient from surfaceVariant to surface, a 1.5 border in the
        // theme's border color and inner padding of paddings.normal.
        val clickableModifier = androidx.compose.foundation.ClickModifiers.clickable(
            X2.SharedHelpers.clip(buttonModifier, W4.AppTheme.spacing(composer).circle), null, material.Ripples.ripple(7, 0L), false, onClick, 28
        )
        val gradientStart = W4.AppTheme.colors(composer).surfaceVariant
        val gradientEnd = W4.AppTheme.colors(composer).surface
        val gradient = listOf(Color(gradientStart.toULong()), Color(gradientEnd.toULong()))
        val rowModifier = k5.Borders.border(
            clickableModifier.background(Brush.verticalGradient(gradient)),
            1.5f, W4.AppTheme.colors(composer).border, W4.AppTheme.spacing(composer).circle
        ).padding(W4.AppTheme.paddings(composer).normal.dp)
        val rowMeasure = layout.RowPolicies.measurePolicy(Arrangement.Center, Alignment.CenterVertically, composer, 54)
        val nodeHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(rowModifier)
        val factory = z0.UiNodeSetters.factory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setMeasurePolicy, rowMeasure)
        runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setLocals, localMap)
        val setHash = z0.UiNodeSetters.setKeyHash
        if (composer.inserting || composer.rememberedValue() != nodeHash) {
            m4.CompositeKeyHash.store(nodeHash, composer, nodeHash, setHash)
        }
        runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setModifier, materialized)
        // With size 16 the padding is (24 - 16) / 2 = 4 dp on each side, leaving a 16 dp icon. At
        // the default 24 the padding is 0.
        val boxSize = 24f
        // centres a smaller icon inside the fixed 24 box
        val iconModifier = base.size(boxSize.dp).padding(((boxSize - size) / 2).dp)
        material.Icons.icon(
            a5.KoinCompose.painterResource(icon, composer, ((dirty shl 3) and 0x70) or 6), iconModifier, iconTint, composer,
            ((dirty shr 3) and 0x1c00) or 0x30, 0
        )
        composer.startReplaceGroup(648682618)
        // The label, with an extraSmall gap before it, is emitted only when buttonLabel is
        // non-null. Its group is opened either way, so the group structure matches across passes.
        if (buttonLabel != null) {
            layout.Spacers.spacer(composer, base.width(W4.AppTheme.paddings(composer).extraSmall.dp))
            material.TextViews.text(
                buttonLabel, null, 0L, 0L, FontWeight.SemiBold, 0L, null, 0L, 0, false, 0, 0, W4.AppTheme.typography(composer).labelLarge,
                composer, ((dirty shr 9) and 0xe) or 0x30000, 0, 65502
            )
        }
        composer.endReplaceGroup()
        composer.endNode()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // The restart scope reruns with the resolved modifier, label, tint and size, plus the
        // original changed and defaults flags.
        restartScope.updateScope(V5.IconLabelButtonRestart(icon, onClick, buttonModifier, buttonLabel, iconTint, size, changed, defaults))
    }
}
