package stubserver

/** The offers the seed candidate has bookmarked on the stub server (Store is package-private: read from its package). */
fun StubServer.bookmarks(candidateId: Int = 501): Set<Int> = synchronized(this) { store.candidates[candidateId]!!.bookmarks.toSet() }

/** Sets the job (a referential URI) the seed candidate's search preferences name. */
fun StubServer.searchJob(uri: String, candidateId: Int = 501) = synchronized(this) {
    store.candidates[candidateId]!!.search.add("jobs", J.el(listOf(uri)))
}
