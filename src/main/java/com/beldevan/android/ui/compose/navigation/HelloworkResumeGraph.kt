/*
 * Builds the nested navigation graph for the resume flow. It opens on the summary screen and links
 * it to the personal info, experience edition, training edition and preview destinations. Two
 * controllers are used: navController moves between screens inside the flow, while
 * rootNavController navigates to the profile or pops its own back stack. Every screen gets the
 * same snackbarHostState. The experience and training routes carry an id that is read back from
 * the back stack entry.
 */
package com.beldevan.android.ui.compose.navigation

import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import androidx.navigation.toRoute
import app.milenia.preview.HelloworkResumePreviewView as HelloworkResumeView
import app.milenia.summary.ResumeSummaryContent
import app.navigation.transition.composableAnimated
import app.calrezo.CalreZoScreen
import app.resume.experience.ExperienceScreen
import app.resume.training.ResumeTrainingScreen
import snackbar.HwSnackbarHostState as SnackbarHostState

/**
 * The caller supplies viewModelStoreOwner, and only the personal info destination uses it.
 */
fun NavGraphBuilder.helloworkResumeGraph(
    rootNavController: NavController,
    navController: NavController,
    snackbarHostState: SnackbarHostState,
    viewModelStoreOwner: ViewModelStoreOwner,
) {
    navigation<Destinations.HelloworkResume>(startDestination = Destinations.HelloworkResume.Summary) {
        composableAnimated<Destinations.HelloworkResume.Summary> {
            // The arguments are passed by position, so their order must match the parameter order
            // of ResumeSummaryContent. Both id lambdas wrap the id in a typed route. The last two
            // lambdas pop the root controller, not the nested one.
            ResumeSummaryContent(
                { rootNavController.navigate(Destinations.Profile.MyCalreZo) },
                { id -> navController.navigate(Destinations.HelloworkResume.ExperiencesEdition(id)) },
                { id -> navController.navigate(Destinations.HelloworkResume.TrainingsEdition(id)) },
                { navController.navigate(Destinations.HelloworkResume.Preview) },
                { rootNavController.popBackStack() },
                { rootNavController.popBackStack() },
                snackbarHostState,
            )
        }

        composableAnimated<Destinations.HelloworkResume.MyPersonalInfoView> {
            // View models of this screen are scoped to the given owner instead of the back stack entry.
            CompositionLocalProvider(
                LocalViewModelStoreOwner provides viewModelStoreOwner,
            ) {
                CalreZoScreen(
                    navController,
                    snackbarHostState,
                )
            }
        }

        composableAnimated<Destinations.HelloworkResume.ExperiencesEdition> { entry ->
            val args = entry.toRoute<Destinations.HelloworkResume.ExperiencesEdition>()
            ExperienceScreen(
                navController,
                args.id,
                snackbarHostState,
            )
        }

        composableAnimated<Destinations.HelloworkResume.TrainingsEdition> { entry ->
            val args = entry.toRoute<Destinations.HelloworkResume.TrainingsEdition>()
            ResumeTrainingScreen(
                navController,
                args.id,
                snackbarHostState,
            )
        }

        composableAnimated<Destinations.HelloworkResume.Preview> {
            // When a resume is generated, the root controller's back stack is popped. Back only
            // pops the nested controller.
            HelloworkResumeView(
                onResumeGenerated = { rootNavController.popBackStack() },
                onTapBack = { navController.popBackStack() },
                snackbarHostState = snackbarHostState,
            )
        }
    }
}
