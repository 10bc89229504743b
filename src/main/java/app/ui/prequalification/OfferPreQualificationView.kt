/*
 * Builds the pre-qualification step of the apply tunnel: a title bar, a headline, and then either
 * the list of possible answers or, once the shared wrong-answer flag is true, a hint with a close
 * button. OfferPreQualificationView reads everything from the Koin-provided ApplyTunnelViewModel's
 * applyState. It logs a screen view and a one-time tracking event carrying the chosen headline. It
 * hands each answer to an AnswerTagItem along with the same MutableState that drives the
 * Crossfade. QualificationBanner and BottomHintText compose styled text from string resources with
 * bold middle segments.
 */
package app.ui.prequalification

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.navigation.NavController
import app.apply.ui.ApplyFormTopBar
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.res.stringResource
import app.buttons.HWButton
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import org.koin.androidx.compose.koinViewModel
import app.vitae.LocalTypography as LocalAppTypography
import app.vitae.AppColorsLocal as LocalVitaeColors
import app.vitae.LocalDimensions as LocalVitaeDimensions
import app.tracking2.Tracking

/**
 * applyNavController is used for back navigation and is passed to each answer item, while
 * onTapClose is only invoked from the close button shown in the wrong-answer view.
 */
@Composable
fun OfferPreQualificationView(
    applyNavController: NavController,
    onTapClose: () -> Unit,
) {
    val viewModel = koinViewModel<ApplyTunnelViewModel>()
    val typeFaceState = rememberScrollState()
    val scrollableState = rememberLazyListState()
    val context = LocalContext.current
    // Remembered for the composition's lifetime and shared with every AnswerTagItem; false shows
    // the answers list, and true swaps in the hint and close button through the Crossfade below.
    val wrongAnswerState = remember { mutableStateOf(false) }

    // isAnonymous serves as the success flag for the headline and banner, and the top bar also
    // receives it as its useLogo value.
    val isSuccess = viewModel.applyState.isAnonymous
    val offerName = viewModel.applyState.companyName

    // Recomputed only when isSuccess changes; for example, isSuccess false yields the error string
    // resource formatted with offerName as its argument.
    val wording = remember(isSuccess) {
        if (isSuccess) {
            context.getString(R.string.offer_prequalification_title_success)
        } else {
            context.getString(R.string.offer_prequalification_title_error, offerName)
        }
    }

    Tracking.logScreenViewComposable(TrackingScreen.OFFER_PRE_QUALIFICATION)
    // Keyed on Unit so the event fires once when this screen enters composition, not on each
    // recomposition, using the wording computed on that first pass.
    LaunchedEffect(Unit) {
        Tracking.trackOfferEvent(
            eventName = "product.preselect_question",
            offer = viewModel.applyState,
            origin = viewModel.origin,
            params = mapOf(TrackingParam.WORDING.value to wording),
            targets = Tracking.defaultTrackers,
        )
    }

    // Joins the values of the accepted answers with " / ", so accepted values A and B give "A /
    // B"; a null preQualification leaves the builder empty, and with no keys this runs once.
    val answers = remember {
        var joinedStr = StringBuilder()
        viewModel.applyState.preQualification?.let { preQualification ->
            val answersStrList = preQualification.availableAnswers
                .filter { preQualification.acceptedAnswers.contains(it.key) }
                .map { it.value }
            answersStrList.forEachIndexed { index, str ->
                joinedStr = joinedStr.append(str)
                // The separator follows every value except the last, so a single accepted answer
                // produces no separator.
                if (index < answersStrList.size - 1) {
                    joinedStr = joinedStr.append(" / ")
                }
            }
        }
        joinedStr
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .background(
                color = LocalVitaeColors.current.primaryLightest,
            )
    ) {
        // Back pops the apply navigation stack instead of calling onTapClose.
        ApplyFormTopBar(
            offerTitle = viewModel.applyState.title,
            companyName = offerName,
            useLogo = viewModel.applyState.isAnonymous,
            scrollState = typeFaceState,
            onTapBack = { applyNavController.popBackStack() },
        )
        Spacer(modifier = Modifier.size(LocalVitaeDimensions.current.spacingM))

        Text(
            text = wording,
            modifier = Modifier.padding(horizontal = LocalVitaeDimensions.current.spacingL),
            style = LocalAppTypography.current.title,
        )

        Spacer(modifier = Modifier.size(LocalVitaeDimensions.current.spacingL))

        // The content lambda reads the animated target wAnswerState rather than the state itself,
        // so the outgoing and incoming layouts each render their own branch during the fade.
        Crossfade(targetState = wrongAnswerState.value, label = "wrong answer crossfade") { wAnswerState ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = LocalVitaeDimensions.current.spacingL)
            ) {
                if (!wAnswerState) {
                    QualificationBanner(isSuccess = isSuccess, offerName = offerName)
                    Spacer(modifier = Modifier.size(LocalVitaeDimensions.current.spacingS))
                    Text(
                        text = stringResource(id = R.string.offer_prequalification_question),
                        style = LocalAppTypography.current.body,
                    )
                    Spacer(modifier = Modifier.size(LocalVitaeDimensions.current.spacingL))
                    // The list state is created outside the Crossfade, so the scroll position is
                    // kept while the Crossfade recomposes its content.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        state = scrollableState,
                        verticalArrangement = Arrangement.spacedBy(LocalVitaeDimensions.current.spacingL),
                    ) {
                        // Every available answer is listed, not only the accepted ones; a null
                        // preQualification or answer list leaves the list empty.
                        viewModel.applyState.preQualification?.availableAnswers?.forEach { answer ->
                            item {
                                AnswerTagItem(
                                    answer = answer,
                                    viewModel = viewModel,
                                    navController = applyNavController,
                                    wording = wording,
                                    wrongAnswerState = wrongAnswerState,
                                )(this)
                            }
                        }
                    }
                } else {
                    BottomHintText()
                    // Weight 1 takes the column's remaining height, which pushes the close button
                    // to the bottom.
                    Spacer(modifier = Modifier.weight(1f))
                    HWButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = LocalVitaeDimensions.current.spacingM),
                        text = stringResource(id = R.string.offer_prequalification_close),
                        onClick = { onTapClose() },
                    )
                }
            }
        }
    }
}

/**
 * Chooses between a success sentence built entirely from resources and an error sentence that puts
 * offerName in bold directly before a bold resource segment.
 */
@Composable
fun QualificationBanner(isSuccess: Boolean, offerName: String) {
    val textToDisplay = if (isSuccess) {
        buildAnnotatedString {
            append(stringResource(id = R.string.offer_prequalification_success_banner_start))
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(stringResource(id = R.string.offer_prequalification_success_banner_bold))
            }
            append(stringResource(id = R.string.offer_prequalification_success_banner_end))
        }
    } else {
        buildAnnotatedString {
            append(stringResource(id = R.string.offer_prequalification_error_banner_start))
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(offerName)
            }
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(stringResource(id = R.string.offer_prequalification_error_banner_bold))
            }
            append(stringResource(id = R.string.offer_prequalification_error_banner_end))
        }
    }

    Text(text = textToDisplay, style = LocalAppTypography.current.body)
}

/**
 * Follows the same start, bold, end pattern as the success banner and appears only in the
 * wrong-answer branch.
 */
@Composable
fun BottomHintText()  {
    val textToDisplay = buildAnnotatedString {
        append(stringResource(id = R.string.offer_prequalification_bottom_hint_start))
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(stringResource(id = R.string.offer_prequalification_bottom_hint_bold))
        }
        append(stringResource(id = R.string.offer_prequalification_bottom_hint_end))
    }
    Text(text = textToDisplay, style = LocalAppTypography.current.body)
}
