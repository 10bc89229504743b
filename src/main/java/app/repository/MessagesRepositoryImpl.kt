/*
 * Keeps a paged list of consultation summaries fetched ten at a time from MessagesApi, along with
 * the server's total count and two busy flags, all as state flows. fetchSession, refreshSession
 * and clearSession each go through sendGetConsultationsRequest. That method maps the response into
 * ResumeConsultation objects, replaces the list on page 0 or appends to it otherwise, and resets
 * the busy flag on success or failure. eventsFlow combines the list with the stored last-seen date
 * to count newer entries.
 */
package app.repository

import api.MessagesApi
import app.company.media2.CompteProduit as CompanyProduct
import app.consultation.ResumeConsultation
import app.datastore.DataStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import logging.AppLogger

//repository
class MessagesRepositoryImpl(
    private val messagesApi: MessagesApi,
    dataStorage: DataStorage,
) : SessionDataSource {

    /**
     * Changes only on a page-0 response, so appending later pages never alters it.
     */
    private val totalCount = MutableStateFlow(0)
    override val stateFlow: StateFlow<Int>
        get() = totalCount.asStateFlow()

    /**
     * Holds every page loaded so far in fetch order; errorFlow exposes it read-only.
     */
    private val consultations = MutableStateFlow(listOf<ResumeConsultation>())
    override val errorFlow: StateFlow<List<ResumeConsultation>>
        get() = consultations.asStateFlow()

    private val loadingMore = MutableStateFlow<Boolean>(false)
    override val loadingMoreFlow: StateFlow<Boolean>
        get() = loadingMore.asStateFlow()

    /**
     * Set only through refreshSession, while loadingMore covers fetchSession and clearSession;
     * userFlow exposes it.
     */
    private val refreshing = MutableStateFlow<Boolean>(false)
    override val userFlow: StateFlow<Boolean>
        get() = refreshing.asStateFlow()

    // number of consultations made after the stored date
    override val eventsFlow: Flow<Int> = combine(
        consultations.asStateFlow(),
        dataStorage.getDateLastSeenConsultationsFlow()
    ) { consultations, timeLastRead ->
        consultations.count { it.dateConsultation.isAfter(timeLastRead) }
    }

    override suspend fun fetchSession(): Result<List<ResumeConsultation>> {
        //fetch more resume consultations
        //only if total count of fetched consultations is a multiple of 10  and not empty
        consultations.value.let {
            // A size that is not a multiple of 10 means the last page came back short, so nothing
            // more is requested; with an empty list nothing is requested either.
            if (it.size.rem(10) == 0 && it.isNotEmpty()) {
                // With 20 items loaded, pages 0 and 1 are present, so page 2 is requested.
                val page = it.size / 10
                AppLogger.logger.info("fetchMoreResumesConsultations, page $page")
                return sendGetConsultationsRequest(page, false)
            } else return Result.success(listOf())
        }
    }

    override suspend fun refreshSession(): Result<List<ResumeConsultation>> {
        AppLogger.logger.info("refreshResumesConsultations")
        return sendGetConsultationsRequest(0, true)
    }

    override suspend fun clearSession(): Result<List<ResumeConsultation>> {
        AppLogger.logger.info("fetchFirstResumesConsultations")
        return sendGetConsultationsRequest(0, false)
    }

    private suspend fun sendGetConsultationsRequest(page: Int, refresh: Boolean): Result<List<ResumeConsultation>> {
        (if (refresh) refreshing else loadingMore).update { true }
        // Requests ten items per page, the same size fetchSession's arithmetic assumes; on success
        // the result is the whole accumulated list, not just the new page.
        return messagesApi.getResumesConsultations(page, 10).fold(
            onSuccess = {
                val nbConsultations = it.nbConsultations
                val list = it.consultations.map { dto ->
                    ResumeConsultation(
                        consultationId = dto.consultationId,
                        dateConsultation = dto.dateConsultation,
                        compteProduit = dto.compteProduit.let { companyProduct ->
                            CompanyProduct(
                                name = companyProduct.name ?: "",
                                slug = companyProduct.slug ?: "",
                                logo = companyProduct.logo ?: "",
                                sector = companyProduct.sector ?: "",
                                city = companyProduct.city ?: "",
                                companyPageId = companyProduct.companyPageId,
                            )
                        }
                    )
                }
                if (page == 0) {
                    // Page 0 replaces the list rather than appending, so a refresh drops every
                    // page loaded before it.
                    consultations.update { list }
                    totalCount.update { nbConsultations }
                } else consultations.update { consultations.value + list }
                //fetching is over
                (if (refresh) refreshing else loadingMore).emit(false)
                Result.success(consultations.value)
            },
            onFailure = {
                AppLogger.logger.error(it)
                //fetching is over
                (if (refresh) refreshing else loadingMore).emit(false)
                Result.failure(it)
            }
        )
    }

}
