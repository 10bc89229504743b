package alerts.results

import alerts3.AlertOffersViewModel
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.beldevan.android.R
import com.beldevan.android.core.models.offer.SalaryPeriod
import app.resume.experience.ResumeExperienceViewModel
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import models.Resume
import app.offer.model.MaskedOffer
import app.milenia.summary.ResumeAction
import resumechoice.ResumeChoiceViewModel
import training.ResumeTrainingViewModel

/**
 * Each offer passed in is handed to the view model as it is.
 */
internal fun onSaveAlertClick(viewModel: AlertOffersViewModel): (MaskedOffer) -> Unit = { offer ->
    viewModel.saveOffer(offer)
}

/**
 * Enregistre l'action de suppression d'une expérience du CV
 */
internal fun onExperienceDeleted(deleteExperience: MutableState<ResumeAction?>): (experienceId: Long) -> Unit =
    { experienceId ->
        deleteExperience.value = ResumeAction.DeleteExperience(experienceId)
    }

/**
 * Met à jour le lieu de l'expérience, en effaçant son erreur si le lieu a changé
 */
internal fun onLocationUpdated(viewModel: ResumeExperienceViewModel): (location: String) -> Unit = { location ->
    if (location != viewModel.currentUiState().location) {
        // The comparison reads the old state, so it must run before updateUiState. Sending the
        // same location again keeps an existing error visible.
        viewModel.updateErrorState(viewModel.currentErrorState().copy(locationError = null))
    }
    viewModel.updateUiState(viewModel.currentUiState().copy(location = location))
    viewModel.checkCompletion()
    viewModel.setSaved(false)
}

/**
 * Met à jour le nom de la formation, en effaçant son erreur si le nom a changé
 */
internal fun onTrainingNameUpdated(viewModel: ResumeTrainingViewModel): (name: String) -> Unit = { name ->
    if (name != viewModel.currentUiState().name) {
        // The comparison reads the old name, so it must run before updateUiState. Sending the same
        // name again keeps an existing error visible.
        viewModel.updateErrorState(viewModel.currentErrorState().copy(nameError = null))
    }
    viewModel.updateUiState(viewModel.currentUiState().copy(name = name))
    viewModel.checkCompletion()
    viewModel.setSaved(false)
}

/**
 * Renseigne les annotations du descripteur d'un objet sérialisé
 */
internal fun objectDescriptorBuilder(classAnnotations: List<Annotation>): ClassSerialDescriptorBuilder.() -> Unit = {
    annotations = classAnnotations
}

/**
 * L'utilisateur a choisi un CV.
 */
internal fun onResumeSelected(viewModel: ResumeChoiceViewModel): (Resume) -> Unit = { selectedResume ->
    viewModel.selectedResume.value = selectedResume
    viewModel.refreshState()
}

/**
 * A null uri is stored as it is, which clears any earlier choice.
 */
internal fun onEditPictureChosen(pictureUri: MutableState<Uri?>): (Uri?) -> Unit = { uri ->
    pictureUri.value = uri
}

/**
 * Only MONTH and HOUR have their own text. Every other period falls back to the annual text.
 */
internal fun stringToDisplay(context: Context): (SalaryPeriod) -> String = { tab ->
    context.getString(
        when (tab) {
            SalaryPeriod.MONTH -> R.string.cmp_has_filter_salaryPeriod_month_text
            SalaryPeriod.HOUR -> R.string.cmp_has_filter_salaryPeriod_hour_text
            else -> R.string.cmp_has_filter_salaryPeriod_annual_text
        }
    )
}
