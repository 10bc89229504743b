/*
 * Builds an item-picker screen with a top bar, a scrollable nested selection list bound to
 * ItemPickerViewModel, and a save button pinned to the bottom. The outer Box stacks the scrolling
 * column and a separate button layer, so the button floats over the list. The list's bottom
 * padding reserves room for the keyboard plus extra space. Selection changes and delete taps go
 * straight to the view model, while back and save taps are handed to the caller's callbacks.
 */
package app.ui.autocomplete

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource

import app.buttons.HWButton
import app.buttons.HWIconButton
import app.layout.fullScreen
import app.layout.screenPadding
import app.modifier.withSystemBarPadding
import app.jalrito.ItemPickerViewModel
import topbar.TopBarView
import app.ui.lambdas.NestedSelectionList
import app.vitae.LocalDimensions as LocalVitaeDimensions

import com.beldevan.android.vitae.components.buttons.HWButtonStyle

@Composable
fun SaveableScreenContent(
    viewModel: ItemPickerViewModel,
    title: String,
    onTapToBack: () -> Unit,
    onTapToSave: () -> Unit
) {
    val scrollState = rememberScrollState()
    // derivedStateOf turns the raw scroll offset into a boolean. Readers recompose only when it
    // flips. For example, scrolling from 0 to 5 to 40 changes it once, from false to true.
    val isScrolled = remember { derivedStateOf { scrollState.value > 0 } }
    // The keyboard inset is read here so the list padding below can follow the keyboard height as
    // it opens and closes.
    val ime = WindowInsets.ime
    val density = LocalDensity.current

    Box(
        modifier = Modifier
            .screenPadding()
            .fullScreen()
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            TopBarView(
                navigationIcon = {
                    HWIconButton(
                        onClick = { onTapToBack() },
                        content = {
                            Icon(
                                imageVector = Icons.Filled.ArrowBack,
                                contentDescription = null
                            )
                        }
                    )
                },
                title = title,
                isScrolled = isScrolled.value
            )
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(LocalVitaeDimensions.current.paddingCrdReg),
                verticalArrangement = Arrangement.spacedBy(LocalVitaeDimensions.current.paddingPageReg)
            ) {
                // Both the available and selected items come from the view model. Updates flow
                // back only through its callbacks, not through local state.
                NestedSelectionList(
                    availableItems = viewModel.availableItems,
                    selectedItems = viewModel.selectedItems,
                    onSelectedItemsChanged = { updatedItems ->
                        viewModel.onSelectedItemsChanged(updatedItems)
                    },
                    onDeleteButtonClick = {
                        viewModel.onItemDeleteClick(it)
                    },
                    modifier = Modifier
                        .padding(horizontal = LocalVitaeDimensions.current.paddingHorizontal)
                        .padding(
                            bottom = with(density) { ime.getBottom(density).toDp() } +
                                    LocalVitaeDimensions.current.contentTabItemHeight)
                )
            }
        }
        // This fillMaxSize Box comes after the column in the parent Box, so it draws on top.
        // BottomCenter pins the button to the bottom edge, and withSystemBarPadding keeps it off
        // the system bar area.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = LocalVitaeDimensions.current.paddingCrdReg)
                .withSystemBarPadding(),
            contentAlignment = Alignment.BottomCenter
        ) {
            HWButton(
                text = stringResource(2131755264),
                style = HWButtonStyle.L_PRIMARY,
                active = true,
                modifier = Modifier.fillMaxWidth(),
                onClick = { onTapToSave() }
            )
        }
    }
}
