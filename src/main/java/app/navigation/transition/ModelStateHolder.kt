package app.navigation.transition

/**
 * Marks a destination that rises from below; read by the transitions while the app runs.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ModelStateHolder
