/*
 * Sends one incoming value, by kind, to the target the handler was built with, casting both first.
 * Kinds 0 to 6 each have a branch, every other kind selects a HomeViewModel tab by Int index, and
 * every branch returns Unit. Kind 2 keeps the training end date and its error flags in step. Kind
 * 3 fills a builder under "type" and "value". Kind 6 loads a fixed list of modules into a Koin
 * application, timing the load when INFO is enabled.
 */
package app.ui4

import androidx.compose.runtime.MutableIntState
import java.time.LocalDate
import lambdas.IndexedLambda
import app.offer.model.SerpOffer

class StartupEffectHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : (Any?) -> Any? {

    override operator fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val text = value as String
                // Only single-line text is passed on: "Paris" reaches the callback, while
                // "Pa\nris" is dropped without notice.
                if (!text.contains("\n")) {
                    (target as (Any?) -> Any?).invoke(text)
                }
                return Unit
            }
            1 -> {
                val offer = value as SerpOffer
                (target as app.profile.MyBookmarksViewModel).onOfferClicked(offer)
                return Unit
            }
            2 -> {
                val endDate = value as LocalDate?
                val vm = target as app.resume.training.TrainingEditionViewModel
                val state = vm.trainingState
                vm.trainingState = state.copy(endDate = endDate)
                vm.updateHasChanges()
                vm.validate(false)
                // Errors are only cleared here, never raised, and only after the new end date,
                // which may be null, is stored. A set flag is cleared when its validity check now
                // passes and is left as it is otherwise.
                if (vm.errorState.hasStartDateError) {
                    if (vm.isStartDateValid()) {
                        vm.errorState = vm.errorState.copy(hasStartDateError = false)
                    }
                }
                if (vm.errorState.hasEndDateError) {
                    if (vm.isEndDateValid()) {
                        vm.errorState = vm.errorState.copy(hasEndDateError = false)
                    }
                }
                return Unit
            }
            3 -> {
                val builder = value as Wc.a_2
                Wc.a_2.a(builder, "type", Yc.D0_2.b)
                val serializer = target as Uc.c_2
                // The serial name wraps the simple name of the serializer's class, so a class
                // named Offer yields "kotlinx.serialization.Polymorphic<Offer>".
                val serialized = Wc.i_2.b(
                    "kotlinx.serialization.Polymorphic<" + serializer.a.simpleName + '>',
                    Wc.j_2.a_2.a,
                    arrayOf<Wc.e_2>(),
                    app.modules.ReferentialFunction(3)
                )
                Wc.a_2.a(builder, "value", serialized)
                builder.b = serializer.b
                return Unit
            }
            4 -> {
                (target as MutableIntState).intValue = value as Int
                return Unit
            }
            5 -> {
                val scope = value as t0.b_2
                scope.E1()
                t0.d_2.x1(
                    scope,
                    target as r0.r_2,
                    0L, 0L, 0.0f,
                    null, 62
                )
                return Unit
            }
            6 -> {
                val koinApplication = value as Ed.b_2
                com.beldevan.android.application.HelloWorkApplication.DEFAULT_INDEX
                val koin = koinApplication.a
                // koin and appKoin both read koinApplication.a, so the INFO checks below query the
                // object assigned here.
                koin.c = xd.a_2(Jd.b_2.NONE)
                val application = target as com.beldevan.android.application.HelloWorkApplication
                val appKoin = koinApplication.a
                val level = Jd.b_2.INFO
                if ((appKoin.c as D0.C_2).f(level)) {
                    (appKoin.c as D0.C_2).g(level, "[init] declare Android Context")
                }
                // The module built from IndexedLambda(11, application) is loaded before the six
                // listed modules, with true as the second argument.
                appKoin.b(listOf(B0.d_2.A(IndexedLambda(11, application))), true)
                val elements = arrayOf(
                    app.network.logging.RetrofitProvider.module,
                    app.network.logging.ClientProvider.module,
                    app.di2.AppModule.module,
                    app.di2.ModuleRegistry.module,
                    app.di.AppModules.module,
                    app.network.logging.ServiceProvider.module
                )
                val result = elements.toList()
                if ((appKoin.c as D0.C_2).f(level)) {
                    val start = System.nanoTime()
                    appKoin.b(result, koinApplication.b)
                    // The nanosecond difference is divided by 1E6 to give milliseconds as a
                    // Double, so 2,500,000 ns is reported as 2.5 ms.
                    val duration = (System.nanoTime() - start) / 1E6
                    val size = (appKoin.b as Nd.a_2).b.size
                    (appKoin.c as D0.C_2).b(level, "Koin started with " + size + " definitions in " + duration + " ms")
                } else {
                    appKoin.b(result, koinApplication.b)
                }
                return Unit
            }
            else -> {
                val index = value as Int
                (target as app.home.HomeViewModel).selectTab(index)
                return Unit
            }
        }
    }
}
