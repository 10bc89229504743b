package stubserver

import com.google.gson.JsonObject

/*
 * What the job tests read or set up in the stub server, whose state is package-private: read from its package.
 */

data class SentApplication(val id: Int, val offerId: Int, val status: Int, val fileId: Int?, val fileName: String?, val coverLetter: String?, val metaData: String?)

private fun StubServer.candidate(email: String) = store.byEmail(email)

/** The candidate's applications as the server holds them, newest first. */
fun StubServer.applications(email: String): List<SentApplication> = synchronized(this) {
    candidate(email).responses.map { SentApplication(it.id, it.offerId, it.status, it.fileId, it.fileName, it.coverLetter, it.metaData) }
}

/** Whether the candidate confirmed, in the survey after an external apply, applying to the offer on the recruiter's page. */
fun StubServer.urlApplyConfirmed(email: String, offerId: Int): Boolean = synchronized(this) {
    candidate(email).responses.any { it.offerId == offerId && it.urlApplyConfirmed }
}

/** The offer as the server holds it, to set how it is applied to (typeResponse, prequalification, ...). */
fun StubServer.offerData(id: Int): JsonObject = store.offer(id)

fun StubServer.alertCount(email: String): Int = synchronized(this) { candidate(email).alerts.size }

fun StubServer.clearAlerts(email: String) = synchronized(this) { candidate(email).alerts.clear() }

fun StubServer.resumeVisible(email: String): Boolean = synchronized(this) { candidate(email).resumeVisible }

/** Forgets the candidate's situation: the profile's completion drops a quarter. */
fun StubServer.clearSituation(email: String) = synchronized(this) { candidate(email).situation = null }

/** Adds a CV to the candidate's list. */
fun StubServer.addResume(email: String, id: Int, fileName: String) = synchronized(this) {
    candidate(email).resumes.add(Store.Resume().also { it.id = id; it.fileName = fileName; it.content = "" })
}

/** Removes a CV from the candidate's list (as if deleted from another device). */
fun StubServer.removeResume(email: String, id: Int) = synchronized(this) { candidate(email).resumes.removeIf { it.id == id } }

fun StubServer.searchOf(email: String): JsonObject? = store.byEmail(email)?.search

/** The server ends every session it issued (tokens revoked or expired), as when the account is signed out elsewhere. */
fun StubServer.endAllSessions() = synchronized(this) {
    byAccess.clear()
    byRefresh.clear()
}

/** The server forgets the access tokens it issued (as when they expire); refresh tokens still hold. */
fun StubServer.expireAccessTokens() = synchronized(this) { byAccess.clear() }

/** The offers the seed candidate has bookmarked on the stub server (Store is package-private: read from its package). */
fun StubServer.bookmarks(candidateId: Int = 501): Set<Int> = synchronized(this) { store.candidates[candidateId]!!.bookmarks.toSet() }

/** Sets the job (a referential URI) the seed candidate's search preferences name. */
fun StubServer.searchJob(uri: String, candidateId: Int = 501) = synchronized(this) {
    store.candidates[candidateId]!!.search.add("jobs", J.el(listOf(uri)))
}

/** A candidate account as the server holds it, for StubCandidate's reads and writes by field name. */
fun StubServer.candidateAccount(id: Int): Any = store.candidates[id]!!

/** Creates another account on the server with [email]. */
fun StubServer.newCandidate(email: String) { synchronized(this) { store.newCandidate(email) } }

/** The devices (push tokens) the server holds. */
fun StubServer.devices(): Map<String, JsonObject> = store.devices

/** The offers the server finds similar to [offerId] that [email] has not applied to, best first. */
fun StubServer.similarOffers(offerId: Int, email: String): List<JsonObject> = synchronized(this) {
    store.similar(store.offer(offerId), store.applied(candidate(email)))
}

/** The value of [header] on the last request to [path]. */
fun StubServer.lastHeader(path: String, header: String): String? = synchronized(this) { lastHeaders[path.lowercase()]?.getFirst(header) }

/** The next call to [path] fails with a bare 500, as when the server crashes once. */
fun StubServer.failOnce(path: String) = synchronized(this) { failOnce.add(path.lowercase()) }
