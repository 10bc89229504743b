/*
 * Shows a centred, scrollable notice for a search: an image, a title, a message built by
 * ErrorMessageBuilder from the result count, and two outlined buttons. The buttons hand control
 * back through the caller's callbacks for editing the search or its filters. Apart from the
 * remembered message, everything shown comes from parameters and resources, so the caller decides
 * what each button does.
 */
package app.jobs.filters

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.HWButton
import app.vitae.LocalDimensions as LocalSpacing
import app.vitae.LocalTypography
import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

@Composable
public fun SearchResultHeader(
    resultCount: Int,
    onTapEditSearch: () -> Unit,
    onTapOnEditFilters: () -> Unit,
) {
    val context = LocalContext.current
    // Rebuilt only when the result count changes
    val errorMessage = remember(resultCount) {
        derivedStateOf(
            ErrorMessageBuilder(
                context = context,
                resultCount = resultCount,
            )
        )
    }

    // fillMaxSize with Arrangement.Center centres the block vertically when it fits.
    // verticalScroll lets it scroll when the content is taller than the screen, for example with
    // large font sizes.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = LocalSpacing.current.spacing2xl)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // The image is decorative, so a null contentDescription keeps it out of accessibility
        // announcements.
        Image(
            painter = painterResource(2131165413),
            contentDescription = null,
            modifier = Modifier.size(96.dp),
        )

        Spacer(Modifier.height(LocalSpacing.current.spacingXl))
        Text(
            text = stringResource(R.string.land_estimated_salary_header),
            style = LocalTypography.current.titleStyle,
        )

        // Uses size rather than height, which makes a square spacer. Inside the Column, only its
        // height adds space.
        Spacer(Modifier.size(LocalSpacing.current.spacingM))

        Text(
            text = errorMessage.value,
            style = LocalTypography.current.bodyStyle,
        )

        Spacer(Modifier.height(LocalSpacing.current.spacing3xl))
        HWButton(
            text = stringResource(R.string.preferences_edit_my_search_title),
            onClick = onTapEditSearch,
            style = HWButtonStyle.M_OUTLINE,
        )

        Spacer(Modifier.height(LocalSpacing.current.spacingXl))
        HWButton(
            text = stringResource(R.string.preferences_edit_my_filters_title),
            onClick = onTapOnEditFilters,
            style = HWButtonStyle.M_OUTLINE,
        )
    }
}
