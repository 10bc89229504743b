/*
 * Shows an external application page in a WebView under a top bar, taking the start URL and
 * response type from a Koin-provided view model. A WebView client logs page starts and HTTP
 * errors. A chrome client answers the page's file inputs by opening a system picker, then hands
 * the chosen URI back through a shared callback state. The back gesture and the close button both
 * run closeApplyTunnel, which may set a yes/no survey before popping the back stack.
 */
package app.apply.screen

import android.content.ActivityNotFoundException
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.HWIconButton
import loading.HWCircularProgressIndicator
import app.modifiers.screenContainer
import app.modifiers.screenInsets
import topbar.TopBarView
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as defaultLocal
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.WebView as AppWebView
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.rememberWebViewState
import androidx.navigation.NavController
import timber.log.Timber
import com.beldevan.android.R
import com.beldevan.android.core.models.offer.TypeResponse
import com.beldevan.android.exception.HwWebViewException
import com.beldevan.android.vitae.components.loading.HWCircularProgressIndicatorStrokeWidth
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun ApplyTunnelScreen(
    applyNavController: NavController,
) {
    // The view model's applyState gives the start URL and response type, and its surveyState is
    // written on close.
    val model: ApplyTunnelViewModel = koinViewModel()

    val webView = rememberWebViewState(
        url = model.applyState.urlFinalClient.replace("http:", "https:"),
    )

    // Callback of the file chooser request currently opened by the web page
    val filePathCallback = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }

    // The first picker tried: OpenDocument takes an array of MIME types and returns the chosen
    // URI, or null when the user backs out.
    val openDocumentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        onFilePicked(filePathCallback, uri)
    }
    // The fallback picker takes a single MIME type string; its result goes through the same
    // onFilePicked path.
    val getContentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onFilePicked(filePathCallback, uri)
    }

    // remember keeps one client instance across recompositions, so the WebView is not handed a new
    // client each time the screen recomposes.
    val logger = remember {
        object : AccompanistWebViewClient() {

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // The super call lets the Accompanist client update the loading state that the top
                // bar's progress indicator reads.
                super.onPageStarted(view, url, favicon)
                Timber.d("Page started loading for $url")
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // Logs the request URL and status code as an exception; either one prints as null
                // when WebView passes null.
                Timber.e(HwWebViewException("Received error for ${request?.url}, ${errorResponse?.statusCode}"))
            }
        }
    }

    val clientWithFile = remember {
        object : AccompanistWebChromeClient() {

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallbackValue: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?,
            ): Boolean {
                // the picked file is handed to this callback once the picker returns
                filePathCallback.value = filePathCallbackValue
                try {
                    openDocumentLauncher.launch(arrayOf("*/*"))
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                    // fall back to the content picker when no document picker is available
                    try {
                        getContentLauncher.launch("*/*")
                    } catch (e2: ActivityNotFoundException) {
                        Timber.e(e2)
                    }
                }

                // Returning true tells WebView that the app runs the chooser and will deliver the
                // result through the stored callback.
                return true
            }
        }
    }

    // Sends the system back gesture through the same close path as the top bar button, so a
    // URL-type apply gets its survey either way.
    BackHandler {
        closeApplyTunnel(model, applyNavController)
    }

    Column(
        modifier = Modifier.screenContainer().screenInsets(),
    ) {
        TopBarView(
            navigationIcon = {
                HWIconButton(
                    onClick = {
                        closeApplyTunnel(model, applyNavController)
                    },
                    content = ApplyTunnelComposables.iconLambda,
                )
            },
            title = stringResource(id = R.string.sharing_offer),
            actions = {
                if (webView.loadingState !is LoadingState.Finished) {
                    // Shown for every loading state other than Finished, including before the
                    // first page starts.
                    HWCircularProgressIndicator(
                        color = AppColorsLocal.current.primary,
                        modifier = Modifier.padding(end = defaultLocal.current.spacingL)
                            .size(20.dp),
                        strokeWidth = HWCircularProgressIndicatorStrokeWidth.MEDIUM,
                    )
                }
            },
        )
        // weight(1f) gives the WebView the column height left below the top bar; JavaScript is
        // switched on as soon as the WebView is created.
        AppWebView(
            state = webView,
            modifier = Modifier.weight(1f),
            onCreated = { it.settings.javaScriptEnabled = true },
            client = logger,
            chromeClient = clientWithFile,
        )
    }
}

/**
 * Hands the page a one-element array with the picked URI, or null on cancel; when no chooser
 * callback is stored, the safe call delivers nothing.
 */
fun onFilePicked(filePathCallback: MutableState<ValueCallback<Array<Uri>>?>, uri: Uri?) {
    if (uri != null) {
        filePathCallback.value?.onReceiveValue(arrayOf(uri))
    } else {
        Timber.d("File picking cancelled")
        filePathCallback.value?.onReceiveValue(null)
    }
}

fun closeApplyTunnel(model: ApplyTunnelViewModel, applyNavController: NavController) {
    // URL applications ask the user afterwards whether the application went through
    if (model.applyState.typeResponse == TypeResponse.URL) {
        // The YES and NO options are set before the back stack is popped; other response types pop
        // without touching the survey state.
        model.surveyState.value = ApplyTunnelViewModel.SurveyState.SurveyResponse(
            listOf(
                ApplyTunnelViewModel.RoUrlApplySurveyResponse.YES,
                ApplyTunnelViewModel.RoUrlApplySurveyResponse.NO,
            ),
        )
    }
    applyNavController.popBackStack()
}
