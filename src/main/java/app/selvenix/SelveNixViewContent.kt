/*
 * Lays out the offer screen as a full-size Box that holds a Column with an optional summary header
 * and the lazy offer list, an optional form overlay and a send button at the bottom. A single
 * LazyListState, applicationId, drives the list and is also passed to the summary, the form and
 * their scroll callbacks, so all of them act on the same scroll position. The button reflects the
 * model's selection size and its sending flag.
 */
package app.selvenix

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.pluralStringResource
import app.buttons.HWButton
import app.effects.ScopeListAction
import app.liststate.ListStateCondition
import modifiers.bottomBarPadding
import app.scrolling.ScrollAction
import snackbar.HwSnackbarHostState as HwSnackbarState
import app.state.StateToggleAction
import bounce.viewmodel.AbstractSelveNixViewModel
import app.vitae.AppColorsLocal as LocalVitaeColors
import app.vitae.LocalDimensions as LocalVitaeDimensions
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import kotlinx.coroutines.CoroutineScope

@Composable
fun SelveNixViewContent(
    applicationId: LazyListState,
    selveNixForm: @Composable ((() -> Unit, LazyListState) -> Unit)?,
    content: CoroutineScope,
    summaryView: @Composable ((State<Boolean>, () -> Unit) -> Unit)?,
    sheetControlsRow: @Composable () -> Unit,
    model: AbstractSelveNixViewModel,
    offerTapAction: (Int, Int) -> Unit,
    stableModel: Context,
    offersList: HwSnackbarState,
    forceRealInterests: String,
    isStaticContent: (Boolean) -> Unit,
    showStaticContent: MutableState<Boolean>,
    showSummaryContent: MutableState<Boolean>,
) {
    // derivedStateOf notifies readers only when the computed result changes, so the summary
    // recomposes when the condition flips rather than on every scroll frame. Because remember has
    // no keys here, the state stays bound to the list state seen in the first composition.
    val activitySupport = remember { derivedStateOf(ListStateCondition(applicationId, 1)) }

    // A Box stacks its children in order, so the form and the bottom button, drawn later, sit on
    // top of the Column and its list.
    Box(modifier = Bb.e_2.A(Bb.e_2.M(Modifier.fillMaxSize()))) {
        Column(modifier = Modifier.fillMaxSize()) {
            if (summaryView != null) {
                // Keyed on the scope and the list state, so the scroll callback is recreated only
                // when one of them is replaced.
                val onSummaryAction = remember(content, applicationId) {
                    ScrollAction(7, content, applicationId)
                }
                summaryView(activitySupport, onSummaryAction)
            }

            // Content padding insets the first and last items inside the scrollable area instead
            // of shrinking the viewport.
            val contentPadding = PaddingValues(
                top = LocalVitaeDimensions.current.topSpacing,
                start = LocalVitaeDimensions.current.spacing,
                end = LocalVitaeDimensions.current.spacing,
                bottom = LocalVitaeDimensions.current.bottomSpacing,
            )
            val verticalArrangement = Arrangement.spacedBy(LocalVitaeDimensions.current.spacing)
            // The keys cover every captured argument except showStaticContent, which is passed as
            // the MutableState holder itself. A change to any key produces a new content lambda
            // for LazyColumn.
            val listContent = remember(
                sheetControlsRow,
                model,
                applicationId,
                offerTapAction,
                stableModel,
                content,
                offersList,
                forceRealInterests,
                isStaticContent,
            ) {
                SelveNixListContent(
                    model,
                    sheetControlsRow,
                    applicationId,
                    offerTapAction,
                    stableModel,
                    content,
                    offersList,
                    showStaticContent,
                    forceRealInterests,
                    isStaticContent,
                )
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = applicationId,
                contentPadding = contentPadding,
                verticalArrangement = verticalArrangement,
                content = listContent,
            )
        }

        if (selveNixForm != null) {
            val onFormAction = remember(content, applicationId) {
                ScopeListAction(8, content, applicationId)
            }
            selveNixForm(onFormAction, applicationId)
        }

        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(color = LocalVitaeColors.current.background, shape = RectangleShape)
                .padding(
                    start = LocalVitaeDimensions.current.spacing,
                    end = LocalVitaeDimensions.current.spacing,
                )
                .bottomBarPadding()
        ) {
            // The quantity is the selection count, so the locale's plural rules pick the string
            // variant, for example for a count of 1 versus 3.
            val applicationData = pluralStringResource(2131623937, model.selectedPositions.size)
            val viewModelStore = HWButtonStyle.L_JOBS
            // With nothing selected the button is disabled, and while isSending is true it shows
            // its loading state.
            val effectDependency = model.selectedPositions.isNotEmpty()
            val effectStyle = model.isSending.value
            val buttonModifier = Modifier.fillMaxWidth()
            val arguments = remember { StateToggleAction(showSummaryContent, 7) }
            HWButton(
                modifier = buttonModifier,
                text = applicationData,
                onClick = arguments,
                style = viewModelStore,
                enabled = effectDependency,
                loading = effectStyle,
            )
        }
    }
}
