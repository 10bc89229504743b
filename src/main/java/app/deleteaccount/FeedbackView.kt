/*
 * Shows the account-deletion feedback screen, where the user may pick one reason from the Feedback
 * entries and then either confirms deletion or leaves. FeedbackView reads the state of a
 * FeedbackViewModel obtained through Koin, and the delete button passes the chosen reason,
 * possibly null, to deleteAccount. A LaunchedEffect keyed on that state shows an error snackbar on
 * Error. On Deleted it navigates onward, sends an account_deleted event and clears the tracked
 * user id. The selected reason is one saveable value shared by the radio rows, the links and the
 * tracking mapping.
 */
package app.deleteaccount

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import com.beldevan.android.R
import com.beldevan.android.core.models.settings.feedback.Feedback
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import org.koin.androidx.compose.koinViewModel
import app.account.delete.FeedbackViewModel
import theme.HwTheme
import app.buttons.HWButton
import app.buttons.HWIconButton as HwIconButton
import androidx.compose.foundation.clickable
import androidx.compose.ui.text.LinkInteractionListener
import app.analytics.ui.linkTextStyle as linkStyles
import app.modifier.withSystemBarPadding as screenPadding
import snackbar.HwSnackbarHostState
import app.vitae.AppColorsLocal as LocalHwColors
import app.vitae.LocalDimensions as LocalHwSpacing
import app.vitae.LocalTypography as LocalHwTypography
import app.vitae.VitaeColors
import app.tracking2.Tracking

/**
 * The three navigation callbacks are only invoked. The close icon and the cancel button both call
 * navigateOufOfTunnel.
 */
@Composable
fun FeedbackView(
	snackbarHostState: HwSnackbarHostState,
	navigateOufOfTunnel: () -> Unit,
	navigateToMailsSubscriptions: () -> Unit,
	navigateToAccountDeleted: () -> Unit,
) {
	val context: Context = LocalContext.current
	val viewModel = koinViewModel<FeedbackViewModel>()
	// Reading the state value here makes the screen recompose on every state change and supplies
	// the key that restarts the effect below.
	val state = viewModel.state.value
	// Holds the chosen reason across recreation. A null value means no reason has been picked yet.
	val feedback = rememberSaveable {
		mutableStateOf<Feedback?>(null)
	}
	// derivedStateOf recomputes only when the Loading comparison flips, so both buttons update
	// only on entering or leaving Loading.
	val isLoading by remember {
		derivedStateOf { viewModel.state.value == FeedbackViewModel.State.Loading }
	}

	Tracking.TrackScreen(TrackingScreen.FEEDBACK)

	LaunchedEffect(state) {
		// The state is read again inside the coroutine rather than taken from the captured value.
		when (viewModel.state.value) {
			is FeedbackViewModel.State.Error -> snackbarHostState.showSnackbar(
				message = AnnotatedString(context.getString(R.string.feedback_error)),
				icon = R.drawable.ic_error,
				duration = SnackbarDuration.Short,
				position = HwSnackbarPosition.OVER_BOTTOM_BAR
			)
			FeedbackViewModel.State.Loading -> Unit
			FeedbackViewModel.State.Default -> Unit
			// navigateToAccountDeleted is not a suspending call, so the tracking calls below still
			// run in the same pass after it returns.
			FeedbackViewModel.State.Deleted -> {
				navigateToAccountDeleted()
				// The reason maps to a fixed tracking label. For example, JOB_FOUND_WITHOUT_HW
				// sends "job_found_hw", no selection sends "no_choice", and OTHER_CHOICE or any
				// other entry falls to "other_choice".
				val trackingFeedback = when(feedback.value) {
					Feedback.TOO_MANY_EMAILS -> "too_many_emails"
					Feedback.JOB_FOUND -> "job_found"
					Feedback.JOB_FOUND_WITHOUT_HW -> "job_found_hw"
					Feedback.NOT_IN_SEARCH -> "not_in_search"
					null -> "no_choice"
					else -> "other_choice"
				}
				Tracking.trackEvent(
					eventName = "account_deleted",
					params = mapOf("account_feedback" to trackingFeedback),
					targets = Tracking.defaultTrackers
				)
				// The user id is cleared only after the event is sent, so the event is still tied
				// to the user.
				Tracking.setUserId(null)
			}
		}
	}

	Column(
		modifier = Modifier
			.fillMaxSize()
			.background(HwTheme.colors.background)
			.screenPadding()
	) {
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(top = HwTheme.spacing.small, end = HwTheme.spacing.small)
		) {
			// weight(1f) gives the title all the width the close button does not take, which keeps
			// the icon pinned at the end.
			Text(
				text = stringResource(id = R.string.feedback_copy),
				modifier = Modifier
					.padding(
						start = HwTheme.spacing.extraLarge,
						top = HwTheme.spacing.medium,
						end = HwTheme.spacing.extraLarge
					)
					.weight(1f),
				textAlign = TextAlign.Start,
				style = HwTheme.typography.title
			)
			HwIconButton(
				onClick = { navigateOufOfTunnel() }
			) {
				Icon(
					painter = painterResource(id = R.drawable.ic_close),
					contentDescription = stringResource(id = R.string.close),
					tint = LocalHwColors.current.primary,
					modifier = Modifier
						.size(16.dp)
						.align(Alignment.Top)
				)
			}
		}

		Column(
			modifier = Modifier
				.verticalScroll(rememberScrollState())
				.weight(1f)
		) {
			Text(
				text = stringResource(id = R.string.feedback_warning),
				modifier = Modifier.padding(
					horizontal = HwTheme.spacing.extraLarge,
					vertical = HwTheme.spacing.large
				),
				style = HwTheme.typography.body
			)
			// Builds one row per entry, in declaration order. Tapping the row or its radio button
			// replaces the previous choice. Nothing on this screen sets the value back to null.
			Feedback.entries.forEach { feedback1 ->
				Row(
					modifier = Modifier
						.padding(start = HwTheme.spacing.medium, end = HwTheme.spacing.extraLarge)
						.clickable { feedback.value = feedback1 }
				) {
					val isSelected = feedback.value == feedback1
					RadioButton(
						selected = isSelected,
						onClick = { feedback.value = feedback1 },
						colors = VitaeColors.resolveFallbackColors()
					)

					// This when statement covers each entry. A new Feedback entry therefore needs
					// a branch here, while the tracking mapping above would send it as
					// "other_choice".
					when(feedback1) {
						Feedback.TOO_MANY_EMAILS -> {
							// The first link selects this option, and the second leaves for the
							// subscriptions screen.
							ActionButtons(
								onClick = { feedback.value = feedback1 },
								onDismiss = { navigateToMailsSubscriptions() },
								modifier = Modifier.padding(top = HwTheme.spacing.medium)
							)
						}
						Feedback.JOB_FOUND -> {
							Text(
								text = stringResource(id = R.string.feedback_option_job_found),
								modifier = Modifier.padding(top = HwTheme.spacing.medium),
								style = HwTheme.typography.body
							)
						}
						Feedback.JOB_FOUND_WITHOUT_HW -> {
							Text(
								text = stringResource(id = R.string.feedback_option_job_found_without_hw),
								modifier = Modifier.padding(top = HwTheme.spacing.medium),
								style = HwTheme.typography.body
							)
						}
						Feedback.NOT_IN_SEARCH -> {
							Text(
								text = stringResource(id = R.string.feedback_option_not_in_search),
								modifier = Modifier.padding(top = HwTheme.spacing.medium),
								style = HwTheme.typography.body
							)
						}
						Feedback.OTHER_CHOICE -> {
							Text(
								text = stringResource(id = R.string.feedback_option_other_choice),
								modifier = Modifier.padding(top = HwTheme.spacing.medium),
								style = HwTheme.typography.body
							)
						}
					}
				}
			}

			Spacer(modifier = Modifier.weight(1f))

			Spacer(modifier = Modifier.height(LocalHwSpacing.current.extraLarge))
			// While Loading, this button is disabled and shows its loading indicator, which
			// prevents a second deleteAccount call during the request.
			HWButton(
				text = stringResource(id = R.string.delete_account_alert_title),
				style = HWButtonStyle.L_ERROR_OUTLINE,
				enabled = !isLoading,
				loading = isLoading,
				modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = LocalHwSpacing.current.extraLarge),
				onClick = { viewModel.deleteAccount(feedback.value) }
			)

			Spacer(modifier = Modifier.height(LocalHwSpacing.current.large))
			// Cancel is also disabled while Loading, so the user cannot leave in the middle of a
			// deletion.
			HWButton(
				text = stringResource(id = R.string.cancel),
				style = HWButtonStyle.L_OUTLINE,
				enabled = !isLoading,
				modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = LocalHwSpacing.current.extraLarge)
					.padding(bottom = LocalHwSpacing.current.extraLarge),
				onClick = { navigateOufOfTunnel() }
			)
		}
	}
}

/**
 * Renders a single Text in which only two spans react to taps: the first calls onClick and the
 * second calls onDismiss. Taps elsewhere in the text do nothing.
 */
@Composable
fun ActionButtons(
	onClick: () -> Unit,
	onDismiss: () -> Unit,
	modifier: Modifier,
	textAlign: TextAlign = TextAlign.Start,
) {
	// Each link carries its own listener. The tags only label the two annotations.
	val text = buildAnnotatedString {
		withLink(
			LinkAnnotation.Clickable(
				tag = "chooseOption",
				linkInteractionListener = LinkInteractionListener { onClick() },
				styles = linkStyles()
			)
		) {
			append(stringResource(id = R.string.feedback_option_too_many_emails_choose))
		}
		// The explicit space separates the two linked phrases.
		append(" ")
		withLink(
			LinkAnnotation.Clickable(
				tag = "manageSubscriptions",
				linkInteractionListener = LinkInteractionListener { onDismiss() },
				styles = linkStyles()
			)
		) {
			append(stringResource(id = R.string.feedback_option_too_many_emails_manage_subscriptions))
		}
		// The closing text is appended with no separator, so any space it needs must be part of
		// the string itself.
		append(stringResource(id = R.string.feedback_option_too_many_emails_end))
	}
	// The textAlign argument, Start by default, overrides the alignment in the body typography.
	Text(
		text = text,
		modifier = modifier,
		style = LocalHwTypography.current.body.copy(textAlign = textAlign)
	)
}
