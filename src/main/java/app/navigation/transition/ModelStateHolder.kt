package app.navigation.transition

/**
 * Marks a destination that rises from below instead of sliding in from the side; read at runtime
 * by the transitions, like [NavigationMarker].
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ModelStateHolder
