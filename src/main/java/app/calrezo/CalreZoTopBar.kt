/*
 * Draws the back button for the personal info screen. Its click handler is a
 * PersonalInfosBackClick built from the view model, the name, form and saving states, and the
 * navigator.
 */
package app.calrezo

import app.buttons.HWIconButton
import app.profile.MyCalreZoViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import k2.l_2
import topbar.PersonalInfosBackClick

@Composable
fun CalreZoTopBar(
    viewModel: MyCalreZoViewModel,
    firstNameState: MutableState<String>,
    lastNameState: MutableState<String>,
    savingState: MutableState<Boolean>,
    formState: MutableState<SavedFilterEnum>,
    navigator: l_2
) {
    HWIconButton(
        onClick = remember(firstNameState, viewModel, lastNameState, savingState, navigator) {
            PersonalInfosBackClick(
                viewModel,
                firstNameState,
                lastNameState,
                formState,
                savingState,
                navigator
            )
        },
        content = CalreZoSingletons.backIconLambda
    )
}
