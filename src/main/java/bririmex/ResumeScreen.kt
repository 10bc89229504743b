/*
 * Shows a header with a one-line title and a close button. Below it, once the view model's resumes
 * state has a value, it shows a scrolling list of resumes. The state comes from
 * `BririMexSelectorViewModel` through `collectAsState`, so each new emission recomposes the
 * screen. Each list entry uses `ResumeRow` (icon plus file name), and a tap passes that resume's
 * id to `onResumeSelected`.
 */
package bririmex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.buttons.HWIconButton as AppIconButton
import com.beldevan.android.R
import resume.Resume as ResumeItem
import app.profile.BririMexSelectorViewModel
import org.koin.androidx.compose.koinViewModel
import app.vitae.LocalDimensions as LocalVitaeDimensions
import app.vitae.LocalTypography as LocalVitaeTypography

@Composable
internal fun ResumeSelectorScreen(
    modifier: Modifier,
    onResumeSelected: (Int?) -> Unit,
    onCloseTap: () -> Unit
) {
    // Koin resolves the view model for the current ViewModel store owner, so the same instance is
    // returned across recompositions.
    val viewModel: BririMexSelectorViewModel = koinViewModel()
    val resumesState = viewModel.resumesState.collectAsState()
    // This state is remembered outside the conditional branch below. It stays in composition while
    // the resume list is absent.
    val listState = rememberLazyListState()
    Column(modifier = modifier) {
        Row {
            // `weight(1f)` gives the title only the width left beside the close button, so a long
            // title is cut with an ellipsis instead of pushing the button out.
            Text(
                text = stringResource(R.string.my_resumes_selector_title),
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalVitaeTypography.current.title,
            )
            AppIconButton(
                onClick = { onCloseTap() },
                modifier = Modifier.size(LocalVitaeDimensions.current.spacingM),
            ) {
                // With a null content description, accessibility services get no label for this
                // icon.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null
                )
            }
        }
        // If `valueOrNull()` or `resumes` gives null, nothing is drawn under the header. The list
        // builder is remembered on the callback and the list, so a new instance is made only when
        // either changes.
        resumesState.value.valueOrNull()?.resumes?.let { list ->
            val content = remember(onResumeSelected, list) { ResumeListBuilder(onResumeSelected, list) }
            LazyColumn(
                modifier = Modifier.padding(top = LocalVitaeDimensions.current.spacingXl),
                state = listState,
                contentPadding = PaddingValues(bottom = LocalVitaeDimensions.current.spacingM),
                content = content
            )
        }
    }
}

@Composable
internal fun ResumeRow(resume: ResumeItem, modifier: Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(id = R.drawable.outline_description_24),
            contentDescription = null
        )
        // The name takes all width left after the icon, offset by a small start padding.
        Text(
            text = resume.fileName,
            modifier = Modifier
                .weight(1f)
                .padding(start = LocalVitaeDimensions.current.spacingXs),
            style = LocalVitaeTypography.current.body,
        )
    }
}
