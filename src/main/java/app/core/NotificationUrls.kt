/*
 * Groups the app's custom-scheme deep links, one nested object per route, each holding a regex
 * anchored at both ends. The regexes match only the bare route, so a URL that still carries the
 * query added by buildNotificationUrl does not match them as is. Routes with an id accept decimal
 * digits only.
 */
package app.core

/**
 * Gère les deeplinks internes vers les fonctionnalités de l'app de manière safe et typée
 */
public object NotificationUrls {
    public fun buildNotificationUrl(targetRoute: String, notificationId: String): String {
        return "$targetRoute?" +
                "utm_source=auto-notification&" +
                "utm_medium=notification&" +
                "utm_campaign=$notificationId"
    }

    public object AlertsUpsertLink {
        /** alerts/upsert */
        public val ALERTS_UPSERT_PATTERN: Regex = Regex("^hellowork://alerts/upsert$")
    }

    public object AutoPromoLink {
        /** autopromo */
        public val AUTO_PROMO_PATTERN: Regex = Regex("^hellowork://autopromo$")
    }

    public object OfferDetailLink {
        /** offers/detail/[offerId] */
        public val OFFER_DETAIL_PATTERN: Regex = Regex("^hellowork://offers/detail/\\d+$")
        /**
         * The route is built from the same path the pattern above accepts, followed by the
         * tracking query.
         */
        public fun offerDetailUrl(offerId: Int, notificationId: String): String {
            return buildNotificationUrl("hellowork://offers/detail/$offerId", notificationId)
        }
    }

    public object SimilarOffersLink {
        /** offers/similar/[offerId] */
        public val SIMILAR_OFFERS_PATTERN: Regex = Regex("^hellowork://offers/similar/\\d+$")
    }

    public object ConsultationLink {
        /** resumes/consultations/[resumeId] */
        public val CONSULTATION_PATTERN: Regex = Regex("^hellowork://resumes/consultations/\\d+$")
    }

    public object ResponseDetailLink {
        /** responses/detail/[responseId] */
        public val RESPONSE_DETAIL_PATTERN: Regex = Regex("^hellowork://responses/detail/\\d+$")
    }

    public object ProfileLink {
        /** profile */
        public val PROFILE_PATTERN: Regex = Regex("^hellowork://profile$")
    }

    public object ResumesLink {
        /** resumes */
        public val RESUMES_PATTERN: Regex = Regex("^hellowork://resumes$")
    }

    public object BookmarksLink {
        /** offers/bookmarks */
        public val BOOKMARKS_PATTERN: Regex = Regex("^hellowork://offers/bookmarks$")
    }
}
