/*
 * Two entry points share one modal and differ only in their Koin view model and strings. The query
 * is kept locally and every edit is forwarded to viewModel.search. The suggestions come from
 * viewModel.results, and chips and suggestions both read viewModel.selectedItems, so adding or
 * removing an item updates both. Picking a suggestion clears the query and the search. Validate
 * calls saveAlerts before popping, so the draft is written before the upsert form resumes.
 */
package ixbedex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.buttons.HWButton
import app.buttons.HWIconButton
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.R
import com.beldevan.android.core.models.referential.ReferentialItem
import org.koin.androidx.compose.koinViewModel
import topbar.TopBarView

/** Picks the jobs of the alert being edited (Alert.IxbeDexJobModal). */
@Composable
fun IxbeDexJobModal(rootNavController: NavController) {
    // The job modal: the job view model with the job label and hint.
    IxbeDexModal(rootNavController, koinViewModel<IxbeDexJobModalViewModel>(), stringResource(R.string.jobLabel), stringResource(R.string.jobHint))
}

/** Picks the localities of the alert being edited (Alert.IxbeDexLocationModal). */
@Composable
fun IxbeDexLocationModal(rootNavController: NavController) {
    // The location modal: the location view model with the location label and hint.
    IxbeDexModal(rootNavController, koinViewModel<IxbeDexLocationModalViewModel>(), stringResource(R.string.locationLabel), stringResource(R.string.locationHint))
}

/**
 * Search field, chosen items and suggestions. Validating stores the chosen items in the alert draft
 * (saveAlerts), which the upsert form reads, then closes the modal; closing discards them.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun IxbeDexModal(rootNavController: NavController, viewModel: IxbeDexViewModel, title: String, hint: String) {
    // The query is held with remember only, so it is lost on configuration change.
    var query by remember { mutableStateOf("") }
    val dim = LocalDimensions.current
    Column(Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
        TopBarView(
            title = title,
            navigationIcon = {
                HWIconButton(onClick = { rootNavController.popBackStack() }) {
                    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close))
                }
            },
        )
        // Every keystroke sends the full current text to the view model's search.
        OutlinedTextField(
            value = query,
            onValueChange = { query = it; viewModel.search(it) },
            placeholder = { Text(hint) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = dim.spacingM),
        )
        FlowRow(Modifier.padding(horizontal = dim.spacingM)) {
            // Tapping a chip removes its item. Because suggestions exclude only selected items,
            // the item can show up among the suggestions again.
            viewModel.selectedItems.forEach { item ->
                InputChip(
                    selected = true,
                    onClick = { viewModel.selectedItems.remove(item) },
                    label = { Text(item.label) },
                    trailingIcon = { Icon(Icons.Filled.Close, contentDescription = null) },
                    modifier = Modifier.padding(end = dim.spacingS),
                )
            }
        }
        LazyColumn(Modifier.weight(1f)) {
            // Job suggestions come grouped under their job family: the family is a header, its jobs are the choices.
            viewModel.results.forEach { group ->
                val choices = group.getChildren().map { it as ReferentialItem }.ifEmpty { listOf(group) }
                // A group with no children becomes its own single choice. The header appears only
                // when the first choice is not the group itself (an identity check). A family with
                // two jobs gives a header and two rows, while a childless entry gives one row and
                // no header.
                if (choices.first() !== group) item {
                    Text(group.label, style = LocalTypography.current.label, modifier = Modifier.padding(horizontal = dim.spacingM, vertical = dim.spacingS))
                }
                // Already chosen items are filtered out by equality. A click adds the item, then
                // clears the field and the results.
                items(choices.filter { it !in viewModel.selectedItems }) { item ->
                    Text(
                        item.label,
                        style = LocalTypography.current.body,
                        modifier = Modifier.fillMaxWidth()
                            .clickable { viewModel.selectedItems.add(item); query = ""; viewModel.search("") }
                            .padding(horizontal = dim.spacingM, vertical = dim.spacingS),
                    )
                }
            }
        }
        // Only this button calls saveAlerts. It runs before popBackStack so the form underneath
        // reads the updated draft.
        HWButton(
            modifier = Modifier.fillMaxWidth().padding(dim.spacingM),
            text = stringResource(R.string.resume_preview_validate_resume_cta),
            onClick = { viewModel.saveAlerts(); rootNavController.popBackStack() },
        )
    }
}
