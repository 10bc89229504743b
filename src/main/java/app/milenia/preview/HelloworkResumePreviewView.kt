/*
 * Builds the resume preview screen, with a top bar, the resume's HTML in a bordered web view, and
 * validate and cancel buttons. The view model's resume flow feeds the web view, and its generating
 * flag drives the validate button's loading state. Tapping validate launches
 * generateCtaClickedContinuation in this composable's scope. That continuation calls the view
 * model and then reports through the shared snackbar host. Back and cancel both just call
 * onTapBack.
 */
package app.milenia.preview

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.buttons.HWButton
import app.buttons.HWIconButton
import topbar.TopBarView
import app.tracking2.Tracking
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.navigationBarsPadding
import app.ui.util.AppUiHelper
import app.vitae.AppColorsLocal as LocalVitaeColors
import app.vitae.LocalDimensions as LocalVitaeDimensions
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState

@Composable
fun HelloworkResumePreviewView(
    onResumeGenerated: () -> Unit,
    onTapBack: () -> Unit,
    snackbarHostState: HwSnackbarHostState,
) {
    val context = LocalContext.current
    val viewModel: HelloworkResumePreviewViewModel = koinViewModel()
    // Coroutines launched here are cancelled when this composable leaves the composition, which
    // also cancels a generation still in progress.
    val scope = rememberCoroutineScope()
    // Both flows are collected with lifecycle awareness, so collection pauses while the screen is
    // below the started state.
    val isGenerating by viewModel.isGenerating.collectAsStateWithLifecycle()
    val resumePreview by viewModel.resumeData.collectAsStateWithLifecycle()
    // Each new resumePreview string replaces the HTML data the web view loads.
    val webViewState = rememberWebViewStateWithHTMLData(data = resumePreview)
    // The client is remembered so that recompositions reuse one client instead of handing the web
    // view a new one each time.
    val webViewClient = remember { AccompanistWebViewClient() }

    Tracking.logScreenViewComposable(TrackingScreen.HELLOWORK_RESUME_PREVIEW)

    Column(
        modifier = Modifier.statusBarsPadding().fillMaxSize()
    ) {
        TopBarView(
            navigationIcon = {
                HWIconButton(onClick = onTapBack) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_left_24),
                        contentDescription = stringResource(R.string.global_back_content_description),
                    )
                }
            },
            title = stringResource(R.string.resume_preview_title),
            isScrolled = false,
        )
        Column(
            modifier = Modifier
                .padding(top = LocalVitaeDimensions.current.spacingM)
                .padding(horizontal = LocalVitaeDimensions.current.spacingM)
                .fillMaxSize()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .border(1.dp, LocalVitaeColors.current.border, RoundedCornerShape(8.dp)),
            ) {
                WebView(
                    state = webViewState,
                    modifier = Modifier
                        .padding(LocalVitaeDimensions.current.spacingXxs)
                        .fillMaxSize(),
                    onCreated = { webView ->
                        webView.settings.loadWithOverviewMode = true
                    },
                    client = webViewClient,
                )
            }
            // Keyed on Unit, so both load events are logged once each time this screen enters the
            // composition, not on every recomposition.
            LaunchedEffect(Unit) {
                AppUiHelper.trackFinishCvClick(TrackingParam.CTA_LOAD)
                AppUiHelper.trackEditCvClick(TrackingParam.CTA_LOAD)
            }
            HWButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LocalVitaeDimensions.current.spacingL),
                text = stringResource(R.string.resume_preview_validate_resume_cta),
                onClick = {
                    scope.launch {
                        viewModel.generateCtaClickedContinuation(onResumeGenerated, snackbarHostState, context)
                    }
                },
                style = HWButtonStyle.L_PRIMARY,
                loading = isGenerating,
            )
            HWButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LocalVitaeDimensions.current.spacingS)
                    .navigationBarsPadding(),
                text = stringResource(R.string.resume_preview_cancel_cta),
                onClick = onTapBack,
                style = HWButtonStyle.L_OUTLINE,
            )
        }
    }
}
