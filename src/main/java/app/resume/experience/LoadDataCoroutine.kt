package app.resume.experience

import app.analytics.FlowUtils
import com.beldevan.android.core.models.referential.ReferentialItem

suspend fun loadDataCoroutine(viewModel: ResumeExperienceViewModel) {
    // Suspends until the contracts flow emits a non-empty list. addAll appends, so a second load
    // would duplicate the items.
    viewModel.referentialItems.addAll(
        FlowUtils.awaitFirst<List<ReferentialItem>>(
            viewModel.referentialRepository.contractsFlow()
        ) { list: List<ReferentialItem> ->
            list.isNotEmpty()
        }
    )
    var state: ResumeExperienceCompletionState? = null
    val id = viewModel.experienceId
    // With no id, or an id the repository doesn't find, the form starts blank.
    if (id != null) {
        val experience = viewModel.resumeRepository
            .getExperience(id.toLong())
        state = if (experience != null) {
            ResumeExperienceCompletionState(
                id = experience.experienceId,
                title = experience.title,
                corporate = experience.organizationName,
                startDate = experience.startDate,
                endDate = experience.endDate,
                contractType = experience.contractType,
                location = experience.location,
                continueExperience = experience.ongoing,
                experienceDescription = experience.description
            )
        } else {
            null
        }
    }
    if (state == null) {
        state = ResumeExperienceCompletionState()
    }
    // Kept as a separate instance so later edits to the form state leave it unchanged.
    viewModel.savedFormState = state.copy()
    viewModel.setFormState(state)
    // Taken after the form is filled so the baseline matches the loaded values.
    viewModel.initialSnapshot = viewModel.snapshot()
    val items = viewModel.referentialItems
    val current = viewModel.getFormState()
    // Matched by name; no match, including a blank contract type, leaves nothing selected.
    val selected = items.firstOrNull { item -> item.name == current.contractType }
    viewModel.selectedReferential.value = selected
    viewModel.validateFields(false)
    // Cleared last, once items, form and selection are all in place.
    viewModel.isLoading.value = false
}
