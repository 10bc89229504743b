/*
 * Serves referential data and location lookups from a remote service. All referential lists come
 * from one shared state flow. The first getter to find it empty starts a background fetch that
 * maps the whole response into a Referential, and each getter wraps that same flow in its own flow
 * type. City, country and school searches call the service once per query and return
 * ReferentialItem lists in a Result. getCurrentCity chains a one-shot device position, a reverse
 * geocode and the city search, and turns their callbacks into one suspending call.
 */
package app.repository

import android.app.Activity
import android.content.Context
import android.location.Geocoder
import android.location.Location
import api.ReferentialService
import app.flows.QualificationsSource
import app.mappers.toReferentialItem
import app.referential.Referential
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.beldevan.android.api.request.referential.AutocompleteLocRequest
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.exception.referential.ReferentialLoadingException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class ReferentialRepositoryImpl(
    private val referentialApi: ReferentialService
) : ReferentialDataSource2 {

    /**
     * Shared by every getter. Null means either not loaded yet or the last fetch failed, since
     * fetchReferentials returns null on failure.
     */
    private val cache: MutableStateFlow<Referential?> = MutableStateFlow(null)

    // Starts loading the referential in the background the first time it is requested
    private fun getOrLoadCache(): MutableStateFlow<Referential?> {
        // Each call made while the value is still null launches a fetch, including calls made
        // before an earlier fetch finishes. A failed fetch leaves null, so the next call tries
        // again.
        if (cache.value == null) {
            CoroutineScope(Dispatchers.IO).launch {
                cache.value = fetchReferentials()
            }
        }
        // Returned at once, before the fetch ends, so collectors see null first and then the
        // Referential once it is set.
        return cache
    }

    /**
     * Each getter builds a fresh wrapper around the same cache flow and starts the lazy load if
     * nothing is cached.
     */
    override fun getContracts(): ContractsFlow = ContractsFlow(getOrLoadCache())

    override fun getContractsDuration(): ContractsDurationFlow = ContractsDurationFlow(getOrLoadCache())

    override fun getDiplomas(): WagesFlow = WagesFlow(getOrLoadCache())

    override fun getCompanyTypes(): CompanyTypesFlow = CompanyTypesFlow(getOrLoadCache())

    override fun getRegions(): TeleworkTypesFlow = TeleworkTypesFlow(getOrLoadCache())

    override fun getJobTypes(): SectorsFlow = SectorsFlow(getOrLoadCache())

    override fun getSchools(): EmailUserFlowSource = EmailUserFlowSource(getOrLoadCache(), 1)

    override fun getExperiences(): RseLabelsFlow = RseLabelsFlow(getOrLoadCache())

    override fun getLanguages(): UserRoleFlowSource = UserRoleFlowSource(getOrLoadCache(), 1)

    override fun getReferentialItems(): QualificationsSource = QualificationsSource(getOrLoadCache(), 1)

    override suspend fun getCityAutocomplete(query: String): Result<List<ReferentialItem>> {
        // The service is asked for at most 10 matches for the typed term.
        val result = referentialApi.searchLocations(AutocompleteLocRequest(term = query, maxResult = 10))
        // Failures are logged and returned unchanged as a failed Result, so callers such as
        // getCurrentCity handle errors through the Result.
        return result.fold(
            onSuccess = { locs ->
                Result.success(
                    locs.map {
                        // Only the id and label are kept; value and shortUri are empty strings and
                        // children is an empty list.
                        ReferentialItem(
                            uri = it.itemId,
                            label = it.label,
                            value = "",
                            shortUri = "",
                            children = ArrayList()
                        )
                    }
                )
            },
            onFailure = { exception ->
                Timber.d("API Error message : ")
                Timber.e(exception)
                Result.failure(exception)
            }
        )
    }

    override suspend fun getCountryAutocomplete(query: String, returnAllResults: Boolean): Result<List<ReferentialItem>> {
        // With returnAllResults true the limit is Int.MAX_VALUE, so every match is requested;
        // otherwise it is 10, as in the city search.
        val requestsize = if (returnAllResults) Int.MAX_VALUE else 10
        val result = referentialApi.getCountries(AutocompleteLocRequest(query, requestsize))
        return result.fold(
            onSuccess = { locs ->
                Result.success(
                    locs.map {
                        ReferentialItem(
                            uri = it.itemId,
                            label = it.label,
                            value = "",
                            shortUri = "",
                            children = ArrayList()
                        )
                    }
                )
            },
            onFailure = { exception ->
                Timber.d("API Error message : ")
                Timber.e(exception)
                Result.failure(exception)
            }
        )
    }

    override suspend fun getSchoolAutocomplete(query: String): Result<List<ReferentialItem>> {
        // Queries under three characters, for example "pa", return an empty success without
        // calling the service.
        if (query.length < 3) {
            return Result.success(emptyList())
        }
        val result = referentialApi.getSearchSuggestions(query)
        // Unlike the city and country searches, failures here are passed through without logging.
        return result.fold(
            onSuccess = { dtos ->
                Result.success(
                    dtos
                        .groupBy {
                            // Each suggestion yields a parent item built from its shortUri and
                            // superValue. Suggestions whose parent items compare equal fall into
                            // one group, and groups keep the order of first appearance.
                            val superJob = it.superValue
                            ReferentialItem(
                                uri = it.shortUri,
                                label = superJob
                            )
                        }
                        .map { (referentialItem, jobDtos) ->
                            referentialItem.setItems(ArrayList(
                                jobDtos.map {
                                    // Each suggestion in a group becomes one child built from its
                                    // job uri and label, and the children are handed to the parent
                                    // through setItems.
                                    ReferentialItem(
                                        uri = it.job.uri,
                                        label = it.job.label
                                    )
                                }
                            ))
                            // The parent itself is what ends up in the result list, not the value
                            // returned by setItems.
                            referentialItem
                        }
                )
            },
            onFailure = { Result.failure(it) }
        )
    }

    /**
     * Logs any service failure wrapped in ReferentialLoadingException and returns null, which
     * keeps the cache empty so a later getter call fetches again.
     */
    private suspend fun fetchReferentials(): Referential? {
        // Called only from the background launch in getOrLoadCache, and loads the whole
        // referential in one request.
        val result = referentialApi.getReferential()
        // On success every list is converted item by item with toReferentialItem, except
        // functions, which are built by hand.
        return result.fold(
            onSuccess = { referentialDto ->
                Referential(
                    contracts = ArrayList(referentialDto.contracts.map { it.toReferentialItem() }),
                    experiences = ArrayList(referentialDto.experiences.map { it.toReferentialItem() }),
                    qualifications = ArrayList(referentialDto.qualifications.map { it.toReferentialItem() }),
                    sectors = ArrayList(referentialDto.sectors.map { it.toReferentialItem() }),
                    wages = ArrayList(referentialDto.wages.map { it.toReferentialItem() }),
                    availabilities = ArrayList(referentialDto.availabilities.map { it.toReferentialItem() }),
                    teleworkTypes = ArrayList(referentialDto.teleworkTypes.map { it.toReferentialItem() }),
                    companyTypes = ArrayList(referentialDto.companyTypes.map { it.toReferentialItem() }),
                    functions = referentialDto.functions.mapTo(ArrayList()) {
                        // Missing uri, label and shortUri become empty strings and missing
                        // children become an empty list, so an entry with null fields still yields
                        // an item. The value is passed through as is.
                        val uri = it.uri ?: ""
                        val label = it.label ?: ""
                        ReferentialItem(
                            uri = uri,
                            label = label,
                            value = it.value,
                            shortUri = it.shortUri ?: "",
                            children = ArrayList(
                                it.children?.map { child -> child.toReferentialItem() } ?: emptyList()
                            )
                        )
                    },
                    rseLabels = ArrayList(referentialDto.rseLabels.map { it.toReferentialItem() }),
                    duration = ArrayList(referentialDto.contractsDuration.map { it.toReferentialItem() }),
                    professionnalSituations = ArrayList(referentialDto.professionnalSituations.map { it.toReferentialItem() })
                )
            },
            onFailure = {
                Timber.e(ReferentialLoadingException(it))
                null
            }
        )
    }

    override suspend fun getCurrentCity(
        context: Context
    ): Result<ReferentialItem> {
        // Turns the location and geocoding callbacks into this suspending call. The first complete
        // or completeExceptionally decides the outcome, and later calls have no effect.
        val deferred = CompletableDeferred<ReferentialItem>()

        val onItemFound: (ReferentialItem) -> Unit = { deferred.complete(it) }

        val onError: (Exception) -> Unit = { deferred.completeExceptionally(it) }

        // The context must be an Activity. Otherwise the cast throws here, outside the try below,
        // so the caller gets an exception instead of a failed Result.
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context as Activity)

        // Token that is never cancelled
        val cancellationToken = object : CancellationToken() {
            // Registering a listener returns an unrelated fresh token, so no listener is ever
            // called.
            override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken =
                CancellationTokenSource().token

            override fun isCancellationRequested(): Boolean = false
        }

        // Asks for high accuracy. A cached fix is accepted only if it is at most 10000 ms old;
        // otherwise a fresh position is computed.
        val request = CurrentLocationRequest.Builder()
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .setMaxUpdateAgeMillis(10000L)
            .build()

        // A failure from the location provider completes the deferred exceptionally through
        // onError.
        fusedLocationClient.getCurrentLocation(request, cancellationToken)
            .addOnFailureListener(onError)
            .addOnSuccessListener { location: Location? ->
                if (location == null) {
                    // A successful task can still deliver no position, and that case is turned
                    // into a failure.
                    onError(IllegalStateException())
                    return@addOnSuccessListener
                }
                // Looks up the city of the position in the referential
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // Geocoder.getFromLocation blocks, hence the IO dispatcher. Only one
                        // address is requested, and only its locality is used.
                        val city = Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)
                            ?.firstOrNull()?.locality
                        // The locality goes to the city search and its first match is taken.
                        // getOrThrow rethrows a search failure into the catch below.
                        val item = city?.let { getCityAutocomplete(it).getOrThrow().firstOrNull() }
                        // No locality, or no match for it, ends in NoSuchElementException.
                        if (item == null) onError(NoSuchElementException()) else onItemFound(item)
                    } catch (exception: Exception) {
                        onError(exception)
                    }
                }
            }

        // await suspends until a callback completes the deferred. It rethrows an exceptional
        // completion, which is logged and returned as a failed Result.
        return try {
            Result.success(deferred.await())
        } catch (exception: Exception) {
            Timber.e(exception)
            Result.failure(exception)
        }
    }
}
