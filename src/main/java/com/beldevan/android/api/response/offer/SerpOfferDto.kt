package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName

import java.time.LocalDateTime

/// Arama sonuç görünümünde döndürülecek ilan modeli.
data class SerpOfferDto(
    /// İlan id'si.
    @SerializedName("offerId") val offerId: Int,
    /// İlan başlığı.
    @SerializedName("offerTitle") val title: String?,
    /// İlanı yayınlayan firmanın ismi.
    @SerializedName("companyName") val companyName: String?,
    /// İlanı yayınlayan firmanın logo urli.
    @SerializedName("companyLogoUrl") val companyLogo: String?,
    /// İlanın anonim yayınlanıp yayınlanmadığı bilgisi.
    @SerializedName("isAnonymous") val isAnonymous: Boolean,
    /// İlan lokasyonu.
    @SerializedName("location") val location: String?,
    /// İlan yayınlanma tarihi.
    @SerializedName("publishDate") val publishDate: LocalDateTime?,
    /// İlan ücret aralığı.
    @SerializedName("salary") val salaryRange: SalaryRangeDto?,
    /// İlanın öne çıkarılmış olma bilgisi.
    @SerializedName("isAugmented") val isAugmented: Boolean?,
    /// İlan header fotoğrafı urli.
    @SerializedName("skinHeaderPictureUrl") val skinHeaderPicture: String?,
    /// İlanın yanıtlanma biçimi bilgisi.
    @SerializedName("responseTypeId") val typeResponse: TypeResponseDto?,
    /// Sözleşme özellikleri.
    @SerializedName("contract") val contractInfo: SerpOfferContractInfoDto,
    /// İlan ana kategori bilgisi.
    @SerializedName("offerCategoryId") val category: OfferCategoryDto?,
    /// İlanı paylaşan firmanın super recruiter olma bilgisi.
    @SerializedName("companyIsTransparentRecruiter") val isSuperRecruiter: Boolean?,
    /// İlanın düşük kaliteli olma bilgisi.
    @SerializedName("isLowQuality") val isLowQuality: Boolean?
) {
    /// Eşitlik yalnızca ilan id'sine göre belirlenir.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match rather than an is-check; a null other yields null here and so returns
        // false.
        if (SerpOfferDto::class.java != other?.javaClass) return false
        other as SerpOfferDto
        // All other fields are ignored, so two copies of one offer with different titles or
        // salaries still compare equal.
        return offerId == other.offerId
    }

    /**
     * Returning offerId keeps hashCode consistent with equals, so offers sharing an id land in the
     * same hash bucket and collapse to one entry in sets and map keys.
     */
    override fun hashCode(): Int = offerId
}
