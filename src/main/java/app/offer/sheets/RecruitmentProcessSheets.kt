/*
 * Shows an offer's recruitment steps in a bottom sheet. RecruitmentProcessSheet gets the offer's
 * view model by id and passes its step list to RecruitmentProcessContent. That function logs the
 * screen view, caps the sheet height and shows a description above the steps.
 */
package app.offer.sheets

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.dialog.DialogBody as HWBottomSheetContent
import app.labels.stepList
import app.tracking2.Tracking
import viewmodel.sheets.OfferDetailSheetViewModel
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as AppDimensionsLocal
import app.vitae.LocalTypography
import androidx.compose.ui.res.stringResource
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Composant de la bottom sheet des étapes du processus de recrutement.
 */
@Composable
fun RecruitmentProcessSheet(
  offerId: Int,
  onClose: () -> Unit,
) {
  // Koin receives offerId as a parameter and uses it to build the view model for this offer.
  val viewModel = koinViewModel<OfferDetailSheetViewModel>(
    parameters = { parametersOf(offerId) },
  )
  RecruitmentProcessContent(viewModel.offer.recruitmentProcess, onClose)
}

/**
 * This takes the steps as a plain list, so it can be called without a view model.
 */
@Composable
fun RecruitmentProcessContent(
  recruitmentProcess: List<String>,
  onClose: () -> Unit,
) {

  // For example, a screen 2400 px high at density 3.0 gives 2400 × 0.95 / 3 = 760, so the sheet is
  // capped at 760.dp. remember keeps this value across recompositions.
  val context = LocalContext.current
  // Hauteur maximale de la sheet : 95 % de l'écran, en dp
  val percentage = remember {
    (context.resources.displayMetrics.heightPixels * 0.95 / context.resources.displayMetrics.density)
  }

  Tracking.logScreenViewComposable(
    screen = TrackingScreen.HIRING_PROCESS,
  )

  // heightIn only sets a maximum, so a short step list keeps its natural height.
  HWBottomSheetContent(
    icon = ApplyBottomSheetLambdas.contentLambda,
    title = stringResource(R.string.next_details_hiring_tile),
    onTapClose = onClose,
    modifier = Modifier.heightIn(max = percentage.dp),
  ) {
    Text(
      text = stringResource(R.string.hiring_process_description),
      modifier = Modifier.padding(bottom = AppDimensionsLocal.current.spacingL),
      style = LocalTypography.current.body,
    )
    stepList(
      items = recruitmentProcess,
      accentColor = AppColorsLocal.current.informalBlueLightest,
      null,
    )
  }
}
