/*
 * Renders one resume row of a lazy list. Content takes an index into the resumes list and passes
 * that resume to DrawViews2, together with the view model, scope, context, snackbar host,
 * navigator and upload flag, using the list's standard horizontal and top padding.
 */
package bririmex

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.navigation.NavController2
import app.profile.BririMexViewModel
import app.profile.Resume
import app.vitae.LocalDimensions as LocalVitaeDimensions
import kotlinx.coroutines.CoroutineScope
import snackbar.HwSnackbarHostState

class ResumeListLambda(
    private val resumes: List<Resume>,
    private val repository: BririMexViewModel,
    private val viewModel: CoroutineScope,
    private val context: Context,
    private val snackbarHostState: HwSnackbarHostState,
    private val navigator: NavController2,
    private val isUploading: MutableState<Boolean>
) {
    @Composable
    fun LazyItemScope.Content(index:Int){
        // index must be in 0 until resumes.size. Any other value throws IndexOutOfBoundsException.
        val resume = resumes[index]
        DrawViews2(
            repository,
            viewModel,
            context,
            snackbarHostState,
            navigator,
            isUploading,
            resume,
            Modifier
                .padding(horizontal = LocalVitaeDimensions.current.contentPadding)
                .padding(top = LocalVitaeDimensions.current.contentPadding)
        )
    }
}
