/*
 * Lays out the responses screen body: a titled list of the view model's recentResumes offers when
 * there are any, then a centered progress indicator while showNotificationHelp is set. Bookmark
 * and applied state for each card come from the two shared id lists, which are passed down
 * unchanged to every OfferItemContent.
 */
package app.responses.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import loading.HWCircularProgressIndicator as HelpButton
import app.list.ItemList
import viewmodel.profile.responses.ResponseDetailViewModel
import app.vitae.VitaeDefaults
import app.vitae.VitaeDimensions
import app.vitae.AppColorsLocal
import app.vitae.VitaeTypography as AppTypography
import app.vitae.LocalTypography
import com.beldevan.android.R

@Composable
internal fun ResponsesScreenContent(
    viewModel : ResponseDetailViewModel,
    onNavigateToOffer: (Int, Int) -> Unit,
    operationnalOffers : MutableState<List<Int>>,
    filteredOffers : MutableState<List<Int>>,
    showNotificationHelp: MutableState<Boolean>,
    vitaeDimens: VitaeDimensions = VitaeDefaults.defaultLocal.current,
    typo: AppTypography = LocalTypography.current,
) {
    // Both sections are separated by medium spacing.
    Column(verticalArrangement = Arrangement.spacedBy(vitaeDimens.spacingM)) {
        val recentResume = viewModel.recentResumes.value

        // An empty list skips the title as well as the list.
        if(recentResume.isNotEmpty()){
            Column() {
                Text(
                    stringResource(R.string.profile_recent_resume_see_more),
                    modifier = Modifier
                        .padding(bottom = vitaeDimens.spacingS)
                        .padding(horizontal = vitaeDimens.spacingM),
                    style = typo.body
                )
                // ItemList supplies each offer with its position and a density value; the position
                // becomes the index sent to onNavigateToOffer when the card is tapped.
                ItemList(
                    items = recentResume,
                    itemContent = { offer, index, density ->
                        OfferItemContent(
                            offer = offer,
                            index = index,
                            onNavigateToOffer = onNavigateToOffer,
                            viewModel = viewModel,
                            operationnalOffers = operationnalOffers,
                            filteredOffers = filteredOffers,
                            density = density,
                        )
                    },
                )
            }
        }

        if (showNotificationHelp.value) {
            // HelpButton is the import alias of the progress indicator; it sits in a full-width
            // 48dp box, centered, in the theme's primary color.
            Box(modifier=Modifier.fillMaxWidth().height(48.dp), contentAlignment = Alignment.Center) {
                HelpButton(AppColorsLocal.current.primary)
            }
        }
    }
}
