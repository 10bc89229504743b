/*
 * Animates the list to the SIMILAR_OFFERS item, using that key's position among the sectionKeys
 * keys as the item index. Being suspend, it must be called from a coroutine.
 */
package app.responses.detail

import com.beldevan.android.ui.compose.responses.detail.ResponseDetailSectionType
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState

class ScrollToSimilarOffersSection(
    private val listState: LazyListState,
    private val sectionKeys: LinkedHashMap<ResponseDetailSectionType, *>
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        listState.animateScrollToItem(sectionKeys.keys.indexOf(ResponseDetailSectionType.SIMILAR_OFFERS))
    }
}
