/*
 * Turns the intent that opened the app from a notification into one RedirectionAction for the
 * startup flow. handleStartUpRouting reads the deeplink from the intent held by routingRepository
 * and logs a notification_open event. It strips the query and splits what follows the scheme into
 * path segments. A single when then tests the query-less URL against legacy regexes and
 * NotificationUrls patterns in a fixed order; the first match builds the action, and
 * handleAsProfileNotification serves both profile cases. UTM parameters from the full deeplink are
 * tracked last, and every path that finds no usable target falls back to OpenHome.
 */
package app.startup

import app.account.SuspendUseCase
import app.core.CoroutineDispatcherProvider
import app.core.NotificationUrls
import app.datastore.DataStorage
import app.redirection3.RedirectionAction
import app.redirection3.RedirectionActionType
import app.repository.RemoteConfigRepository as LocationSource
import app.repository.RedirectionHandler
import app.tracking2.Tracking as SharedHelpers
import app.tracking2.Tracking
import device.notifications.TrackDeviceUseCase
import app.utils.queryParamsMap
import java.net.URI
import logging.AppLogger

/**
 * Startup view model for notification opens; it passes all its dependencies to StartupViewModel
 * unchanged and only supplies the routing decision.
 */
class NotificationRoutingViewModel(
    dataStorage: DataStorage,
    remoteConfigRepository: LocationSource,
    routingRepository: RedirectionHandler,
    validateAccountUseCase: SuspendUseCase,
    trackDeviceUseCase: TrackDeviceUseCase,
    accountLoader: AccountLoader,
    dispatcherProvider: CoroutineDispatcherProvider
) : StartupViewModel(
    dataStorage,
    remoteConfigRepository,
    routingRepository,
    validateAccountUseCase,
    trackDeviceUseCase,
    accountLoader,
    dispatcherProvider
) {

    /**
     * Shared by both profile branches: yields OpenMyProfile only when the first path segment is
     * "profile", otherwise null, which the caller turns into OpenHome.
     */
    private fun handleAsProfileNotification(pathArray: List<String>): RedirectionAction? {
        AppLogger.log("[Routing] handleAsProfileNotification")
        return when {
            pathArray.firstOrNull() == "profile" -> RedirectionAction(
                RedirectionActionType.OpenMyProfile
            )

            else -> null
        }
    }

    /**
     * Never returns null as written: each exit is either an explicit OpenHome or the when result,
     * which the trailing elvis forces to OpenHome when no branch produced an action.
     */
    override suspend fun handleStartUpRouting(): RedirectionAction? {
        AppLogger.log("[Routing] handleAsNotification")
        val intent = routingRepository.getIntent().value
        // The "deeplink" extra wins over the intent's data URI; with neither, the method returns
        // OpenHome before any event or UTM is tracked.
        val deeplink = intent.getStringExtra("deeplink") ?: run {
            AppLogger.warn("[Routing] deeplink is null")
            intent.data?.toString() ?: return RedirectionAction(RedirectionActionType.OpenHome)
        }
        Tracking.trackEventWithoutParams("notification_open", Tracking.defaultTrackers)

        val oldStyleUrl = deeplink.split("?").first()

        // Path segments that follow the scheme
        val pathArray = (oldStyleUrl.split("://")
            .let { if (it.size > 1) it[1] else "" }
            .split("/"))

        // Branches are tried top to bottom and only the first whose pattern matches runs; if that
        // branch yields null, no later branch is tried and the result is OpenHome. The legacy
        // regexes sit before the NotificationUrls patterns, so they are tested first.
        val redirectionAction = when {
            Regex("^exampleapp://offer/(push|auto)/\\d+/41$").containsMatchIn(
                oldStyleUrl
            ) -> {
                AppLogger.log("[Routing] handleAsLegacyOfferDetailNotification")
                if (pathArray.size == 4 && pathArray.getOrNull(0) == "offer") {
                    // Campaign type falls back to "template" plus the idTemplate extra: "7" gives
                    // "template7", while a missing or non-numeric value gives "template0".
                    val type = intent.getStringExtra("type") ?: let {
                        val idTemplate = intent.getStringExtra("idTemplate")?.toIntOrNull() ?: 0
                        "template$idTemplate"
                    }

                    // The campaign is tracked only when the id parses as an Int; a number too
                    // large for Int yields null and so OpenHome.
                    pathArray[2].toIntOrNull()?.let { idOffer ->
                        SharedHelpers.trackNotificationCampaign(
                            "${pathArray[1]}-notification",
                            type
                        )
                        RedirectionAction(
                            RedirectionActionType.OpenOfferDetail(
                                offerId = idOffer,
                                notificationId = intent.getStringExtra("idNotif")
                            )
                        )
                    }
                } else null
            }

            NotificationUrls.OfferDetailLink.OFFER_DETAIL_PATTERN.containsMatchIn(oldStyleUrl) -> {
                AppLogger.log("[Routing] handleAsOfferDetailNotification")
                // Segments must read offers/detail/<id>, e.g. [offers, detail, 12] opens offer 12;
                // a missing or non-numeric third segment gives null.
                if (pathArray.getOrNull(0) == "offers" && pathArray.getOrNull(1) == "detail") {
                    pathArray.getOrNull(2)?.toIntOrNull()?.let { idOffer ->
                        RedirectionAction(
                            RedirectionActionType.OpenOfferDetail(
                                idOffer,
                                notificationId = intent.getStringExtra("idNotif")
                            )
                        )
                    }
                } else null
            }

            Regex("^exampleapp://profile/push$").containsMatchIn(
                oldStyleUrl
            ) -> {
                handleAsProfileNotification(pathArray)
            }

            NotificationUrls.ProfileLink.PROFILE_PATTERN.containsMatchIn(oldStyleUrl) -> {
                handleAsProfileNotification(pathArray)
            }

            NotificationUrls.AlertsUpsertLink.ALERTS_UPSERT_PATTERN.containsMatchIn(oldStyleUrl) -> {
                AppLogger.log("[Routing] handleAsCreateAlertNotification")
                if (pathArray.firstOrNull() == "alerts" || pathArray.getOrNull(1) == "upsert") {
                    RedirectionAction(RedirectionActionType.CreateAlert)
                } else null
            }

            Regex("^exampleapp://responses/push/\\d+$").containsMatchIn(
                oldStyleUrl
            ) -> {
                AppLogger.log("[Routing] handleAsLegacyResponseStatusNotification")
                if (pathArray.size == 3 && pathArray.getOrNull(0) == "responses") {
                    pathArray[2].toIntOrNull()?.let {
                        SharedHelpers.trackNotificationCampaign(
                            "status-notification",
                            "opened-status"
                        )
                        RedirectionAction(
                            RedirectionActionType.OpenResponseDetail(
                                it,
                                intent.getStringExtra("idNotif")
                            )
                        )
                    }
                } else null

            }

            NotificationUrls.ResponseDetailLink.RESPONSE_DETAIL_PATTERN.containsMatchIn(oldStyleUrl) -> {
                AppLogger.log("[Routing] handleAsResponseDetailNotification")
                // Same shape as the offer detail case: responses/detail/<id>, with the third
                // segment parsed as Int.
                if (pathArray.getOrNull(0) == "responses" && pathArray.getOrNull(1) == "detail") {
                    pathArray.getOrNull(2)?.toIntOrNull()?.let { idReponse ->
                        RedirectionAction(
                            RedirectionActionType.OpenResponseDetail(
                                idReponse,
                                intent.getStringExtra("idNotif")
                            )
                        )
                    }
                } else null
            }

            Regex("^exampleapp://resume_viewed/push/\\d+$").containsMatchIn(
                oldStyleUrl
            ) -> {
                AppLogger.log("[Routing] handleAsLegacyResumeViewedNotification")
                // The numeric third segment is only checked, not passed on: the consultations
                // screen receives just the idNotif extra.
                if (pathArray.size == 3 && pathArray.getOrNull(0) == "resume_viewed" && pathArray.getOrNull(
                        2
                    )?.toIntOrNull() != null
                ) {
                    SharedHelpers.trackNotificationCampaign(
                        "visu_cv_notification",
                        "cv_vu"
                    )
                    RedirectionAction(
                        RedirectionActionType.OpenResumesConsultations(
                            intent.getStringExtra(
                                "idNotif"
                            )
                        )
                    )
                } else null
            }

            NotificationUrls.ConsultationLink.CONSULTATION_PATTERN.containsMatchIn(oldStyleUrl) -> {
                AppLogger.log("[Routing] handleAsResumeConsultationNotification")
                if (pathArray.getOrNull(0) == "resumes" && pathArray.getOrNull(1) == "consultations") {
                    RedirectionAction(
                        RedirectionActionType.OpenResumesConsultations(
                            intent.getStringExtra(
                                "idNotif"
                            )
                        )
                    )
                } else null
            }

            NotificationUrls.ResumesLink.RESUMES_PATTERN.containsMatchIn(oldStyleUrl) -> {
                AppLogger.log("[Routing] handleAsResumesNotification")
                // Only the first segment is checked here, so any URL that reaches this branch with
                // a resumes path routes to OpenBririMex.
                if (pathArray.firstOrNull() == "resumes") {
                    RedirectionAction(RedirectionActionType.OpenBririMex)
                } else null
            }

            NotificationUrls.SimilarOffersLink.SIMILAR_OFFERS_PATTERN.containsMatchIn(oldStyleUrl) -> {
                AppLogger.log("[Routing] handleAsSimilarOffersNotification")
                // Expects offers/similar/<id>; the parsed id is the offer whose similar offers are
                // opened.
                if (pathArray.firstOrNull() == "offers" && pathArray.getOrNull(1) == "similar") {
                    pathArray.getOrNull(2)?.toIntOrNull()?.let { idOffer ->
                        RedirectionAction(
                            RedirectionActionType.OpenOfferSimilar(idOffer)
                        )
                    }
                } else null
            }

            NotificationUrls.BookmarksLink.BOOKMARKS_PATTERN.containsMatchIn(oldStyleUrl) -> {
                AppLogger.log("[Routing] handleAsBookmarkOffersNotification")
                if (pathArray.firstOrNull() == "offers" && pathArray.getOrNull(1) == "bookmarks") {
                    RedirectionAction(RedirectionActionType.OpenBookmarks)
                } else null
            }

            NotificationUrls.AutoPromoLink.AUTO_PROMO_PATTERN.containsMatchIn(oldStyleUrl) -> {
                AppLogger.log("[Routing] handleAsBookmarkOffersNotification")
                if (pathArray.firstOrNull() == "autopromo") {
                    RedirectionAction(RedirectionActionType.OpenAutoPromo)
                } else null
            }

            else -> null
        } ?: RedirectionAction(RedirectionActionType.OpenHome)

        // track campaign utm
        val uriUtms = runCatching { URI(deeplink) }.getOrElse {
            return RedirectionAction(RedirectionActionType.OpenHome)
        }

        // UTMs come from the full deeplink, not oldStyleUrl. A null or empty query tracks an empty
        // map. A string that URI rejects opens home and tracks no UTMs.
        val utmMap: Map<String, String> = if (uriUtms.query.isNullOrEmpty()) {
            emptyMap()
        } else {
            uriUtms.query.queryParamsMap()
        }
        // Runs for every deeplink that URI accepts, including those whose routing fell back to
        // OpenHome, and before the action is returned.
        SharedHelpers.trackUtmFromQuery(utmMap)


        return redirectionAction
    }
}
