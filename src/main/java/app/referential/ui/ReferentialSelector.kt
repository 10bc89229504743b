/*
 * Supplies the job referential picker. It resolves ReferentialSelectorViewModel through Koin,
 * reads the vitae_job_referential_slot1_header string, and hands both to
 * ReferentialSelectionContent with the caller's modifier, selection and callback.
 */
package app.referential.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.vitae.R
import app.search.filters.ProfileState
import filters.ReferentialSelectorViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun ReferentialSelector(
    modifier: Modifier = Modifier,
    selectedItems: List<ReferentialItem>,
    onSelectionUpdate: (ReferentialItem, Boolean) -> Unit
) {
    val viewModel: ProfileState = koinViewModel<ReferentialSelectorViewModel>()
    val title = stringResource(R.string.vitae_job_referential_slot1_header)
    // Unlike ReferentialSelectionPanel, this passes the caller's modifier through to the content.
    ReferentialSelectionContent(
        modifier = modifier,
        viewModel = viewModel,
        title = title,
        selectedItems = selectedItems,
        onSelectionUpdate = onSelectionUpdate
    )
}
