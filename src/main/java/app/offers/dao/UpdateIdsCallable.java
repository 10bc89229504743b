/*
 * Deletes one masked offer for OffersDaoImpl.unmaskOffer. candidateId is bound to parameter 1 and
 * offerId to parameter 2 of the DAO's DeleteOffersQuery, whose kind 0 matches candidate_id and
 * then offer_id. Execution happens between the database's c() and j() calls, and the statement
 * returns to the query via d() on every path.
 */
package app.offers.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import s2.s_2;

public final class UpdateIdsCallable implements Callable {
    public final OffersDaoImpl dao;
    public final int candidateId;
    public final int offerId;

    public UpdateIdsCallable(OffersDaoImpl offersDaoImpl, int candidateId, int offerId) {
        this.dao = offersDaoImpl;
        this.candidateId = candidateId;
        this.offerId = offerId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        s_2 query = this.dao.deleteOffersQuery;
        s2.o_2 database = this.dao.database;
        w2.f_2 statement = query.a();
        statement.x(this.candidateId, 1);
        statement.x(this.offerId, 2);
        try {
            database.c();
            try {
                statement.r();
                database.o();
                return Unit.INSTANCE;
            } finally {
                database.j();
            }
        } finally {
            query.d(statement);
        }
    }
}
