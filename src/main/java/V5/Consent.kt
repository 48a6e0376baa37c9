package V5

/** Restarts `TextLink` with the arguments it was called with. */
class TextLinkRestart(
    private val text: String,
    private val onClick: () -> Unit,
    private val modifier: a0.p_2?,
    private val shape: h0.K_2?,
    private val containerColor: Long,
    private val contentColor: Long,
    private val padding: z.K_2?,
    private val borderColor: Long,
    private val borderWidth: Float,
    private val textStyle: K0.O_2?,
    private val changed: Int,
    private val defaults: Int,
) : (O.o, Int) -> Unit {
    override fun invoke(composer: O.o, force: Int) = app.ui.util2.TextLink(
        text, onClick, modifier, shape, containerColor, contentColor, padding, borderColor, borderWidth, textStyle,
        composer, O.b_2.y(changed or 1), defaults
    )
}

/** Restarts `IconLabelButton` with the arguments it was called with. */
class IconLabelButtonRestart(
    private val icon: Int,
    private val onClick: () -> Unit,
    private val modifier: a0.p_2?,
    private val label: String?,
    private val tint: Long,
    private val iconSize: Float,
    private val changed: Int,
    private val defaults: Int,
) : (O.o, Int) -> Unit {
    override fun invoke(composer: O.o, force: Int) = app.ui.util2.IconLabelButton(
        icon, onClick, modifier, label, tint, iconSize, composer, O.b_2.y(changed or 1), defaults
    )
}
