package app.bounce.selvenix

internal class PopAllBackStack(
    private val popAll: Boolean,
    private val navController: androidx.navigation.NavController
) : Function1<androidx.navigation.NavOptionsBuilder, Unit> {
    /**
     * The back stack is emptied only when popAll is false; otherwise nothing happens.
     */
    override operator fun invoke(navBuilder: androidx.navigation.NavOptionsBuilder) {
        if (!popAll) {
            // Pops entries until the back stack reports nothing left to pop
            do {
                val popped = navController.popBackStack()
            } while (
                popped
            )
        }
    }
}
