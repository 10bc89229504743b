/*
 * Builds network buttons from a Company's URL fields and shows them under a heading in a wrapping
 * row. networkButtonStates adds one state per non-null URL. NetworkList draws an icon button for
 * each, and a tap passes that button's whole state, including its url, to onTapNetwork.
 */
package app.companydetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.buttons.HWIconButton as AppIconButton
import app.company.media2.Company
import app.vitae.AppColorsLocal as LocalColors
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NetworkList(
    networks: ArrayList<CompanyDetailNetworkButtonState>,
    onTapNetwork: (CompanyDetailNetworkButtonState) -> Unit,
    modifier: Modifier
) {
    // Item spacing separates the heading from the button row.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // The heading is shown even when networks is empty, leaving an empty row below it.
        Text(
            text = stringResource(2131755284),
            modifier = Modifier.padding(horizontal = LocalDimensions.current.contentPadding),
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.sectionTitle
        )
        // FlowRow moves buttons to a new line when the width runs out; no spacing is set between
        // them.
        FlowRow {
            for (networkButtonState in networks) {
                // Each lambda captures its own loop element, so a tap reports the state of the
                // button that was pressed.
                AppIconButton(onClick = { onTapNetwork(networkButtonState) }) {
                    NetworkButtonComposable(networkButtonState)
                }
            }
        }
    }
}

// Only networks the company has a URL for get a button.
@Composable
fun networkButtonStates(company: Company): ArrayList<CompanyDetailNetworkButtonState> {
    // A new list is built on each call; buttons keep the order of the checks below. For example, a
    // company with only urlExt and urlInstagram yields the website entry followed by the Instagram
    // entry.
    val networks = ArrayList<CompanyDetailNetworkButtonState>()
    val facebookUrl = company.urlFacebook
    if (facebookUrl != null) {
        networks.add(CompanyDetailNetworkButtonState(2131165330, 2131755220, facebookUrl))
    }
    val websiteUrl = company.urlExt
    if (websiteUrl != null) {
        networks.add(CompanyDetailNetworkButtonState(2131165397, 2131755266, websiteUrl))
    }
    val twitterUrl = company.urlTwitter
    if (twitterUrl != null) {
        networks.add(CompanyDetailNetworkButtonState(2131165391, 2131755262, twitterUrl))
    }
    val linkedInUrl = company.urlLinkedin
    if (linkedInUrl != null) {
        networks.add(CompanyDetailNetworkButtonState(2131165389, 2131755261, linkedInUrl))
    }
    val instagramUrl = company.urlInstagram
    if (instagramUrl != null) {
        networks.add(CompanyDetailNetworkButtonState(2131165342, 2131755237, instagramUrl))
    }
    // An empty list is returned when every URL field is null.
    return networks
}
