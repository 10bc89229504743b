/*
 * Checks the masked offer DAO against an in-memory Room database: rows are kept per candidate,
 * masking the same pair twice keeps a single row, and unmasking deletes the row.
 */
package app.offers.dao

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.beldevan.android.database.HWDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MaskedOfferDaoTest {

    @Test
    fun maskingIsPerCandidateKeepsOneRowPerOfferAndUnmaskingRemovesIt() = runBlocking {
        // The database lives in memory, so each run starts empty, and main-thread queries are
        // allowed because runBlocking runs on the test thread.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), HWDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val dao = db.getMaskedOfferDao()

        dao.maskOffer(7, 1001)
        // A repeat of the same candidate and offer, which must not add a second row.
        dao.maskOffer(7, 1001)
        dao.maskOffer(7, 1002)
        dao.maskOffer(8, 1003)
        // first() takes the flow's current list, and the ids are sorted because row order is not
        // asserted.
        assertEquals(listOf(1001, 1002), dao.observeOffers(7).first().map { it.offerId }.sorted())
        assertEquals(listOf(1003), dao.observeOffers(8).first().map { it.offerId })

        dao.unmaskOffer(7, 1001)
        assertEquals(listOf(1002), dao.observeOffers(7).first().map { it.offerId })
        db.close()
    }
}
