package b6

/** A menu item's action on [j6.MenuViewModel] chosen by [kind]: 0 rates the app, 1 shares it. */
class MenuAction(private val viewModel: j6.MenuViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Any kind other than 0 shares, not only 1.
        if (kind == 0) viewModel.rate() else viewModel.share()
    }
}
