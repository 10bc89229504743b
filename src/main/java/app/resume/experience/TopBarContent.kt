/*
 * Draws the top bar's save button: an HWIconButton showing the primary validate icon, whose click
 * handler is a remembered PermissionContent built with mode 0, the focus manager, the ViewModel,
 * navigation and the edition mode state.
 */
package app.resume.experience

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.buttons.HWIconButton
import C.j_2

@Composable
fun TopBarContent(
    focusManager: p0.k,
    viewModel: ResumeExperienceViewModel,
    navController: k2.l_2,
    editionMode: MutableState<EditionMode>,
    ) {

    HWIconButton(
        onClick = remember(focusManager, viewModel, navController) {
            PermissionContent(0, focusManager, viewModel, navController, editionMode)
        },
        icon = ResumeEditComposables.primaryIconContent
    )
}
