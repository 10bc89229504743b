/*
 * Renders the top item of the contract onboarding list: an informal blue badge icon, a title and a
 * caption, then a flow of selectable tags. Tag taps go straight to the contract view model's
 * onTagSelected. The tag list is read back from the state this item receives, so selection is held
 * in the view model rather than here.
 */
package app.compose.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.onboarding2.ContractOnboardingViewModel
import app.bitmap.BadgeImage
import com.beldevan.android.core.models.referential.ReferentialItem as Referential
import com.beldevan.android.core.models.referential.ReferentialItem as Tag
import app.tags.renderTagFlow
import app.vitae.LocalTypography
import app.vitae.LocalDimensions as LocalVitaeDimensions
import com.beldevan.android.R
import com.beldevan.android.vitae.components.badge.BadgeImageColor
import com.beldevan.android.vitae.components.badge.BadgeImageSize

/**
 * Takes State holders instead of plain lists, so the .value reads happen inside this item and
 * their changes recompose it rather than the caller. Tag and Referential are both aliases of
 * ReferentialItem.
 */
@Composable
fun LazyItemScope.ContractBadgeItem(
    viewModel: ContractOnboardingViewModel,
    tags: State<List<Tag>>,
    referentials: State<List<Referential>>,
) {
    BadgeImage(
        painter = painterResource(R.drawable.ic_modal_type_creation_explain),
        color = BadgeImageColor.INFORMAL_BLUE,
        size = BadgeImageSize.M
    )
    Spacer(modifier = Modifier.height(LocalVitaeDimensions.current.xs))
    Text(
        text = stringResource(id = R.string.contract_onboarding_first_title),
        modifier = Modifier.fillMaxWidth(),
        style = LocalTypography.current.body
    )
    Text(
        text = stringResource(id = R.string.contract_onboarding_first_subtitle),
        modifier = Modifier.fillMaxWidth(),
        style = LocalTypography.current.caption
    )
    Spacer(modifier = Modifier.height(LocalVitaeDimensions.current.sectionSpacing))
    renderTagFlow(
        null,
        tags = tags.value,
        referential = referentials.value,
        onTagClick = viewModel::onTagSelected
    )
}
