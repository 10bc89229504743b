package viewmodel.sheets

/**
 * Store salary prompt click for displayed offer in data storage
 * */
class StoreSalaryPromptAction(val viewModel: OfferDetailSheetViewModel) {

    suspend fun execute() {
        // Before loading ends, this reads the empty Offer's offerId.
        val offerId = viewModel.offer.offerId
        viewModel.offerIdsDataStorage.saveOffersSalaryClicked(offerId)
    }
}
