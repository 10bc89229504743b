/*
 * Maps every row of a prepared masked_offers query to a list of MaskedOfferDbo each time call()
 * runs. The cursor is closed after each call, but the statement is released only in finalize, so
 * one instance can run its query more than once.
 */
package app.offers.dao;

import android.database.Cursor;

import offer.db.MaskedOfferDbo;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryOffersCallable implements Callable {
    public final OffersDaoImpl dao;
    public final s2.q_2 statement;

    public QueryOffersCallable(OffersDaoImpl offersDaoImpl, s2.q_2 statement) {
        this.dao = offersDaoImpl;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursorQuery = u2.b_2.b(this.dao.database, this.statement, false);
        try {
            int candidateIdIndex = u2.a_2.b(cursorQuery, "candidate_id");
            int offerIdIndex = u2.a_2.b(cursorQuery, "offer_id");
            int creationDateIndex = u2.a_2.b(cursorQuery, "creation_date");
            // getCount sizes the list up front, and an empty result returns an empty list, not
            // null.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                int candidateId = cursorQuery.getInt(candidateIdIndex);
                int offerId = cursorQuery.getInt(offerIdIndex);
                String string = cursorQuery.isNull(creationDateIndex) ? null : cursorQuery.getString(creationDateIndex);
                LocalDateTime creationDate = string != null ? LocalDateTime.parse(string) : null;
                // One null creation_date aborts the whole call with IllegalStateException,
                // discarding the rows already read.
                if (creationDate == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                }
                arrayList.add(new MaskedOfferDbo(candidateId, offerId, creationDate));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * Releasing the statement here, rather than after each query, keeps it usable across repeated
     * calls.
     */
    @Override
    public final void finalize() {
        this.statement.g();
    }
}
