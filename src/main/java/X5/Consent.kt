package X5

/** Restarts the agreement screen ([kind] 1) with the arguments it was called with. */
class AgreementRestart(
    private val onNav: (Any?) -> Unit,
    private val onBack: () -> Unit,
    private val model: Y5.f_2?,
    private val changed: Int,
    private val kind: Int,
) : (O.o, Int) -> Unit {
    override fun invoke(composer: O.o, force: Int) {
        when (kind) {
            1 -> app.ui.util2.ConsentScreen(onNav, onBack, model, composer, O.b_2.y(changed or 1))
            else -> throw IllegalArgumentException("unknown restart kind $kind")
        }
    }
}
