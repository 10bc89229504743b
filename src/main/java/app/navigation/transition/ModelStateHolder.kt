package app.navigation.transition

/**
 * Marks a destination whose screen rises from below; the transitions read it at run time.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ModelStateHolder
