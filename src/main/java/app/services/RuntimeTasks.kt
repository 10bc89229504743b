/*
 * Hooks for background work, called when an account loads and when the app enters the foreground
 * or background.
 */
package app.services

interface RuntimeTasks {
    fun onAccountLoaded()
    fun onForeground()
    fun onBackground()
}
