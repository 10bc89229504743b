/*
 * Writes one OfferResponseNoteDbo into offer_response_notes with INSERT OR REPLACE, which
 * overwrites a conflicting row. The four placeholders take offerResponseId as a long, notes as
 * given, and both dates as their toString text.
 */
package app.offers.dao

import app.mapper.ResponseMappers
import com.beldevan.android.database.HWDatabase_Impl
import offer.db.OfferResponseNoteDbo

class OfferResponseNoteInsertionAdapter(val owner: OfferResponseNoteDaoImpl, database: HWDatabase_Impl) :
    s2.i_2<OfferResponseNoteDbo>(database) {

    override fun c(): String =
        "INSERT OR REPLACE INTO `offer_response_notes` (`offer_response_id`,`notes`,`creation_date`,`last_update`) VALUES (?,?,?,?)"

    override fun e(statement: w2.f_2, value: OfferResponseNoteDbo) {
        statement.x(value.offerResponseId.toLong(), 1)
        statement.o(2, value.notes)
        val callable: ResponseMappers = owner.converters
        val callable0 = value.creationDate?.toString()
        if (callable0 == null) {
            statement.c0(3)
        } else {
            statement.o(3, callable0)
        }
        // lastUpdate follows the same null-or-text rule as creationDate, at position 4.
        val callable1 = value.lastUpdate?.toString()
        if (callable1 == null) {
            statement.c0(4)
        } else {
            statement.o(4, callable1)
        }
    }

}
