/*
 * Keeps the home screen state in step with the profile flow: an idle result asks for a fetch, and
 * any loaded profile becomes a situation label plus completion flags.
 */
package app.profile

import app.core.LoadResult
import candidate.MyProfile as Profile
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update

suspend fun MyProfileHomeViewModel.collectMyProfile(
    myProfileFlow: SharedFlow<LoadResult<Profile>>,
) {
    myProfileFlow
        .collect { result: LoadResult<Profile> ->
            val myProfile = result.valueOrNull()
            // This runs before the null check, so an idle result starts a fetch through the view
            // model's fetch action even when there is no profile to show.
            if(result is LoadResult.Idle<*>) fetchMyProfileUseCase()
            if (myProfile != null) {
                uiState.update {
                    // Keeps only non-blank parts in order, so job "Designer" and residence "Lyon"
                    // give "Designer • Lyon", a job alone gives "Designer", and neither gives an
                    // empty label.
                    val fullLocation = buildList {
                        if (myProfile.currentJob.isNotBlank()) {
                            add(myProfile.currentJob)
                        }
                        if (myProfile.residenceLocation.isNotBlank()) {
                            add(myProfile.residenceLocation)
                        }
                    }.joinToString(" • ")
                    // Fields not set here, such as the name label and counts, keep their earlier
                    // values.
                    it.copy(
                        situationLabel = fullLocation,
                        completionPercentage = myProfile.profileCompletionPercentage,
                        isMySearchComplete = myProfile.isCompleteCurrentSearch,
                        isBririMexComplete = myProfile.isCompleteResumes,
                        isCalreZoComplete = myProfile.isCompleteCalreZo,
                        isMySituationComplete = myProfile.isCompleteCurrentSituation,
                        isVisibleToRecruiters = myProfile.isVisibleToRecruiters,
                    )
                }
            }
        }
}
