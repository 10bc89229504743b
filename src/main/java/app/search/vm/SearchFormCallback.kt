/*
 * Kind 0 reads a value from the view model's location text field; any other kind empties the
 * contracts in searchState and referentialItems, then recounts and returns Unit.
 */
package app.search.vm

import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.core.models.search.Search

class SearchFormCallback(
  private val kind: Int,
  private val viewModel: SearchFormViewModel,
) : () -> Any? {
  override fun invoke(): Any? {
    return when (this.kind) {
      0 -> {
        this.viewModel.autocompleteLocationJob.c().d
      }

      else -> {
        val emptyList = emptyList<ReferentialItem>()
        // The compare-and-set loop rereads and retries whenever searchState changed between read
        // and write, so only contracts is replaced and a concurrent update survives.
        var value: Any?
        do {
          value = this.viewModel.searchState.value
        } while (!this.viewModel.searchState.compareAndSet(value as Search, value.copy(contracts = emptyList)))

        this.viewModel.referentialItems.value = emptyList
        this.viewModel.updateCounterTemporarySearch()
        Unit
      }
    }
  }
}
