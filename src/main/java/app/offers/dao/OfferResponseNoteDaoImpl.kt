/*
 * Implements OfferResponseNoteDao by hand on top of the given HWDatabase_Impl. Both writes hand
 * the database and a callable holding this DAO and the argument to the same j9.d_2.g call. The
 * lookup prepares a one-placeholder SELECT and wraps it in DataLoadCallable. It then either runs
 * that callable at once or suspends until it finishes on a dispatcher taken from the database.
 */
package app.offers.dao

import app.mapper.ResponseMappers
import android.os.CancellationSignal
import com.beldevan.android.database.HWDatabase_Impl
import offer.db.OfferResponseNoteDbo
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class OfferResponseNoteDaoImpl(val database: HWDatabase_Impl) : OfferResponseNoteDao {

    val converters = ResponseMappers(9)
    val insertionAdapter =
        OfferResponseNoteInsertionAdapter(this, database)
    val deletionAdapter = OfferResponseNotesQuery(database, 0)

    override suspend fun deleteByOfferId(offerId: Int) =
        j9.d_2.g(database, DeleteRowCallable(this, offerId))

    override suspend fun findByOfferResponseId(offerResponseId: Int): OfferResponseNoteDbo? {
        val statement = s2.q_2.f(
            1,
            "SELECT * FROM offer_response_notes WHERE offer_response_id LIKE ? LIMIT 1"
        )
        // offerResponseId fills the statement's only placeholder, position 1, as a Long.
        statement.x(offerResponseId.toLong(), 1)
        // Created fresh for each lookup and paired only with that lookup's job.
        val cancellationSignal = CancellationSignal()
        val callable = DataLoadCallable(0, this, statement)
        val roomDatabase: s2.o_2 = database
        // Already inside an open transaction: run the query directly
        return if (roomDatabase.l() && roomDatabase.g().O().g0()) {
            // Callable.call runs on the current thread, so this branch returns without suspending.
            callable.call()
        } else {
            val transactionElement = coroutineContext[s2.t_2.d]
            val dispatcher: Jc.B_2 = o.h_2.j(roomDatabase)
            // Run the query on the dispatcher; cancelling the coroutine cancels the query
            suspendCoroutineUninterceptedOrReturn<Any?> { frame ->
                val continuation = Jc.k<Any?>(1, frame.intercepted())
                continuation.q()
                val job: Jc.I0_2 = A.g_2.y(Jc.j0_2.d, dispatcher, null, s2.e_2(callable, continuation, null), 2)
                continuation.t(s2.d_2(cancellationSignal, job))
                continuation.p()
            }
        } as OfferResponseNoteDbo?
    }

    /**
     * Follows the same pattern as deleteByOfferId, with the note in place of the id.
     */
    override suspend fun upsert(note: OfferResponseNoteDbo) =
        j9.d_2.g(database, OfferResponseCallable(this, note))
}
