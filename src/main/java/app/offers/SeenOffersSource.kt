package app.offers

interface SeenOffersSource {

    /**
     * Loads seen offers, skipping excludedId; failure arrives as a failed Result.
     */
    suspend operator fun invoke(limit: Int, excludedId: Int): Result<List<UiNotification>>
}
