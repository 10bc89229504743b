/*
 * Fetches one company from the remote API on the IO dispatcher and converts the response into a
 * Company, filling gaps with defaults. Nothing is held locally: contains always reports a miss and
 * setAsync returns an already completed Deferred, so this type acts only as a read source.
 * Failures carrying an ApiErrorException are rewrapped as CompanyNetworkCacheError, and every
 * other result passes through unchanged.
 */
package app.cache2

import api.CompanyApi
import app.company.media.toCompanyMedia
import app.company.media2.Company
import app.company.media2.CompanyLocation
import app.company.media2.CompanyMediaTitles
import app.core.CoroutineDispatcherProvider
import com.beldevan.android.exception.cache.CompanyNetworkCacheError
import com.beldevan.android.network.exceptions.ApiErrorException
import java.time.LocalDateTime
import kotlin.math.roundToInt
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class CompanyNetworkCache(
    private val companyApi: CompanyApi,
    private val dispatcherProvider: CoroutineDispatcherProvider
) : CacheContract<Int, Company> {

    override fun contains(key: Int) : Boolean  {
        return false
    }

    override fun setAsync(companyId: Int, company: Company): Deferred<Unit> {
        return CompletableDeferred(Unit)
    }

    override fun getAsync(companyId: Int): Deferred<Result<Company>> {

        // Each call starts a new coroutine in its own scope, so concurrent reads for the same id
        // reach the API separately unless a wrapper such as InflightCache shares them.
        return CoroutineScope(dispatcherProvider.ioDispatcher).async {
            // The API call yields a Result, and map transforms only a success, so a failure goes
            // untouched to the error handling below.
            companyApi.getCompanyById(companyId)
                .map {
                    // Arguments are positional, so their order must match the Company constructor
                    // exactly, and because several neighbouring fields share a type, a reordering
                    // could compile and silently swap values. Missing text becomes an empty
                    // string, missing numbers 0, missing flags false and a missing creation date
                    // LocalDateTime.MIN. The nullable social and external URLs pass through as
                    // they are. meanAge is rounded to the nearest integer, so 34.6 becomes 35 and
                    // 34.4 becomes 34. Description and verbatim are trimmed, and transparency
                    // criteria with no description are dropped. Absent media titles give a default
                    // CompanyMediaTitles. A location with no count gets -1, and each location
                    // starts with an empty department list.
                    val company = Company(
                        it.companyId,
                        it.address ?: "",
                        it.averageSeniority ?: 0,
                        it.companyCreationYear ?: "",
                        it.revenue ?: 0L,
                        it.revenueLabel ?: "",
                        it.dateCreation ?: LocalDateTime.MIN,
                        it.description?.trim() ?: "",
                        it.emailApply ?: "",
                        it.groupLabel ?: "",
                        it.groupUrl ?: "",
                        it.remoteWorkLabel ?: "",
                        it.rseLabel ?: "",
                        it.parentCompanyId ?: 0,
                        it.parityIndex ?: 0,
                        it.isAugmented ?: false,
                        it.localisations ?: "",
                        it.logoUrl ?: "",
                        it.logoFileName ?: "",
                        (it.meanAge ?: 0f).roundToInt(),
                        it.employeesCount ?: 0,
                        it.employeesCountLabel ?: "",
                        it.name ?: "",
                        it.womenRepartition ?: 0,
                        it.menRepartition ?: 0,
                        it.sector ?: "",
                        it.slug ?: "",
                        it.status ?: 0,
                        it.type ?: "",
                        it.urlExt,
                        it.urlFacebook,
                        it.urlYoutube,
                        it.urlLinkedin,
                        it.urlTwitter,
                        it.urlTiktok,
                        it.urlInstagram,
                        it.verbatim?.trim() ?: "",
                        it.city ?: "",
                        it.widgetBestCompanies ?: "",
                        it.hasPlaceholderLogo ?: false,
                        it.isResponsiveRecruiter ?: false,
                        it.isTransparentRecruiter ?: false,
                        it.transparencyCriterias?.mapNotNull { it.description } ?: emptyList(),
                        it.recruiterResponsiveValue ?: 0,
                        it.mediasTitles
                            ?.let { mediaTitleResponse ->
                                CompanyMediaTitles(
                                    mediaTitleResponse.featured,
                                    mediaTitleResponse.perks,
                                    mediaTitleResponse.team,
                                    mediaTitleResponse.joinUs1,
                                    mediaTitleResponse.joinUs2,
                                    mediaTitleResponse.joinUs3,
                                    mediaTitleResponse.hiringProcess,
                                    mediaTitleResponse.whoAreWe,
                                    mediaTitleResponse.reasons,
                                    mediaTitleResponse.recruitment
                                )
                            }
                            ?: CompanyMediaTitles(),
                        it.perks ?: emptyList(),
                        it.hiringProcesses ?: emptyList(),
                        it.medias?.map { media -> media.toCompanyMedia() } ?: emptyList(),
                        it.locations?.map { companyLocationResponse ->
                            CompanyLocation(
                                companyLocationResponse.isDepartment ?: false,
                                companyLocationResponse.uri ?: "",
                                companyLocationResponse.label ?: "",
                                companyLocationResponse.count ?: -1,
                                departmentLocations = arrayListOf()
                            )
                        }
                            ?: emptyList()
                    )
                    // The lambda's last expression becomes the success value of the mapped Result.
                    company
                }
                .let { result ->
                    val error = result.exceptionOrNull()
                    // Only ApiErrorException failures are converted. A success gives null here and
                    // falls through to the else branch unchanged.
                    if (error is ApiErrorException) {

                        // The caught exception is handed to CompanyNetworkCacheError, so callers
                        // can still reach it through the new error.
                        Result.failure(CompanyNetworkCacheError(error))
                    } else {
                        result
                    }
                }
        }
    }
}
