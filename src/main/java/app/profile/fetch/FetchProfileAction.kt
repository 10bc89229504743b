/*
 * Contract for a parameterless action invoked with call syntax.
 */
package app.profile.fetch

interface FetchProfileAction {
    operator fun invoke(): Unit
}
