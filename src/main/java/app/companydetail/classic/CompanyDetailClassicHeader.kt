package app.companydetail.classic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.HWButton
import app.companydetail.NetworkList
import app.companydetail.networkButtonStates
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import app.vm.company.CompanyDetailViewModel
import coil.compose.AsyncImage
import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

/**
 * Header item of the classic company page's offers list: the logo overlapping the cover, the
 * company's name, sector, city and description, its networks, the hiring process entry and, when
 * [offersState] is given, the offers count with the filter button.
 * Reports how far it has scrolled up (dp) in [headerOffset] and the name's top (dp) in
 * [companyNameOffset].
 */
@Composable
fun CompanyDetailClassicHeader(
    headerOffset: MutableIntState,
    density: Float,
    coverHeight: Int,
    logoSize: Int,
    uiState: CompanyDetailViewModel.CompanyDetailState.CompanyClassic,
    companyNameOffset: MutableIntState,
    onTapNetwork: (String) -> Unit,
    onTapSeeHiringProcesses: () -> Unit,
    offersState: CompanyDetailViewModel.OffersState? = null,
    onTapOffersFilter: (() -> Unit)? = null,
) {
    val company = uiState.company
    val dims = LocalDimensions.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { headerOffset.intValue = (-it.positionInParent().y / density).toInt() },
        verticalArrangement = Arrangement.spacedBy(dims.spacingM)
    ) {
        // The logo's top sits half its size above the cover's bottom edge.
        Spacer(Modifier.height((coverHeight - logoSize / 2).dp))
        AsyncImage(
            model = company.logoUrl,
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = dims.spacing2xl)
                .size(logoSize.dp)
                .background(AppColorsLocal.current.background, RoundedCornerShape(8.dp))
        )
        Text(
            text = company.name,
            style = LocalTypography.current.headline,
            modifier = Modifier
                .padding(horizontal = dims.spacing2xl)
                .onGloballyPositioned { companyNameOffset.intValue = (it.positionInRoot().y / density).toInt() }
        )
        Text(
            text = listOf(company.sector, company.city).filter { it.isNotBlank() }.joinToString(" · "),
            style = LocalTypography.current.body,
            modifier = Modifier.padding(horizontal = dims.spacing2xl)
        )
        if (company.description.isNotBlank()) {
            Text(
                text = company.description,
                style = LocalTypography.current.body,
                modifier = Modifier.padding(horizontal = dims.spacing2xl)
            )
        }
        val networks = networkButtonStates(company)
        if (networks.isNotEmpty()) {
            NetworkList(networks, { onTapNetwork(it.url) }, Modifier.padding(horizontal = dims.spacing2xl))
        }
        if (company.hiringProcesses.isNotEmpty()) {
            HWButton(
                modifier = Modifier.padding(horizontal = dims.spacing2xl),
                text = stringResource(R.string.company_hiring_process_title),
                onClick = onTapSeeHiringProcesses,
                style = HWButtonStyle.M_SECONDARY
            )
        }
        if (offersState != null && onTapOffersFilter != null) {
            Text(
                text = "${offersState.totalHits} " +
                    pluralStringResource(R.plurals.company_offers_count_at, offersState.totalHits, company.name),
                style = LocalTypography.current.body,
                modifier = Modifier.padding(horizontal = dims.spacing2xl)
            )
            HWButton(
                modifier = Modifier.padding(horizontal = dims.spacing2xl),
                text = stringResource(R.string.company_filter_the_offers) +
                    if (offersState.countFilter > 0) " (${offersState.countFilter})" else "",
                onClick = onTapOffersFilter,
                style = HWButtonStyle.S_SECONDARY
            )
        }
    }
}
