/*
 * Base for credential errors; each subclass supplies its type string.
 */
package app.credentials.error

abstract class CredentialError(val type: String)
