/*
 * Shows a full-screen picker in which the user types a query and chooses ReferentialNode entries
 * from the caller's list. Typed text lives in local state and is forwarded through onValueChange.
 * Entries already in selectedItems, matched by id, are removed at two levels: whole top-level
 * items, and each remaining item's children through setItems. Children are rebuilt from an
 * identity-keyed cache on every recomposition. Choosing an entry calls onClickOnItem and then
 * clears the query. Both the on-screen back icon and the system back gesture report the current
 * text through onClickToBack.
 */
package app.ui.autocomplete

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import java.util.IdentityHashMap
import app.ui.autocomplete2.AutocompleteList
import app.ui.autocomplete2.SearchBar
import app.buttons.HWButton
import app.buttons.HWIconButton
import com.beldevan.android.vitae.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import app.ui.components2.IconContainer
import insets.contentInsetsPadding
import insets.systemInsetsPadding
import app.referential.ReferentialNode
import app.ui.selecteditems.SelectedItemsList
import app.vitae.AppColorsLocal
import app.vitae.VitaeDefaults

@Composable
fun AutocompleteField(
    showSuggestions: Boolean,
    hideEmpty: Boolean,
    allowMultiple: Boolean,
    listAutocompleteItems: List<ReferentialNode>,
    selectedItems: List<ReferentialNode>,
    enabled: Boolean,
    value: String = "",
    title: String,
    hint: String,
    maxSelected: Int = Int.MAX_VALUE,
    onClickOnItem: (ReferentialNode) -> Unit,
    onClickToBack: (String) -> Unit,
    onValueChange: (String) -> Unit,
    onSelectedItemClick: ((ReferentialNode) -> Unit)? = null,
    onButtonClick: (() -> Unit)? = null,
) {
    // The value parameter is read only on first composition; if the caller passes a different
    // value later, the field keeps its local text.
    var currentValue by remember { mutableStateOf(value) }

    val appColorsLocal = AppColorsLocal.current
    val dimension = VitaeDefaults.current

    // Each node's full child list as first seen, so filtering always starts from it
    val originalChildren = remember { IdentityHashMap<ReferentialNode, List<ReferentialNode>>() }

    // Items that are not already selected
    val availableItems = listAutocompleteItems.filter { item ->
        selectedItems.none { it.id == item.id }
    }

    Column(
        modifier = Modifier
            .systemInsetsPadding()
            .contentInsetsPadding()
            .fillMaxSize()
            .background(appColorsLocal.background)
            .padding(top = dimension.spaceXs)
    ) {
        // Passes the unsubmitted query back, so the caller can keep what was typed.
        HWIconButton(
            onClick = { onClickToBack(currentValue) },
            content = IconButtonContentLambda
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimension.spaceS)
        ) {
            // Both flags turn false once the selection is full, for example 3 selected with
            // maxSelected = 3.
            SearchBar(
                value = currentValue,
                title = title,
                hint = hint,
                isSelectedEnabled = selectedItems.size < maxSelected,
                isSearchEnabled = selectedItems.size < maxSelected,
                enabled = enabled,
                onValueChange = {
                    currentValue = it
                    onValueChange(it)
                }
            )

            // Selected chips appear only when every candidate item is already selected, so
            // availableItems is empty.
            if (showSuggestions && onSelectedItemClick != null && availableItems.isEmpty()) {
                SelectedItemsList(
                    modifier = Modifier.padding(vertical = dimension.spaceXs),
                    selectedItems = selectedItems,
                    onItemClick = onSelectedItemClick
                )
            }

            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = dimension.spaceXs)
            ) {
                // This check uses <= while SearchBar uses <, so with 2 selected and maxSelected =
                // 2 the list still shows while search is disabled.
                if (selectedItems.size <= maxSelected) {
                    // Drops already selected children, and empty groups when hideEmpty is set
                    val listItems = availableItems.mapNotNull { item ->
                        val children = originalChildren.getOrPut(item) { item.children.toList() }
                        item.setItems(children.filter { child ->
                            selectedItems.none { it.id == child.id }
                        }.toMutableList())
                        // Reads children after setItems, so an item whose children were all
                        // selected counts as empty and is dropped when hideEmpty is set.
                        if (hideEmpty && item.children.isEmpty()) null else item
                    }

                    AutocompleteList(
                        hideEmpty,
                        listItems,
                        currentValue,
                        false,
                        { item: ReferentialNode ->
                            onClickOnItem(item)
                            // Runs after onClickOnItem. Both the local field and the caller's copy
                            // of the query are reset.
                            currentValue = ""
                            onValueChange("")
                        },
                        allowMultiple,
                        showSuggestions,
                        appColorsLocal.background
                    )
                }
            }
        }

        // The confirm button appears only in suggestion mode, and only when the caller supplies a
        // handler.
        if (showSuggestions && onButtonClick != null) {
            IconContainer()
            HWButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimension.spaceS),
                text = stringResource(R.string.common_confirm),
                style = HWButtonStyle.L_PRIMARY,
                enabled = true,
                loading = false,
                onClick = onButtonClick
            )
        }
    }

    // Routes system back through the same callback as the icon, so the current text is reported
    // either way.
    BackHandler(onBack = { onClickToBack(currentValue) })
}
