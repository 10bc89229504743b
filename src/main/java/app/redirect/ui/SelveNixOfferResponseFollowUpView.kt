/*
 * Renders the follow-up screen shown after an offer-response answer, choosing one of three bodies
 * from the response type. SelveNixOfferResponseFollowUp resolves its view model from Koin, builds
 * a sticky top bar and a content lambda, and passes both to OfferSnackbarScreen. The logo button
 * in the top bar pops the root back stack. The notifications callback also pops it, through the
 * view-model extension at the end, which calls onDone straight away.
 */
package app.redirect.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.apply.viewmodel.SelveNixOfferResponseFollowUpViewModel as BounceSelveNixFollowUpViewModel
import app.buttons.HWIconButton
import app.modifier.clickableOnceWithLabel
import app.onboarding.ui.OnboardingScreens
import app.tracking2.Tracking
import app.ui2.MessageContent as MessageBanner
import app.ui5.StickyTopBarView
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import com.beldevan.android.R
import com.beldevan.android.core.models.response.OfferResponseResponseType
import com.beldevan.android.tracking.models.TrackingScreen
import androidx.navigation.NavController
import logging.AppLogger
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState as SnackbarHostState

/**
 * Body for the two contacted answers; it differs from feedbackNotYetContent only in the banner
 * message and icon.
 */
@Composable
fun contactedContent() {
  Column(
    verticalArrangement = Arrangement.spacedBy(
      VitaeDefaults.current.spacingS
    ),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The column centres each child, so TextAlign.Left only places wrapped lines within the Text's
    // own width.
    Text(text = stringResource(id = R.string.selvenix_follow_up_confirmed), textAlign = TextAlign.Left, style = LocalTypography.current.title)
    Text(text = stringResource(id = R.string.selvenix_follow_up_sorry), textAlign = TextAlign.Left, style = LocalTypography.current.body)
    val image_size = 56.dp
    // Passed to the banner as its background colour, not applied to the icon.
    val image_tint = AppColorsLocal.current.jobsLightest
    // buildAnnotatedString and withStyle are inline, which lets the composable stringResource be
    // called inside them; the whole message becomes one bodyStrong span.
    val message = buildAnnotatedString {
      withStyle(LocalTypography.current.bodyStrong.toSpanStyle()) {
        append(stringResource(id = R.string.selvenix_follow_up_confirmed_message))
      }
    }
    MessageBanner(
      modifier = Modifier.padding(vertical = VitaeDefaults.current.spacingL),
      backgroundColor = image_tint,
      iconRes = R.drawable.ic_notification_contact,
      iconSize = image_size,
      message = message,
    )
    Text(text = stringResource(id = R.string.selvenix_follow_up_offer_not_remain_until_contact), textAlign = TextAlign.Left, style = LocalTypography.current.body)
  }
}

/**
 * Body for the feedback-not-yet answer, with the same layout as contactedContent but the feedback
 * message and icon.
 */
@Composable
fun feedbackNotYetContent() {
  Column(
    verticalArrangement = Arrangement.spacedBy(
      VitaeDefaults.current.spacingS
    ),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(text = stringResource(id = R.string.selvenix_follow_up_confirmed), textAlign = TextAlign.Left, style = LocalTypography.current.title)
    Text(text = stringResource(id = R.string.selvenix_follow_up_sorry), textAlign = TextAlign.Left, style = LocalTypography.current.body)
    val image_size = 56.dp
    val image_tint = AppColorsLocal.current.jobsLightest
    val message = buildAnnotatedString {
      withStyle(LocalTypography.current.bodyStrong.toSpanStyle()) {
        append(stringResource(id = R.string.selvenix_follow_up_awaiting_feedback_message))
      }
    }
    MessageBanner(
      modifier = Modifier.padding(vertical = VitaeDefaults.current.spacingL),
      backgroundColor = image_tint,
      iconRes = R.drawable.ic_notification_feedback,
      iconSize = image_size,
      message = message,
    )
    Text(text = stringResource(id = R.string.selvenix_follow_up_offer_not_remain_until_contact), textAlign = TextAlign.Left, style = LocalTypography.current.body)
  }
}

/**
 * Body for both declined answers, with wider spacingL gaps, a heading in place of the title and
 * banner, and a full-width illustration.
 */
@Composable
fun declinedContent() {
  Column(
    verticalArrangement = Arrangement.spacedBy(
      VitaeDefaults.current.spacingL
    ),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(text = stringResource(id = R.string.respond_offer_selvenix_confirmed_decline_title), textAlign = TextAlign.Left, style = LocalTypography.current.headingL)
    // A null contentDescription makes accessibility services skip this decorative image, and
    // FillWidth scales it to the column width while keeping its aspect ratio.
    Image(
      painter = painterResource(id = R.drawable.position_salary_response_no_more_salary_image),
      contentDescription = null,
      modifier = Modifier
        .fillMaxWidth(),
      contentScale = ContentScale.FillWidth,
    )
    Text(
      modifier = Modifier.padding(vertical = VitaeDefaults.current.spacingS),
      text = stringResource(id = R.string.respond_offer_selvenix_confirmed_decline_title_text), textAlign = TextAlign.Left, style = LocalTypography.current.bodyStrong
    )
    Text(text = stringResource(id = R.string.selvenix_follow_up_offer_not_remain_until_contact), textAlign = TextAlign.Left, style = LocalTypography.current.body)
  }
}

/**
 * responseType alone picks the body, so only the five handled values give the screen any content.
 */
@Composable
fun SelveNixOfferResponseFollowUp(
  rootNavController: NavController,
  snackbarHostState: SnackbarHostState,
  responseType: OfferResponseResponseType,
) {
  Tracking.logScreenViewComposable(TrackingScreen.MULTI_APPLY_OFFER_RESPONSE_FOLLOW_UP)
  // Resolved for the current ViewModelStoreOwner, so each recomposition gets the same instance;
  // that instance also backs the notifications callback below.
  val viewModel: BounceSelveNixFollowUpViewModel = koinViewModel()
  // This scope is tied to this composition, so a back-stack pop launched from it is cancelled if
  // the screen leaves composition first.
  val scope = rememberCoroutineScope()

  // Whoever invokes topBarContent must supply scrollToTop and listState. Tapping the bar runs
  // scrollToTop. Because of derivedStateOf, reading firstVisibleItemIndex recomposes the bar only
  // when the index changes, not on every pixel of scroll offset.
  val snackBarTopBarContent: @Composable (scrollToTop: () -> Unit, listState: LazyListState) -> Unit = { scrollToTop, listState ->
    val firstVisibleItemIndex by remember { derivedStateOf { listState.firstVisibleItemIndex } }
    StickyTopBarView(
      modifier = Modifier.clickableOnceWithLabel(label = null, onClick = scrollToTop),
      settingsContent = {
        HWIconButton(
          onClick = { rootNavController.popBackStack() },
          content = SelveNixOfferResponseFollowUpSingletons.stickyTopBarContent,
        )
      },
      firstVisibleItemIndex = firstVisibleItemIndex,
    )
  }

  val content: @Composable () -> Unit = {
    when (responseType) {
      // Both contacted answers, interview planned or not, share the contacted body.
      OfferResponseResponseType.HAVE_YOU_BEEN_CONTACTED_YES_INTERVIEW_PLANNED,
      OfferResponseResponseType.HAVE_YOU_BEEN_CONTACTED_NO,
      -> contactedContent()
      // A decline given to either question gets the same declined body.
      OfferResponseResponseType.HAVE_YOU_BEEN_CONTACTED_DECLINED,
      OfferResponseResponseType.DID_YOU_HAVE_FEEDBACK_DECLINED
      -> declinedContent()
      // Any other type leaves the content slot empty. The exception is only logged as a warning
      // and never thrown, so the screen still opens.
      OfferResponseResponseType.DID_YOU_HAVE_FEEDBACK_NOT_YET -> feedbackNotYetContent()
      else -> AppLogger.w(IllegalArgumentException("responseType is incorrect : $responseType"))
    }
  }

  OnboardingScreens.OfferSnackbarScreen(
    snackbarHostState = snackbarHostState,
    viewModel = viewModel,
    topBarContent = snackBarTopBarContent,
    content = content,
    // Once handled by the view model, the root navigation goes back from a coroutine
    navigateToNotifications = { result ->
      viewModel.navigateToNotificationsClicked(result) {
        scope.launch { rootNavController.popBackStack() }
      }
    },
    navigateToAccount = { destination, origin -> rootNavController.navigate(destination) },
  )
}

/** Once the bounce applications are handled, goes on ([onDone]); failures were already shown. */
fun BounceSelveNixFollowUpViewModel.navigateToNotificationsClicked(result: Boolean, onDone: () -> Unit) {
  // onDone runs synchronously here, so the caller's coroutine launch starts before this function
  // returns.
  onDone()
}
