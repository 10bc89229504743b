package stubserver

import com.google.gson.JsonObject

/** What the link, onboarding and session tests read or change in the stub server, whose state is package-private. */
fun StubServer.searchOf(email: String): JsonObject? = store.byEmail(email)?.search

/** The server ends every session it issued (tokens revoked or expired), as when the account is signed out elsewhere. */
fun StubServer.endAllSessions() = synchronized(this) {
    byAccess.clear()
    byRefresh.clear()
}

/** The server forgets the access tokens it issued (as when they expire); refresh tokens still hold. */
fun StubServer.expireAccessTokens() = synchronized(this) { byAccess.clear() }
