/*
 * Fills a LazyListScope in a fixed order: first the header item, then one item per offer, then an
 * optional trailing item. Each offer is keyed by its key and uses the OfferListItem itself as its
 * content type. The offer items render through OffersListItemContent, which receives the whole
 * list, the index and every callback and state held here.
 */
package app.offers.ui

import D.H_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.offers.viewmodel.OfferListItem

class ListContentBuilder(
    val items: List<OfferListItem>,
    val showHeader: Boolean,
    val headerContent: @Composable () -> Unit,
    val state: H_2,
    val itemContent: (Any?, Any?) -> Any?,
    val enabled: Boolean,
    val filters: List<Any?>,
    val sections: List<Any?>,
    val tags: List<Any?>,
    val onSelect: (Any?, Any?) -> Any?,
    val onChange: (Any?) -> Any?,
    val expanded: Boolean,
    val loading: Boolean,
    val onRefresh: () -> Any?,
    val primaryState: MutableState<*>,
    val secondaryState: MutableState<*>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Emitted on every call regardless of showHeader, so the list starts with headerContent
        // even when items is empty.
        scope.item { headerContent() }
        // Lazy list keys must be unique, so two offers with equal keys make Compose throw. With
        // zero items only the header and the optional trailing item remain.
        scope.items(
            items.size,
            { index -> items[index].key },
            { index -> items[index] },
            { index ->
                OffersListItemContent(
                    items,
                    index,
                    state,
                    itemContent,
                    enabled,
                    filters,
                    sections,
                    tags,
                    onSelect,
                    onChange,
                    expanded,
                    loading,
                    onRefresh,
                    primaryState,
                    secondaryState
                 )
            }
        )
        if (showHeader) {
            // showHeader gates only this trailing item, OffersSingletons.lastItem, and has no
            // effect on the leading header.
            scope.item(content = OffersSingletons.lastItem)
        }
    }
}
