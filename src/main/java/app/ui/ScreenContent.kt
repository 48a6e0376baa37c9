package app.ui

import O.Y_2
import O.*
import I5.*
import L.*
import i6.*

import z.Q_2

// Composable content for several screens and buttons; [kind] selects which one is drawn.
class ScreenContent(val kind: Int, val payload: Any?, val handler: Any?) :
    Function3<Any?, Any?, Any?, Unit> {

    /**
     * Secondary form used only for kind 2: the handler drives the first three items and the
     * payload, a j6.MenuViewModel, drives the last two.
     */
    constructor(handler: (Any?) -> Unit, payload: j6.MenuViewModel) : this(2, payload, handler)

    override fun invoke(receiver: Any?, composerValue: Any?, changedValue: Any?) {
        val modifier = a0.m_2.b
        val empty = O.k_2.a
        val composer = composerValue as O.o
        val changed = (changedValue as Number).toInt()
        when (kind) {
            0 -> {
                val rowScope = receiver as Q_2
                // Skip check: when the low bits of changed are 0, whether rowScope changed is
                // recorded as 4 or 2. If (bits and 0x13) equal 18, nothing relevant changed, so
                // the composer skips the group if it allows skipping.
                if (((if ((6 and changed) == 0) changed or (if (composer.g(rowScope)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) composer.N()
                else {
                    a.a_2.iconLabelButton(2131230868, payload as W5.b_2, null, null, 0L, 0.0f, composer, 0, 60)
                    z.c_2.a(composer, Q_2.a(rowScope))
                    val iconSize = 16f
                    val tint = (composer.k(i6.d_2.a) as i6.b_2).p
                    val label = a.a_2.getString(2131755257, composer)
                    composer.S(2079534294)
                    val callback = handler as (Any?) -> Unit
                    // The click lambda is remembered per callback. A new w_2 is built only when
                    // the callback instance changes or the slot is still empty.
                    val firstChanged = composer.g(callback)
                    var firstClick = composer.H()
                    // empty marks a slot that has never been written, so the first composition
                    // always stores a lambda here.
                    if (firstChanged || firstClick === empty) {
                        // The first argument of w_2 picks which action the callback gets: 0 and 1
                        // here, 2 to 4 in kind 2 and 6 in kind 5.
                        firstClick = w_2(0, callback)
                        composer.d0(firstClick)
                    }
                    val onFirstClick = firstClick as () -> Unit
                    // Closes the group opened by S(2079534294). Every S must be matched by
                    // p(false) before the next call, or group keys fall out of step.
                    composer.p(false)
                    a.a_2.iconLabelButton(2131230861, onFirstClick, null, label, tint, iconSize, composer, 196608, 4)
                    z.c_2.a(composer, androidx.compose.foundation.layout.c_2.j(modifier, (composer.k(i6.f_2.b) as i6.j_2).b))
                    composer.S(2079540760)
                    val secondChanged = composer.g(callback)
                    var secondClick = composer.H()
                    if (secondChanged || secondClick === empty) {
                        secondClick = w_2(1, callback)
                        composer.d0(secondClick)
                    }
                    val onSecondClick = secondClick as () -> Unit
                    composer.p(false)
                    a.a_2.iconLabelButton(2131230874, onSecondClick, null, null, 0L, 0.0f, composer, 0, 60)
                }
            }
            1 -> {
                val rowScope = receiver as Q_2
                // Same skip test as kind 0. This content reads rowScope, so a change to rowScope
                // must force recomposition.
                if (((if ((changed and 6) == 0) changed or (if (composer.g(rowScope)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) composer.N()
                else {
                    val info = payload as I5.b_2?
                    r0.c_2.flagIcon(info?.b, null, 0.0f, false, 0.0f, composer, 0, 30)
                    z.c_2.a(composer, androidx.compose.foundation.layout.c_2.j(modifier, W4.AppTheme.paddings(composer).c))
                    val columnPolicy = z.r_2.a(z.j_2.c, a0.c_2.u, composer, 6)
                    // The key hash is read before the node is emitted so it can be compared with
                    // the stored slot value below.
                    val columnKey = composer.P_3
                    val columnLocals = composer.m()
                    val columnModifier = a0.a_2.d(composer, modifier)
                    val createNode = z0.i.b
                    composer.W()
                    // O_3 is true while inserting. A new layout node is created then, and
                    // otherwise the existing one is reused through g0.
                    if (composer.O_3) composer.l(createNode)
                    else composer.g0()
                    val setMeasurePolicy = z0.i.e
                    O.b_2.v(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = z0.i.d
                    O.b_2.v(composer, setLocals, columnLocals)
                    val setKeyHash = z0.i.f
                    // The key hash is written only on insert or when the stored value differs,
                    // which avoids a slot write on every recomposition.
                    if (composer.O_3 || composer.H() != columnKey) m4.a_2.o(columnKey, composer, columnKey, setKeyHash)
                    val setModifier = z0.i.c
                    O.b_2.v(composer, setModifier, columnModifier)
                    val bold = O0.z_2.q
                    val titleStyle = W4.AppTheme.typography(composer).k
                    // Here handler is the title text, not a callback. In this kind the payload
                    // carries the optional I5.b_2 details.
                    L.O_2.a(handler as String, null, 0L, 0L, bold, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 0, 65502)
                    // The group around the optional details row is opened even when info is null,
                    // so the slot structure stays the same either way.
                    composer.S(-1136615975)
                    // A null info leaves out the whole secondary row, and the column then holds
                    // only the title.
                    if (info != null) {
                        z.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(modifier, W4.AppTheme.paddings(composer).a))
                        val centerVertically = a0.c_2.s
                        val rowPolicy = z.O_2.a(z.j_2.a, centerVertically, composer, 48)
                        val rowKey = composer.P_3
                        val rowLocals = composer.m()
                        val rowModifier = a0.a_2.d(composer, modifier)
                        composer.W()
                        if (composer.O_3) composer.l(createNode)
                        else composer.g0()
                        O.b_2.v(composer, setMeasurePolicy, rowPolicy)
                        O.b_2.v(composer, setLocals, rowLocals)
                        if (composer.O_3 || composer.H() != rowKey) m4.a_2.o(rowKey, composer, rowKey, setKeyHash)
                        O.b_2.v(composer, setModifier, rowModifier)
                        val secondaryColor = W4.AppTheme.colors(composer).m
                        val bodyStyle = W4.AppTheme.typography(composer).n
                        L.O_2.a(info.c, null, secondaryColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530)
                        z.c_2.a(composer, androidx.compose.foundation.layout.c_2.j(modifier, W4.AppTheme.paddings(composer).b))
                        q2.g_2.verticalDivider(null, 0.0f, W4.AppTheme.colors(composer).m, composer, 0, 3)
                        z.c_2.a(composer, androidx.compose.foundation.layout.c_2.j(modifier, W4.AppTheme.paddings(composer).b))
                        L.O_2.a(info.a.f, null, W4.AppTheme.colors(composer).m, 0L, null, 0L, null, 0L, 0, false, 0, 0, W4.AppTheme.typography(composer).n, composer, 0, 0, 65530)
                        // Closes the row node opened by W above.
                        composer.p(true)
                    }
                    // Closes the group opened by S(-1136615975). The next p(true) closes the
                    // column node.
                    composer.p(false)
                    composer.p(true)
                    z.c_2.a(composer, Q_2.a(rowScope))
                    L.q_2.a(a5.t_2.a0(2131230848, composer, 6), null, 0L, composer, 48, 12)
                }
            }
            2 -> {
                // This kind has no receiver, so only the 0x11 bits are checked. A value of 16
                // means unchanged, and the group is skipped if allowed.
                if ((changed and 0x11) == 16 && composer.x()) composer.N()
                else {
                    val localDimens = i6.f_2.b
                    // The same dimension c serves both as the padding here and as the vertical
                    // spacing between items.
                    val columnModifier = androidx.compose.foundation.layout.a_2.g(modifier, (composer.k(localDimens) as i6.j_2).c)
                    val spacing = (composer.k(localDimens) as i6.j_2).c
                    val columnPolicy = z.r_2.a(z.g_2(spacing), a0.c_2.u, composer, 0)
                    val columnKey = composer.P_3
                    val columnLocals = composer.m()
                    val materialized = a0.a_2.d(composer, columnModifier)
                    val createNode = z0.i.b
                    composer.W()
                    if (composer.O_3) composer.l(createNode)
                    else composer.g0()
                    O.b_2.v(composer, z0.i.e, columnPolicy)
                    O.b_2.v(composer, z0.i.d, columnLocals)
                    val setKeyHash = z0.i.f
                    if (composer.O_3 || composer.H() != columnKey) m4.a_2.o(columnKey, composer, columnKey, setKeyHash)
                    O.b_2.v(composer, z0.i.c, materialized)
                    val firstItemModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val firstItemLabel = a.a_2.getString(2131755235, composer)
                    composer.S(2126515964)
                    val callback = handler as (Any?) -> Unit
                    val firstChanged = composer.g(callback)
                    var firstClick = composer.H()
                    if (firstChanged || firstClick === empty) {
                        firstClick = w_2(2, callback)
                        composer.d0(firstClick)
                    }
                    val onFirstClick = firstClick as () -> Unit
                    composer.p(false)
                    r0.c_2.menuItem(2131230862, firstItemLabel, true, onFirstClick, firstItemModifier, null, composer, 24960, 32)
                    val secondItemModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val secondItemLabel = a.a_2.getString(2131755230, composer)
                    composer.S(2126526613)
                    val secondChanged = composer.g(callback)
                    var secondClick = composer.H()
                    if (secondChanged || secondClick === empty) {
                        secondClick = w_2(3, callback)
                        composer.d0(secondClick)
                    }
                    val onSecondClick = secondClick as () -> Unit
                    composer.p(false)
                    r0.c_2.menuItem(2131230845, secondItemLabel, true, onSecondClick, secondItemModifier, W0.f_2(1.5f), composer, 221568, 0)
                    val thirdItemModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val thirdItemLabel = a.a_2.getString(2131755232, composer)
                    composer.S(2126535569)
                    val thirdChanged = composer.g(callback)
                    var thirdClick = composer.H()
                    if (thirdChanged || thirdClick === empty) {
                        thirdClick = w_2(4, callback)
                        composer.d0(thirdClick)
                    }
                    val onThirdClick = thirdClick as () -> Unit
                    composer.p(false)
                    r0.c_2.menuItem(2131230863, thirdItemLabel, true, onThirdClick, thirdItemModifier, null, composer, 24960, 32)
                    val fourthItemModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val fourthItemLabel = a.a_2.getString(2131755234, composer)
                    composer.S(2126544631)
                    // The fourth and fifth items are keyed on the view model, not the callback, so
                    // they are rebuilt only when the payload instance changes.
                    val viewModel = payload as j6.MenuViewModel
                    val fourthChanged = composer.g(viewModel)
                    var fourthClick = composer.H()
                    if (fourthChanged || fourthClick === empty) {
                        fourthClick = b6.MenuAction(viewModel, 0)
                        composer.d0(fourthClick)
                    }
                    val onFourthClick = fourthClick as () -> Unit
                    composer.p(false)
                    // The fourth and fifth items pass false where the first three pass true.
                    r0.c_2.menuItem(2131230870, fourthItemLabel, false, onFourthClick, fourthItemModifier, null, composer, 24960, 32)
                    val fifthItemModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val fifthItemLabel = a.a_2.getString(2131755231, composer)
                    composer.S(2126554835)
                    val fifthChanged = composer.g(viewModel)
                    var fifthClick = composer.H()
                    if (fifthChanged || fifthClick === empty) {
                        fifthClick = b6.MenuAction(viewModel, 1)
                        composer.d0(fifthClick)
                    }
                    val onFifthClick = fifthClick as () -> Unit
                    composer.p(false)
                    r0.c_2.menuItem(2131230867, fifthItemLabel, false, onFifthClick, fifthItemModifier, null, composer, 24960, 32)
                    // Closes the column node opened by W.
                    composer.p(true)
                }
            }
            3 -> {
                val rowScope = receiver as Q_2
                if (((if ((changed and 6) == 0) changed or (if (composer.g(rowScope)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) composer.N()
                else {
                    val iconModifier = q2.g_2.mirroredInRtl(composer)
                    a.a_2.iconLabelButton(2131230846, payload as () -> Unit, iconModifier, null, 0L, 0.0f, composer, 0, 56)
                    z.c_2.a(composer, Q_2.a(rowScope))
                    L.O_2.a(a.a_2.getString(2131755314, composer), null, 0L, 0L, O0.z_2.q, 0L, null, 0L, 0, false, 0, 0, (composer.k(i6.i.b) as L.P_2).k, composer, 196608, 0, 65502)
                    z.c_2.a(composer, Q_2.a(rowScope))
                    composer.S(166391954)
                    // In kinds 3 and 4 an e6.x_2 view model takes the place of a callback. Here it
                    // arrives as handler, in kind 4 as payload.
                    val viewModel = handler as e6.x_2
                    val modelChanged = composer.g(viewModel)
                    var actionClick = composer.H()
                    if (modelChanged || actionClick === empty) {
                        actionClick = e6.ServerListAction(viewModel, 0)
                        composer.d0(actionClick)
                    }
                    val onActionClick = actionClick as () -> Unit
                    composer.p(false)
                    a.a_2.iconLabelButton(2131230871, onActionClick, null, null, 0L, 0.0f, composer, 0, 60)
                }
            }
            4 -> {
                // Same receiver-free skip test as kind 2.
                if ((changed and 0x11) == 16 && composer.x()) composer.N()
                else {
                    composer.S(1603357458)
                    val viewModel = payload as e6.x_2
                    val modelChanged = composer.g(viewModel)
                    var itemClick = composer.H()
                    if (modelChanged || itemClick === empty) {
                        itemClick = e6.ServerListAction(viewModel, 1)
                        composer.d0(itemClick)
                    }
                    val onItemClick = itemClick as () -> Unit
                    composer.p(false)
                    // The child content is a composable lambda keyed 151824524 that wraps the
                    // state passed as handler.
                    a.a_2.card(onItemClick, null, null, null, W.e_2.d(151824524, d6.StateText(handler as Y_2<*>, 1), composer), composer, 24576, 14)
                }
            }
            5 -> {
                val rowScope = receiver as Q_2
                if (((if ((changed and 6) == 0) changed or (if (composer.g(rowScope)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) composer.N()
                else {
                    val iconModifier = q2.g_2.mirroredInRtl(composer)
                    a.a_2.iconLabelButton(2131230846, payload as () -> Unit, iconModifier, null, 0L, 0.0f, composer, 0, 56)
                    z.c_2.a(composer, Q_2.a(rowScope))
                    L.O_2.a(a.a_2.getString(2131755329, composer), null, 0L, 0L, O0.z_2.q, 0L, null, 0L, 0, false, 0, 0, (composer.k(i6.i.b) as L.P_2).k, composer, 196608, 0, 65502)
                    z.c_2.a(composer, Q_2.a(rowScope))
                    composer.S(428249490)
                    val callback = handler as (Any?) -> Unit
                    val callbackChanged = composer.g(callback)
                    var actionClick = composer.H()
                    if (callbackChanged || actionClick === empty) {
                        actionClick = w_2(6, callback)
                        composer.d0(actionClick)
                    }
                    val onActionClick = actionClick as () -> Unit
                    composer.p(false)
                    a.a_2.iconLabelButton(2131230863, onActionClick, null, null, 0L, 0.0f, composer, 0, 60)
                }
            }
            else -> {
                // Fallback for any other kind. payload must be a String and handler an n0.e_2, or
                // the casts throw.
                if ((changed and 0x11) == 16 && composer.x()) composer.N()
                else {
                    val bold = O0.z_2.q
                    val titleStyle = (composer.k(i6.i.b) as L.P_2).k
                    L.O_2.a(payload as String, null, 0L, 0L, bold, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 0, 65502)
                    z.c_2.a(composer, androidx.compose.foundation.layout.c_2.j(modifier, (composer.k(i6.f_2.b) as i6.j_2).a))
                    val iconModifier = q2.g_2.mirroredInRtl(composer)
                    L.q_2.a(handler as n0.e_2, iconModifier, 0L, composer, 48, 8)
                }
            }
        }
    }
}
