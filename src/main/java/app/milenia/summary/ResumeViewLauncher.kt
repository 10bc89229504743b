/*
 * Bundles three click actions into one no-argument function, and the constructor used chooses
 * which one runs: deleting a training shown in the resume sheet, running
 * TrainingSaveSnackbarCoroutine, or running ApplyFormSeeResumeCoroutine. Each constructor stores
 * its arguments in the same loosely typed fields, with a different meaning per case, and sets
 * caseIndex. invoke casts the fields back according to caseIndex. Every action does its work in a
 * coroutine, and the third action launches in a scope built on the spot.
 */
package app.milenia.summary

import androidx.compose.runtime.MutableState
import app.apply.screen.ApplyFormSeeResumeCoroutine
import app.apply.viewmodel.ApplyFormViewModel
import app.resume.training.TrainingEditionViewModel
import app.resume.training.TrainingSaveSnackbarCoroutine
import app.tracking2.Tracking
import com.beldevan.android.R
import android.content.Context
import k2.NavController2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import snackbar.HwSnackbarHostState as SnackbarHostState

class ResumeViewLauncher : () -> Unit {

    // Selects which of the three actions this instance runs
    private val caseIndex: Int
    private val scope: CoroutineScope
    /**
     * Holds the ResumeViewModel in case 0, the TrainingEditionViewModel in case 1 and the Boolean
     * MutableState flag in case 2.
     */
    private val state: Any
    private val callbacks: SnackbarHostState
    private val context: Context
    /**
     * Holds a () -> Unit callback in cases 0 and 1, but the NavController2 in case 2.
     */
    private val onDone: Any
    /**
     * Holds the sheet state reference in case 0, the NavController2 in case 1 and the
     * ApplyFormViewModel in case 2.
     */
    private val holder: Any

    constructor(
        scope: CoroutineScope,
        state: ResumeViewModel,
        callbacks: SnackbarHostState,
        context: Context,
        onDone: () -> Unit,
        holder: Ref.ObjectRef<MutableState<ResumeSheetState>>
    ) {
        caseIndex = 0
        this.scope = scope
        this.state = state
        this.holder = holder
        this.onDone = onDone
        this.context = context
        this.callbacks = callbacks
    }

    constructor(
        scope: CoroutineScope,
        state: TrainingEditionViewModel,
        callbacks: SnackbarHostState,
        context: Context,
        navController: NavController2,
        onDone: () -> Unit
    ) {
        caseIndex = 1
        this.scope = scope
        this.state = state
        this.callbacks = callbacks
        this.context = context
        this.holder = navController
        this.onDone = onDone
    }

    /**
     * The parameter order here differs from the other constructors: callbacks comes second, onDone
     * receives the navigation controller and holder receives the apply form view model.
     */
    constructor(
        scope: CoroutineScope,
        callbacks: SnackbarHostState,
        state: MutableState<Boolean>,
        context: Context,
        onDone: NavController2,
        holder: ApplyFormViewModel
    ) {
        caseIndex = 2
        this.state = state
        this.holder = holder
        this.context = context
        this.scope = scope
        this.callbacks = callbacks
        this.onDone = onDone
    }

    override fun invoke() {
        // Any caseIndex other than 0 or 1 falls into the apply form branch, which is the only path
        // the third constructor uses.
        when (caseIndex) {
            0 -> {
                val viewModel = state as ResumeViewModel
                val ref = holder as Ref.ObjectRef<MutableState<ResumeSheetState>>
                val onDoneAction = onDone as () -> Unit
                val context = this.context
                val callbacks = this.callbacks
                scope.launch {
                    // The sheet state is read when the coroutine runs, not when the click happens.
                    val value = ref.element.value
                    // Expects the sheet to be in DeleteTraining state, because any other state
                    // makes this cast throw inside the coroutine.
                    val trainingId = (value as ResumeSheetState.DeleteTraining).id
                    val result = viewModel.deleteTraining(trainingId)
                    if (result.exceptionOrNull() != null) {
                        val string = context.getString(R.string.refresh_cv_error)
                        showSnackbarMessage(callbacks, string)
                    }
                    // Runs whether or not the deletion failed, and only after the error snackbar
                    // call returns.
                    onDoneAction()
                }
            }

            1 -> {
                val viewModel = state as TrainingEditionViewModel
                val navController = holder as NavController2
                val onDoneAction = onDone as () -> Unit
                val callbacks = this.callbacks
                val context = this.context
                val callback = TrainingSaveSnackbarCoroutine(
                    viewModel,
                    onDoneAction,
                    navController,
                    callbacks,
                    context
                )
                scope.launch(block = callback)
            }

            else -> {
                val flag = state as MutableState<Boolean>
                // Set immediately in the click handler, before any coroutine starts, and the same
                // flag is also handed to the coroutine.
                flag.value = true
                val tracking = Tracking
                tracking.trackEventWithoutParams("cv_preview", tracking.defaultTrackers)
                // Launches in a scope built here from Jc.W_2.b rather than the stored scope, which
                // is passed to the coroutine as an argument instead.
                val launchScope = CoroutineScope(Jc.W_2.b)
                val viewModel = holder as ApplyFormViewModel
                val scope = this.scope
                val callbacks = this.callbacks
                val navController = onDone as NavController2
                val context = this.context
                val callback = ApplyFormSeeResumeCoroutine(
                    viewModel,
                    context,
                    scope,
                    callbacks,
                    navController,
                    flag
                )
                launchScope.launch(block = callback)
            }
        }
    }
}
