/*
 * Gathers assorted no-argument actions behind one Function0 picked by id. Each branch casts the
 * single stored target and returns either Unit or a computed value. The value-returning branches
 * convert a nullable Long, build a polymorphic serial descriptor tied to a serializer's base
 * class, read a State as a Float, and decide a Boolean from an offer response. The other branches
 * run side effects such as clicks, focus clearing, notification opt-out with tracking, or a
 * startup refresh for any id above 8.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
// withContext is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.screens

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import app.actions.ActionHandler
import app.contextmenu.ContextualMenuItem
import app.offer.response.OfferResponse
import app.onboarding2.OnboardingTunnelViewModel
import app.serialization.DescriptorBuilderFunction
import app.settings.NotificationsManagementViewModel
import app.settings.OptOutNotificationCoroutine
import app.startup.StartupRoutingViewModel
import app.tracking.TrackingManager
import app.tracking.trackNotificationAuthorization
import app.util.LongConverters
import com.beldevan.android.core.models.offer.TypeResponse
import com.beldevan.android.core.models.response.OfferResponseStatus
import com.beldevan.android.tracking.models.TrackingNotificationAuthorizationSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext

class SwitchFunction0(
    private val id: Int,
    private val target: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                // Delegates the click to ButtonStateContent with the onboarding view model and
                // returns Unit, like the other side-effect branches.
                ButtonStateContent.onClick(target as OnboardingTunnelViewModel)
                return Unit
            }

            1 -> {
                return LongConverters.convert(target as Long?)
            }

            2 -> {
                (target as FocusManager).clearFocus(false)
                return Unit
            }

            3 -> {
                val serializer = target as PolymorphicSerializer<*>
                // Builds an open polymorphic descriptor whose contents come from
                // DescriptorBuilderFunction with id 3 and this serializer. It is then bound to the
                // serializer's base class.
                val polymorphicDescriptor =
                    buildSerialDescriptor(
                        serialName = "kotlinx.serialization.Polymorphic",
                        kind = PolymorphicKind.OPEN,
                        builder = DescriptorBuilderFunction(3, serializer),
                    )
                val classDiscriminator = serializer.baseClass
                return polymorphicDescriptor.withContext(classDiscriminator)
            }

            4 -> {
                (target as ActionHandler).handle()
                return Unit
            }

            5 -> {
                // Any Number works here. For example, an Int 3 becomes 3.0f, while a null or
                // non-numeric value throws.
                return ((target as State<*>).value as Number).toFloat()
            }

            6 -> {
                val offerResponse = target as OfferResponse
                // True only for a SENT response that is not through a connected ATS and whose type
                // is neither URL nor URL_WITH_FORM. For example, a SENT response of type URL gives
                // false.
                if (
                    !offerResponse.isConnectedAts &&
                    offerResponse.status ==
                    OfferResponseStatus.SENT &&
                    offerResponse.typeResponse != TypeResponse.URL &&
                    offerResponse.typeResponse != TypeResponse.URL_WITH_FORM
                ) {
                    return true
                } else {
                    return false
                }
            }

            7 -> {
                (target as ContextualMenuItem).onItemClicked.invoke()
                return Unit
            }

            8 -> {
                val viewModel = target as NotificationsManagementViewModel
                // Authorization tracking is recorded before the opt-out job starts.
                TrackingManager.trackNotificationAuthorization(TrackingNotificationAuthorizationSource.NOTIFICATION_SETTINGS)
                // The opt-out runs on a new IO scope that nothing keeps, so it is not cancelled
                // with any screen or view model.
                val context = Dispatchers.IO
                CoroutineScope(context).launch(
                    block = OptOutNotificationCoroutine(viewModel, null),
                )
                return Unit
            }

            else -> {
                (target as StartupRoutingViewModel).refresh()
                return Unit
            }
        }
    }
}
