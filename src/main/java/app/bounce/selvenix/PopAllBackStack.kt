package app.bounce.selvenix

internal class PopAllBackStack(
    private val popAll: Boolean,
    private val navController: k2.l_2
) : Function1<k2.M_2, Unit> {
    /**
     * The back stack is emptied only when popAll is false; otherwise nothing happens.
     */
    override operator fun invoke(navBuilder: k2.M_2) {
        if (!popAll) {
            // Pops entries until the back stack reports nothing left to pop
            do {
                val popped = navController.q()
            } while (
                popped
            )
        }
    }
}
