/*
 * A search screen whose query text lives in the composable while suggestions and the loading flag
 * live in the view model. Every keystroke is forwarded to search, and the list shows whatever
 * results the view model holds at each recomposition.
 */
package app.autocomplete

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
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
import app.autocomplete2.BaseAutocompleteViewModel
import app.buttons.HWIconButton
import app.modifiers.screenContainer
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import topbar.TopBarView

/**
 * A full-screen autocomplete: the typed query goes to [viewModel]'s search, a tapped suggestion is
 * handed to its onItemSelected and the screen closes.
 */
@Composable
fun AutocompleteScreen(
    rootNavController: NavController,
    @StringRes title: Int,
    @StringRes hint: Int,
    viewModel: AbstractAutocompleteViewModel,
) {
    // The query is kept with remember, so it lives only as long as this screen is in the
    // composition.
    var query by remember { mutableStateOf("") }
    Column(Modifier.screenContainer()) {
        // The close icon in the top bar pops the screen without selecting anything.
        TopBarView(
            title = stringResource(title),
            navigationIcon = {
                HWIconButton(onClick = { rootNavController.popBackStack() }) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            },
        )
        // Each change updates the field and calls search right away; any delay or minimum length
        // is left to the view model.
        OutlinedTextField(
            value = query,
            onValueChange = { query = it; viewModel.search(it) },
            placeholder = { Text(stringResource(hint)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(LocalDimensions.current.spacingL),
        )
        // A thin progress bar shows above the list while the view model reports loading.
        if (viewModel.loading.value) LinearProgressIndicator(Modifier.fillMaxWidth())
        LazyColumn(Modifier.fillMaxSize()) {
            // toList copies the current results into a plain list for the lazy column.
            items(viewModel.results.toList()) { item ->
                Text(
                    text = item.label,
                    style = LocalTypography.current.body,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            (viewModel as? BaseAutocompleteViewModel)?.onItemSelected(item)
                            // The screen closes even when the cast fails, so a view model that is
                            // not a BaseAutocompleteViewModel closes without recording a choice.
                            rootNavController.popBackStack()
                        }
                        .padding(LocalDimensions.current.spacingL),
                )
            }
        }
    }
}
