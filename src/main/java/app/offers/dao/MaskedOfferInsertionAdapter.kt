/*
 * Writes one MaskedOfferDbo into masked_offers with INSERT OR IGNORE, which leaves a conflicting
 * row unchanged. The three placeholders take candidateId and offerId as longs and creationDate as
 * its toString text.
 */
package app.offers.dao

import app.mapper.ResponseMappers
import com.beldevan.android.database.HWDatabase_Impl
import offer.db.MaskedOfferDbo

class MaskedOfferInsertionAdapter(val owner: OffersDaoImpl, database: HWDatabase_Impl) :
    s2.i_2<MaskedOfferDbo>(database) {
    override fun c(): String =
        "INSERT OR IGNORE INTO `masked_offers` (`candidate_id`,`offer_id`,`creation_date`) VALUES (?,?,?)"

    override fun e(statement: w2.f_2, value: MaskedOfferDbo) {
        statement.x(value.candidateId.toLong(), 1)
        statement.x(value.offerId.toLong(), 2)
        val callable: ResponseMappers = owner.sharedState
        val callable0 = value.creationDate?.toString()
        if (callable0 == null) {
            statement.c0(3)
        } else {
            statement.o(3, callable0)
        }
    }
}
