/*
 * Lays out the company presentation as one padded column: the logo image, the header, an optional
 * description, optional network buttons and an optional hiring process button. Each optional block
 * shows only when the company holds data for it. Taps go straight out through the callbacks, so
 * the composable keeps no state of its own and draws again from whatever company it is given.
 */
package app.companydetail.classic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.HWButton
import app.company.media2.Company
import app.companydetail.CompanyHeaderView
import app.companydetail.NetworkList
import app.companydetail.networkButtonStates
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import coil.compose.AsyncImage
import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

/**
 * The classic company page's presentation under the cover: the logo ([logoSize] dp), the name
 * (whose position, in dp, goes to [onCompanyNamePositioned]), city and sector, the description,
 * the networks and the hiring process entry.
 */
@Composable
fun ContentScreen(
    logoSize: Int,
    company: Company,
    onCompanyNamePositioned: (Int) -> Unit,
    onTapNetwork: (String) -> Unit,
    onTapSeeHiringProcesses: () -> Unit,
) {
    val dims = LocalDimensions.current
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = dims.spacing2xl),
        verticalArrangement = Arrangement.spacedBy(dims.spacingM)
    ) {
        // The logo loads asynchronously from company.logoUrl with no content description. Its
        // square side is logoSize read as dp, so 64 gives a 64 dp box over a background-colour
        // square with 8 dp rounded corners.
        AsyncImage(
            model = company.logoUrl,
            contentDescription = null,
            modifier = Modifier
                .size(logoSize.dp)
                .background(AppColorsLocal.current.background, RoundedCornerShape(8.dp))
        )
        // The header gets the name, city and sector with false as its fourth argument. The name's
        // position is passed on unchanged through onCompanyNamePositioned.
        CompanyHeaderView(company.name, company.city, company.sector, false, onCompanyNamePositioned)
        // A description that is empty or only whitespace is skipped rather than drawn as an empty
        // text line.
        if (company.description.isNotBlank()) {
            Text(text = company.description, style = LocalTypography.current.body)
        }
        // The network buttons are derived from the company on each composition, and an empty list
        // leaves out the whole block. A tap hands only the tapped network's url to onTapNetwork.
        val networks = networkButtonStates(company)
        if (networks.isNotEmpty()) {
            NetworkList(networks, { onTapNetwork(it.url) }, Modifier)
        }
        // The entry appears only when the company lists at least one hiring process. The button
        // passes no data, so the caller must already know which company is shown.
        if (company.hiringProcesses.isNotEmpty()) {
            HWButton(
                text = stringResource(R.string.company_hiring_process_title),
                onClick = onTapSeeHiringProcesses,
                style = HWButtonStyle.M_SECONDARY
            )
        }
    }
}
