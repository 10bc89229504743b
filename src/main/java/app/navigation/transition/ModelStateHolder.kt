package app.navigation.transition

/**
 * Marks destinations that rise from below; read at run time by the transitions, like NavigationMarker.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ModelStateHolder
