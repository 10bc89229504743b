/*
 * Renders a filter panel where the user checks and unchecks referential items, then applies the
 * search or resets it. Selection changes are pushed straight out through onSelectionUpdate, so the
 * view keeps no selection state of its own and redraws from selectedItems and viewModel.items. The
 * apply button runs onApplySearch, then either closes the panel on success or shows an error
 * snackbar on failure. The back, title and scroll-dependent divider sit above a scrolling list,
 * with a fixed action row below it.
 */
package search.filters.checkablelist

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.buttons.HWButton
import app.buttons.HWIconButton
import com.beldevan.android.R
import com.beldevan.android.core.models.referential.ReferentialItem
import snackbar.HwSnackbarHostState
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import divider.HWDivider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.navigationBarsPadding
import app.modifier.clickableOnce
import app.search.filters.ProfileState
import app.ui.lambdas.NestedSelectionList
import theme.HwTheme as AppUiHelper
import app.tracking2.filterCreate

@Composable
fun CheckableListFilterView(
    viewModel: ProfileState,
    selectedItems: List<ReferentialItem>,
    title: String,
    count: Int,
    onSelectionUpdate: (List<ReferentialItem>, Boolean) -> Unit,
    onApplySearch: suspend () -> Result<Unit>,
    snackbarHostState: HwSnackbarHostState,
    onResetClicked: () -> Unit,
    onTapBack: () -> Unit,
    onTapClose: () -> Unit,
) {
    // This scope is tied to the composition; the close call and the snackbar are launched in it
    // after the apply call returns.
    val composeScope = rememberCoroutineScope()
    // stringResource is composable and cannot be called inside the onClick lambda, so the error
    // message is read through this context instead.
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // The divider under the title is only shown once the list has been scrolled
    val showDivider by remember { derivedStateOf { scrollState.value > 0 } }

    Column {
        // Back only calls onTapBack; onTapClose is reached only after a successful apply.
        HWIconButton(
            onClick = { onTapBack() },
            modifier = Modifier
                .padding(top = AppUiHelper.spacing.small),
            content = topBarContent
        )

        Text(
            text = title,
            style = AppUiHelper.typography.heading,
            modifier = Modifier
                .padding(
                    start = AppUiHelper.spacing.xLarge,
                    top = AppUiHelper.spacing.spacingXxl,
                    end = AppUiHelper.spacing.xLarge,
                    bottom = AppUiHelper.spacing.medium,
                ),
        )

        // The divider slot content is the shared lambda from the sibling composables file.
        AnimatedVisibility(
            visible = showDivider,
            content = animatedVisibilityContent
        )

        // weight(1f) gives the scrolling list all height left over, so the fixed divider and
        // action row stay pinned below it. Items that are not ReferentialItem are dropped by
        // filterIsInstance before they reach onSelectionUpdate.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .weight(1f)
                .padding(top = AppUiHelper.spacing.medium)
                .padding(horizontal = AppUiHelper.spacing.xLarge)
                .padding(bottom = AppUiHelper.spacing.xLarge)
        ) {
            // Checked items are reported with false (to add), unchecked ones with true (to remove).
            NestedSelectionList(
                viewModel.items,
                selectedItems,
                { items -> onSelectionUpdate(items.filterIsInstance<ReferentialItem>(), false) },
                onInactiveItems = { items -> onSelectionUpdate(items.filterIsInstance<ReferentialItem>(), true) },
            )
        }

        HWDivider()

        // navigationBarsPadding keeps the reset and apply controls above the system navigation
        // bar.
        Row(
            modifier = Modifier
                .padding(
                    start = AppUiHelper.spacing.xLarge,
                    top = AppUiHelper.spacing.large,
                    end = AppUiHelper.spacing.xLarge,
                )
                .navigationBarsPadding(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.search_filters_reset),
                style = AppUiHelper.typography.bodyMedium,
                modifier = Modifier
                    .clickableOnce { onResetClicked() }
                    .padding(end = AppUiHelper.spacing.xLarge),
            )

            // count is passed twice: once to pick the plural form and once as the format argument.
            val searchButtonText = pluralStringResource(R.plurals.search_see_all, count, count)
            // Wraps every standalone number of the label in bold tags
            val searchButtonStyledText = Regex("(?<=\\s|^)(\\d+)(?=\\s|$)").replace(searchButtonText) {
                "<b>${it.value}</b>"
            }

            // filterCreate is called before the search starts, so the event is recorded whether or
            // not the apply succeeds. onApplySearch then runs in a new CoroutineScope on the main
            // dispatcher rather than in composeScope.
            HWButton(
                text = searchButtonStyledText,
                style = HWButtonStyle.L_PRIMARY,
                onClick = {
                    filterCreate("form-submit-side-panel")

                    val applyScope = CoroutineScope(Dispatchers.Main)
                    applyScope.launch {
                        // Any failed Result, whatever its cause, shows the same short network
                        // error snackbar above the button, and the panel stays open.
                        if (onApplySearch().isSuccess) {
                            composeScope.launch {
                                onTapClose()
                            }
                        } else {
                            composeScope.launch {
                                snackbarHostState.showSnackbar(
                                    message = AnnotatedString(context.getString(R.string.network_error_short)),
                                    icon = R.drawable.ic_eye_defaut,
                                    position = HwSnackbarPosition.OVER_BUTTON
                                )
                            }
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = true
            )
        }
    }
}
