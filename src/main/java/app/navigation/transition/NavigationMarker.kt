package app.navigation.transition

/**
 * Runtime retention lets the transition objects find this marker among a destination's
 * annotations.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class NavigationMarker
