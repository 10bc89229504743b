/*
 * Builds a tracking key string from an offer's response type, category and augmented flag. It
 * joins segments in a fixed order: the base response kind, an optional external marker, an
 * augmented or classic marker, an optional response-type suffix, and then a category suffix.
 */
package app.offers2

import com.beldevan.android.core.models.offer.OfferCategory
import com.beldevan.android.core.models.offer.TypeResponse

object OfferTrackingKeys {

    @JvmStatic
    fun buildTrackingKey(
        typeResponse: TypeResponse,
        category: OfferCategory,
        isAugmented: Boolean,
    ): String {
        val isFormType = typeResponse == TypeResponse.FORM ||
            typeResponse == TypeResponse.ATS ||
            typeResponse == TypeResponse.SMART_APPLY ||
            typeResponse == TypeResponse.SMART_APPLY_V2 ||
            typeResponse == TypeResponse.FLUX

        // NON_CLIENT is checked first and wins over the response type, so a NON_CLIENT offer
        // always starts with URL_EXTERNE.
        var key = when {
            category == OfferCategory.NON_CLIENT -> "URL_EXTERNE"
            !isFormType -> when (typeResponse) {
                TypeResponse.URL_WITH_FORM -> "URLWITHFORM"
                else -> "URL"
            }
            else -> "FORM"
        }

        // PARTENAIRE_GROUPE is not counted as external.
        val isExternal = when (category) {
            OfferCategory.PARTENAIRE,
            OfferCategory.PARTENAIRE_PRIORITAIRE,
            OfferCategory.PARTENAIRE_PREMIUM -> true
            else -> false
        }
        if (isExternal) {
            key += "_EXTERNE"
        }

        key += if (isAugmented) "_DO_AUGMENTEE" else "_DO_CLASSIQUE"

        key += when (typeResponse) {
            TypeResponse.SMART_APPLY -> "_SMARTAPPLY"
            TypeResponse.SMART_APPLY_V2 -> "_SMARTAPPLY_V2"
            TypeResponse.ATS -> "_ATS"
            else -> ""
        }

        // This when has no else branch, so it must cover every OfferCategory value, and a new
        // value will not compile here until it is added.
        key += when (category) {
            OfferCategory.CLIENT -> "_CLIENT"
            OfferCategory.CLIENT_SECONDAIRE -> "_CLIENT_SECONDAIRE"
            OfferCategory.NON_CLIENT -> "_NON_CLIENT"
            OfferCategory.PARTENAIRE -> "_PE"
            OfferCategory.PARTENAIRE_PRIORITAIRE -> "_APEC"
            OfferCategory.PARTENAIRE_PREMIUM -> "_PART"
            OfferCategory.PARTENAIRE_GROUPE -> "_PART_GROUPE"
            OfferCategory.CLIENT_SECONDAIRE_SANS_BOOST -> "_CLIENT_SECONDAIRE_NON_BOOST"
        }

        // Example: SMART_APPLY, PARTENAIRE and augmented give FORM, then _EXTERNE, _DO_AUGMENTEE,
        // _SMARTAPPLY and _PE.
        return key
    }
}
