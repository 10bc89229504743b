package app.profile2

interface ResponsesRepository {
    val applications: Mc.X_2<List<JApplication>>
    val interviews: Mc.X_2<List<JInterview>>
    val offerResponses: Mc.X_2<List<JResponse>>
    suspend fun fetchApplications(): Result<List<JApplication>>
    suspend fun fetchInterviews(): Result<List<JInterview>>

    /**
     * Loads offer responses.
     */
    suspend fun fetchOfferResponses(
        propertyId: Int,
        isRefresh: Boolean
    ): Result<List<JResponse>>

    /**
     * Returns Any?, so callers must cast the result themselves.
     */
    suspend fun fetchPage(id: Int, page: Int): Any?

    /**
     * Appends the next page of offer responses.
     */
    suspend fun fetchMoreOfferResponses(): Result<List<JResponse>>

    /**
     * Non-suspending and returns Unit, so callers get no Result from this call.
     */
    fun refreshOfferResponses()

    fun reset()

    fun clear()
}
