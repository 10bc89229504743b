/*
 * Composes one row of a lazy offers list from its index, choosing the layout by item type: fraud
 * warning banner, masked-offers label, offer card or notification opt-in card. Callbacks are kept
 * in composer slots and rebuilt only when their inputs change, so unchanged rows get the same
 * lambda instances. Two MutableStates are shared with other rows and actions: selectedIndex is
 * claimed by the first selected offer row that is composed, and offerState is handed to
 * OfferHideAction to open the hide confirmation. Every branch opens and closes its own replace
 * group inside one outer group, so group nesting stays balanced.
 */
package app.offers.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.offer.model.SerpOffer
import app.offers.viewmodel.OfferListItem
import composeutil.branchMismatchError
import app.ui2.OptinNotificationCard
import app.vitae.VitaeDefaults
import app.vitae.VitaeDimensions
import visibility.ItemVisibilityEffect

/**
 * Row content for a lazy list item, called with the item scope, the row index, the composer and
 * the caller's change bits.
 */
internal class OffersListItemContent(
    private val items: List<OfferListItem>,
    private val scope: LazyListState,
    private val onOfferClick: (String, SerpOffer) -> Unit,
    private val scrollToSelected: Boolean,
    private val favoriteIds: List<Int>,
    private val appliedIds: List<Int>,
    private val hiddenIds: List<Int>,
    private val onFavorite: (String, Boolean) -> Unit,
    private val onHide: (String?) -> Unit,
    private val showBadge: Boolean,
    private val showTag: Boolean,
    private val onDismiss: () -> Unit,
    private val selectedIndex: MutableState<Int?>,
    private val offerState: MutableState<MaskingState?>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyItem: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Change flags: two bits per parameter record whether the item scope and the index changed
        var flags = if ((changed and 6) == 0) {
            // When the caller has not set the item scope's two bits (changed and 6 is 0), asks the
            // composer and sets 0x4 if it changed or 0x2 if not.
            changed or if (composer.changed(lazyItem)) 0x4 else 0x2
        } else changed
        // Index bits follow the same scheme at 0x30: 0x20 means changed and 0x10 means unchanged.
        if ((changed and 0x30) == 0) {
            flags = flags or if (composer.changed(index)) 0x20 else 0x10
        }
        // Example: changed 0x80 with an unchanged scope gives 0x82, and an unchanged index adds
        // 0x10 to make 0x92, so a skipping composer jumps past the whole row.
        if ((flags and 0x93) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The index comes from the lazy list, and an index outside items throws.
            val item = this.items[index]
            composer.startReplaceGroup(-1136534943)
            val empty = Composer.Empty
            when (item) {
                is OfferListItem.WarningFraudItem -> {
                    composer.startReplaceGroup(-1133973197)
                    composer.startReplaceGroup(-452219109)
                    val dismiss2 = this.onDismiss
                    val dismissChanged = composer.changed(dismiss2)
                    // Reuses the remembered dismiss wrapper unless onDismiss changed or the slot
                    // is still empty; the wrapper is SwitchCallable kind 0, which calls onDismiss
                    // and returns Unit.
                    val remembered = composer.rememberedValue()
                    val alertBox2: () -> Any? = if (dismissChanged || remembered == empty) {
                        SwitchCallable(0, dismiss2).also { composer.updateRememberedValue(it) }
                    } else remembered as () -> Any?
                    composer.endReplaceGroup()
                    // Horizontal padding comes from the local Vitae dimensions, which are read
                    // fresh on each composition.
                    FraudWarningBanner(0, composer, Modifier.padding(horizontal = (composer.consume(VitaeDefaults.localDimensions) as VitaeDimensions).horizontalPadding), alertBox2)
                    composer.endReplaceGroup()
                }

                is OfferListItem.MaskedOffersLabelItem -> {
                    composer.startReplaceGroup(-1133569019)
                    // Shows the masked-offer count with horizontal padding plus bottom spacing
                    // equal to the theme's item spacing.
                    MaskedOffersLabel(
                        item.count, 0, composer, Modifier.padding(horizontal = (composer.consume(VitaeDefaults.localDimensions) as VitaeDimensions).horizontalPadding).padding(bottom = (composer.consume(VitaeDefaults.localDimensions) as VitaeDimensions).itemSpacing)
                    )
                    composer.endReplaceGroup()
                }

                is OfferListItem.OfferItem -> {
                    composer.startReplaceGroup(-1136024870)
                    val id = item.id.toString()

                    composer.startReplaceGroup(-452283625)
                    val onClick = this.onOfferClick
                    // The click action is rebuilt when onOfferClick or the item changed.
                    val clickChanged = composer.changed(onClick) or composer.changed(item)
                    // The index also counts as changed when its flag bits are exactly 0x20, or
                    // when the flags do not settle it and the composer reports a change.
                    val clickInvalid = (((flags and 0x70) xor 0x30) > 32 && composer.changed(index) || (flags and 0x30) == 32) or clickChanged
                    var rememberedClick = composer.rememberedValue()
                    if (clickInvalid || rememberedClick == empty) {
                        // The rebuilt action captures the click callback, the item and its index,
                        // and is stored in the slot for the next composition.
                        rememberedClick = OfferItemAction(onClick, item, index)
                        composer.updateRememberedValue(rememberedClick)
                    }
                    val offerClick = rememberedClick as () -> Any?
                    composer.endReplaceGroup()

                    // Receives the row id string, the list state and the remembered action.
                    ItemVisibilityEffect(id, this.scope, offerClick, composer, 0)

                    composer.startReplaceGroup(-452279519)
                    run {
                        // Shows the header only when scrollToSelected is set and either no row has
                        // claimed the selection or this row holds it. The first selected offer
                        // stores its index, so later selected rows show no header.
                        if (this.scrollToSelected && (this.selectedIndex.value == null || this.selectedIndex.value == index)) {
                            if (item.offer.isSelected) {
                                this.selectedIndex.value = index
                                SelectedOfferHeader(Modifier.padding(horizontal = (composer.consume(VitaeDefaults.localDimensions) as VitaeDimensions).horizontalPadding), composer, 0)
                            }
                        }
                    }
                    composer.endReplaceGroup()

                    val offerId = item.offer.offerId
                    // Favorite, applied and hidden flags come from membership of the offer id in
                    // the three id lists.
                    val isFavorite = offerId in this.favoriteIds
                    val isApplied = item.offer.offerId in this.appliedIds
                    val isHidden = item.offer.offerId in this.hiddenIds

                    val modifier = Modifier.padding(horizontal = (composer.consume(VitaeDefaults.localDimensions) as VitaeDimensions).horizontalPadding)

                    composer.startReplaceGroup(-452243752)
                    // The hide action is keyed on the item alone and is rebuilt only when the item
                    // changes or the slot is empty.
                    val hideChanged = composer.changed(item)
                    var rememberedHide = composer.rememberedValue()
                    if (hideChanged || rememberedHide == empty) {
                        rememberedHide = OfferHideAction(item, this.offerState)
                        composer.updateRememberedValue(rememberedHide)
                    }
                    val hideOffer = rememberedHide as () -> Any?
                    composer.endReplaceGroup()

                    // The fixed false and null arguments fill optional card parameters. The
                    // index's change bits (flags and 0x70) are shifted up three places and merged
                    // with 8 into the card's flag word.
                    OfferCard(
                        item.offer, isFavorite, index, isApplied, this.onFavorite, this.onHide,
                        isHidden, this.showBadge, this.showTag, false, hideOffer, modifier, null, composer, 8 or (flags and 0x70 shl 3), 4608
                    )

                    composer.endReplaceGroup()
                }

                is OfferListItem.OptinNotificationsItem -> {
                    composer.startReplaceGroup(-1136548832)
                    // Shows the opt-in card with the item's content and primary and secondary
                    // actions, using horizontal padding and both boolean options set to false.
                    OptinNotificationCard(
                        item.content, item.primary, item.secondary,
                        Modifier.padding(horizontal = (composer.consume(VitaeDefaults.localDimensions) as VitaeDimensions).horizontalPadding), false, false, composer, 0, 48
                    )
                    composer.endReplaceGroup()
                }

                else -> {
                    // Any other item type reaches this branch and throws the error built by
                    // branchMismatchError.
                    throw branchMismatchError(composer, -452304414)
                }
            }
            // Closes the outer group opened before the branch, after each branch has closed its
            // own inner group.
            composer.endReplaceGroup()
        }
    }
}
