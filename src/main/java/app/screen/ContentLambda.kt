/*
 * Renders either a dialog body or an outlined card, picking the branch by `variant`, around two
 * composable slots, content and actions. In the card, content goes into a horizontally centered
 * column and actions into a row beneath it. The row node is opened while the column node is still
 * open, so the two endNode calls at the end close them innermost first. Both branches check the
 * changed flags first and skip the whole group when the composer allows it.
 */
package app.screen

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import design.ColorLocals
import design.Palette
import design.ShapeLocals
import design.ShapeSet
import design.SpacingLocals
import design.SpacingSet
import dialogs.DialogViews
import helpers.KeyHashUpdater
import layout.ColumnPolicies
import layout.ColumnScopeInstance
import layout.RowPolicies
import layout.RowScopeInstance
import layout.SpacedArrangement
import layout.Spacers
import node.ComposeNodes
import paint.Borders

/**
 * In the card branch content is invoked with a column scope and actions with a row scope; the
 * dialog branch hands both to DialogViews.content unchanged.
 */
class ContentLambda(
    @JvmField val content: ComposableLambda,
    @JvmField val actions: ComposableLambda,
    @JvmField val variant: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Unit {
        when (variant) {
            0 -> {
                val composer = composerArg as Composer
                // Example: changedArg 2 gives 2 and 3 = 2, so a skipping composer keeps the
                // previous output; changedArg 0 or 1 gives 0 or 1 and always recomposes.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    DialogViews.content(content, actions, composer, 0)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val base = Modifier
                    val widthModifier = SizeKt.fillMaxWidth(base, 1.0f)
                    val colorsLocal = ColorLocals.local
                    val backgroundColor = (composer.consume(colorsLocal) as Palette).surface
                    val shapesLocal = ShapeLocals.local
                    // Card background with an outline border
                    val cardModifier = Borders.border(BackgroundKt.background(widthModifier, backgroundColor, (composer.consume(shapesLocal) as ShapeSet).large), 2,
                            (composer.consume(colorsLocal) as Palette).outline, (composer.consume(shapesLocal) as ShapeSet).large)
                    val spacingLocal = SpacingLocals.local
                    // Padding is applied after the background and border, so the medium spacing
                    // sits inside the outline rather than outside it.
                    val paddedModifier = PaddingKt.padding(cardModifier, (composer.consume(spacingLocal) as SpacingSet).medium)
                    val centerHorizontally = Alignment.CenterHorizontally
                    // Children stack from the top and are centered horizontally.
                    val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.Top, centerHorizontally, composer, 48)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(paddedModifier)
                    val factory = ComposeNodes.factory
                    // A fresh node is created only while inserting; otherwise the existing one is
                    // reused, and then measure policy, composition locals, key hash and modifier
                    // are pushed through Updater.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodes.setMeasurePolicy
                    Updater<Any>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeNodes.setLocals
                    Updater<Any>(composer).set(columnLocals, setLocals)
                    val setKeyHash = ComposeNodes.setKeyHash
                    // The key hash is written only on first insertion or when the remembered value
                    // differs from the current compoundKeyHash, so an unchanged hash causes no
                    // write on recomposition.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        KeyHashUpdater.update(columnHash, composer, columnHash, setKeyHash)
                    }
                    val setModifier = ComposeNodes.setModifier
                    Updater<Any>(composer).set(columnMaterialized, setModifier)
                    val columnScope = ColumnScopeInstance.INSTANCE
                    // content runs while the column node is open, so everything it emits becomes a
                    // child of the card's column.
                    content.invoke(columnScope, composer, 6)
                    // A spacer of medium height separates the content from the action row.
                    Spacers.spacer(composer, SizeKt.height(base, (composer.consume(spacingLocal) as SpacingSet).medium))
                    val rowModifier = SizeKt.fillMaxWidth(base, 1.0f)
                    val gap = (composer.consume(spacingLocal) as SpacingSet).small
                    // The row's arrangement is built from the small spacing value, and its
                    // children are centered vertically.
                    val rowPolicy = RowPolicies.measurePolicy(SpacedArrangement(gap), Alignment.CenterVertically, composer, 48)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    // The row reuses the node factory and setters fetched for the column.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<Any>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<Any>(composer).set(rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        KeyHashUpdater.update(rowHash, composer, rowHash, setKeyHash)
                    }
                    Updater<Any>(composer).set(rowMaterialized, setModifier)
                    val rowScope = RowScopeInstance.INSTANCE
                    actions.invoke(rowScope, composer, 6)
                    // The first endNode closes the row and the second closes the column, matching
                    // the two startReusableNode calls above.
                    composer.endNode()
                    composer.endNode()
                }
                return Unit
            }
        }
    }
}
