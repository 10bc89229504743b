package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName as b_2

import java.time.LocalDateTime

/// Arama sonuç görünümünde döndürülecek ilan modeli.
data class SerpOfferDto(
    /// İlan id'si.
    @b_2("offerId") val offerId: Int,
    /// İlan başlığı.
    @b_2("offerTitle") val title: String?,
    /// İlanı yayınlayan firmanın ismi.
    @b_2("companyName") val companyName: String?,
    /// İlanı yayınlayan firmanın logo urli.
    @b_2("companyLogoUrl") val companyLogo: String?,
    /// İlanın anonim yayınlanıp yayınlanmadığı bilgisi.
    @b_2("isAnonymous") val isAnonymous: Boolean,
    /// İlan lokasyonu.
    @b_2("location") val location: String?,
    /// İlan yayınlanma tarihi.
    @b_2("publishDate") val publishDate: LocalDateTime?,
    /// İlan ücret aralığı.
    @b_2("salary") val salaryRange: SalaryRangeDto?,
    /// İlanın öne çıkarılmış olma bilgisi.
    @b_2("isAugmented") val isAugmented: Boolean?,
    /// İlan header fotoğrafı urli.
    @b_2("skinHeaderPictureUrl") val skinHeaderPicture: String?,
    /// İlanın yanıtlanma biçimi bilgisi.
    @b_2("responseTypeId") val typeResponse: TypeResponseDto?,
    /// Sözleşme özellikleri.
    @b_2("contract") val contractInfo: SerpOfferContractInfoDto,
    /// İlan ana kategori bilgisi.
    @b_2("offerCategoryId") val category: OfferCategoryDto?,
    /// İlanı paylaşan firmanın super recruiter olma bilgisi.
    @b_2("companyIsTransparentRecruiter") val isSuperRecruiter: Boolean?,
    /// İlanın düşük kaliteli olma bilgisi.
    @b_2("isLowQuality") val isLowQuality: Boolean?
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
