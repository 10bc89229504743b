/*
 * Runs the view model's fetch use case once, suspending until it returns.
 */
package app.profile

suspend fun loadBririMex(
	viewModel: BririMexViewModel) {
	viewModel.fetchBririMexUseCase()
}
