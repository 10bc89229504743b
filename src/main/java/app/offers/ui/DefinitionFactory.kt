/*
 * Builds one object per call, chosen by the kind fixed at construction. Most kinds act as Koin
 * definitions: p1 is the resolving Scope, and p2, where read, is the ParametersHolder from the
 * caller. Kind 0 instead returns an offer item's key. Kind 14 renders a composable, and any kind
 * above 16 or below 0 falls through to a new OkHttpLogger. Each call casts its arguments to the
 * types its kind expects, so a mismatched pair fails with a ClassCastException rather than
 * returning null.
 */
package app.offers.ui

import androidx.compose.runtime.Composer
import api.ExperienceApi
import api.RedirectApi
import app.application.AppViewModelFactory
import app.apply.viewmodel.SmartApplyFormViewModel
import app.datastore.DataStorageImpl
import device.notifications.GetLocalNotificationsTypesActivatedUseCase
import app.device.notifications.FetchResumeDataUseCase
import app.interactions.InteractionsConstants
import app.myprofile.MyProfileGuideContent
import app.network.logging.OkHttpLogger
import app.offers.viewmodel.OfferListItem
import viewmodel.profile.responses.ResponseDetailViewModel
import app.repository.AlertsRepositoryImpl
import app.search.filters.EmptyRefSource
import viewmodel.sheets.SortListMyOffersSheetViewModel
import app.jalrito.MySituationExperiencePickerSheetViewModel
import app.startup.AccountLoaderImpl
import app.startup.StartupSeaLinkViewModel
import vm.notifications.NotificationCenterViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import retrofit2.Retrofit

/**
 * Builds the object selected by [kind]; most kinds are Koin definitions.
 */
class DefinitionFactory(val kind: Int, marker: Byte) : (Any?, Any?) -> Any? {

    // Always selects kind 14; the argument is ignored.
    constructor(unused: Int) : this(14, 0)

    /**
     * Every branch returns at once, so no kind falls through into another, and only the else
     * branch covers values outside 0 to 16.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Reads only p2, as an OfferListItem, and ignores p1, which lets this kind act as
                // a key selector that receives a position and an item.
                return (p2 as OfferListItem).key
            }
            1 -> {
                // The factory gets the Application that Koin was started with; it does not take
                // the plain Context.
                return AppViewModelFactory((p1 as Scope).androidApplication())
            }
            2 -> {
                // The Int argument must be passed in the definition parameters, for example
                // parametersOf(42) gives 42. When it is absent, getOrNull yields null and the
                // elvis throws DefinitionParameterException instead of passing null on.
                return SmartApplyFormViewModel(
                    (p2 as ParametersHolder).getOrNull<Int>() ?: throw DefinitionParameterException(
                        "No value found for type '${Int::class.getFullName()}'"
                    ),
                    (p1 as Scope).get(),
                    p1.get()
                )
            }
            3 -> {
                return MySituationExperiencePickerSheetViewModel(
                    (p1 as Scope).get(),
                    p1.get()
                )
            }
            4 -> {
                return AlertsRepositoryImpl(
                    (p1 as Scope).get(),
                    p1.get()
                )
            }
            5 -> {
                return EmptyRefSource()
            }
            6 -> {
                // Each get() resolves by the type Kotlin infers for its constructor slot, and the
                // last argument is the Application from the scope.
                return NotificationCenterViewModel(
                    (p1 as Scope).get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.androidApplication()
                )
            }
            7 -> {
                return SortListMyOffersSheetViewModel(
                    (p1 as Scope).get()
                )
            }
            8 -> {
                // Takes the same required Int parameter as kind 2, with the same exception when it
                // is missing, followed by dependencies resolved from the scope.
                return ResponseDetailViewModel(
                    (p2 as ParametersHolder).getOrNull<Int>() ?: throw DefinitionParameterException(
                        "No value found for type '${Int::class.getFullName()}'"
                    ),
                    (p1 as Scope).get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            9 -> {
                // Takes no call parameters; every argument comes from the scope, so each needed
                // type must have a definition or resolution throws.
                return StartupSeaLinkViewModel(
                    (p1 as Scope).get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            10 -> {
                return GetLocalNotificationsTypesActivatedUseCase(
                    (p1 as Scope).get(),
                    p1.get()
                )
            }
            11 -> {
                return FetchResumeDataUseCase(
                    (p1 as Scope).get(),
                    p1.get(),
                    p1.get()
                )
            }
            12 -> {
                // Each of these arguments is resolved on its own by inferred type, so two slots of
                // one type get whatever the scope returns for that type.
                return AccountLoaderImpl(
                    (p1 as Scope).get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get(),
                    p1.get()
                )
            }
            13 -> {
                // Unlike kinds 1 and 6, this passes androidContext() rather than
                // androidApplication().
                return DataStorageImpl(
                    (p1 as Scope).androidContext()
                )
            }
            14 -> {
                // This kind is not a definition: p1 must be the current Composer, p2 is ignored,
                // and the argument to CompleteGuide comes from shuffleBits(1).
                MyProfileGuideContent.CompleteGuide(
                    p1 as Composer,
                    InteractionsConstants.shuffleBits(1)
                )
                // Returns Unit because this kind only renders and produces no object.
                return Unit
            }
            15 -> {
                // Both API kinds use the Retrofit registered under the named("api") qualifier and
                // differ only in the interface passed to create.
                return (p1 as Scope).get<Retrofit>(named("api")).create(RedirectApi::class.java)
            }
            16 -> {
                return (p1 as Scope).get<Retrofit>(named("api")).create(ExperienceApi::class.java)
            }
            else -> {
                // Reached for every kind not matched above, including negative values.
                return OkHttpLogger()
            }
        }
    }
}
