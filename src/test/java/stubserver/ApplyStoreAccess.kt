package stubserver

import com.google.gson.JsonObject

/** Read and set-up access to the stub server's state for the apply and responses job tests. */
data class SentApplication(val id: Int, val offerId: Int, val status: Int, val fileId: Int?, val fileName: String?, val coverLetter: String?, val metaData: String?)

private fun StubServer.candidate(email: String) = store.byEmail(email)

/** The candidate's applications as the server holds them, newest first. */
fun StubServer.applications(email: String): List<SentApplication> = synchronized(this) {
    candidate(email).responses.map { SentApplication(it.id, it.offerId, it.status, it.fileId, it.fileName, it.coverLetter, it.metaData) }
}

/** The offer as the server holds it, to set how it is applied to (typeResponse, prequalification, ...). */
fun StubServer.offerData(id: Int): JsonObject = store.offer(id)

fun StubServer.alertCount(email: String): Int = synchronized(this) { candidate(email).alerts.size }

fun StubServer.clearAlerts(email: String) = synchronized(this) { candidate(email).alerts.clear() }

fun StubServer.resumeVisible(email: String): Boolean = synchronized(this) { candidate(email).resumeVisible }

/** Adds a CV to the candidate's list. */
fun StubServer.addResume(email: String, id: Int, fileName: String) = synchronized(this) {
    candidate(email).resumes.add(Store.Resume().also { it.id = id; it.fileName = fileName; it.content = "" })
}
