/*
 * Initialises the experience editor. It waits for the first non-empty contract list and appends it
 * to the view model's items, then loads the experience when an id is set. Otherwise it starts from
 * an empty completion state. It then stores a saved copy, publishes the form, restores the
 * selected contract by label, validates and clears the loading flag.
 */
package app.resume.experience

import kotlinx.coroutines.flow.first
import com.beldevan.android.core.models.referential.ReferentialItem

suspend fun loadDataCoroutine(viewModel: ResumeExperienceViewModel) {
    // first suspends until a non-empty list is emitted, so the later label lookup always runs
    // against real contract items.
    viewModel.referentialItems.addAll(
        viewModel.referentialRepository.getContracts().first { list: List<ReferentialItem> ->
            list.isNotEmpty()
        }
    )
    var state: ResumeExperienceCompletionState? = null
    val id = viewModel.experienceId
    if (id != null) {
        val experience = viewModel.helloworkResumeRepository
            .getExperience(id.toLong())
        state = if (experience != null) {
            ResumeExperienceCompletionState(
                id = experience.id,
                title = experience.title,
                organizationName = experience.organizationName,
                startDate = experience.startDate,
                endDate = experience.endDate,
                contractType = experience.contractType,
                location = experience.location,
                ongoing = experience.ongoing,
                description = experience.description
            )
        } else {
            null
        }
    }
    // This covers both a null id and an id whose experience lookup returned null.
    if (state == null) {
        state = ResumeExperienceCompletionState()
    }
    // The saved copy is a separate snapshot taken before the live form state is set.
    viewModel.savedFormState = state.copy()
    viewModel.setFormState(state)
    viewModel.savedIsPlatformResume = viewModel.getIsPlatformResume()
    val items = viewModel.referentialItems
    val current = viewModel.getFormState()
    // Matching is by label; if no item carries the stored contract type, the selection stays null.
    val selected = items.firstOrNull { item -> item.label == current.contractType }
    viewModel.selectedReferential.value = selected
    viewModel.validateFields(false)
    viewModel.isLoading.value = false
}
