/*
 * Seven callbacks share this class; kind picks the branch and target holds that branch's receiver.
 * Kind 0 validates numeric text against a ValueRange and returns a Boolean. Kind 3 returns a
 * String describing one descriptor element. The other branches act on a view model or a callback
 * and return Unit, and a kind outside 0 to 5 runs the salary-click branch.
 */
package app.ui.form

import androidx.lifecycle.viewModelScope
import alerts3.AlertOffersViewModel
import app.companydetail.toggleOffer
import app.offer.model.SerpOffer
import app.phonemask.ValueRange
import app.resume.experience.ResumeExperienceViewModel
import app.tracking2.Tracking
import app.vm.company.CompanyDetailViewModel2
import com.beldevan.android.tracking.models.TrackingParam
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import logging.AppLogger
import viewmodel.sheets.OfferDetailSheetViewModel

// Regroupe plusieurs lambdas : kind indique laquelle exécuter
@OptIn(InternalSerializationApi::class)
class ScreenLambda(val kind: Int, val target: Any?) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Saisie valide : uniquement des chiffres, dans les bornes et sans dépasser la longueur maximale
                val text = value as String
                val range = target as ValueRange
                var valid = false
                var matches = Regex("\\d*").matches(text)
                if (matches) {
                    val number = text.toLongOrNull() ?: 0L
                    // Example with minValue 10, maxValue 500 and maxCount 3: "42" passes and "5"
                    // fails the lower bound. An empty string parses to nothing, counts as 0 and
                    // fails too.
                    matches = range.minValue <= number && number <= range.maxValue
                }
                if (matches) {
                    val length = text.length
                    if (length >= 0 && length <= range.maxCount) {
                        valid = true
                    }
                }
                return valid
            }
            1 -> {
                (target as AlertOffersViewModel).onItemSelected(value as Int)
                return Unit
            }
            2 -> {
                val description = value as String
                val viewModel = target as ResumeExperienceViewModel
                val state = viewModel.currentState()
                // The new description is stored from a copy of the current state before
                // checkCompletion and setSaving(false) are called.
                viewModel.updateState(state.copy(description = description))
                viewModel.checkCompletion()
                viewModel.setSaving(false)
                return Unit
            }
            3 -> {
                val index = value as Int
                val descriptor = target as PluginGeneratedSerialDescriptor
                // Example: element 2 named price whose descriptor's serial name is kotlin.Int
                // gives "price: kotlin.Int".
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            4 -> {
                toggleOffer(target as CompanyDetailViewModel2, value as SerpOffer)
                return Unit
            }
            5 -> {
                val checked = value as Boolean
                (target as (Boolean) -> Unit).invoke(checked)
                return Unit
            }
            else -> {
                val displayed = value as Boolean
                val viewModel = target as OfferDetailSheetViewModel
                // launch returns at once, so salaryClicked and the tracking event are set without
                // waiting for storeSalaryPromptAction to finish.
                viewModel.viewModelScope.launch { viewModel.storeSalaryPromptAction() }
                viewModel.salaryClicked.value = true
                AppLogger.log("logSalaryClic")
                // The label ends in oui when the argument is true and non when it is false.
                val label = "D\u00e9tail offre - estimation - " + (if (displayed) "oui" else "non")
                Tracking.logEvent("salary_clic", mapOf(TrackingParam.EVENT_INFO.value to label), Tracking.defaultTrackers)
                return Unit
            }
        }
    }
}
