/*
 * Runs the DAO's deletionAdapter statement with offerId bound to parameter 1. Execution happens
 * between the database's c() and j() calls, and o() is reached only after r() returns. The
 * statement is handed back to the query through d() on every path.
 */
package app.offers.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import s2.s_2;

public final class DeleteRowCallable implements Callable {
    public final OfferResponseNoteDaoImpl dao;
    public final int offerId;

    public DeleteRowCallable(OfferResponseNoteDaoImpl offerResponseNoteDaoImpl, int offerId) {
        this.dao = offerResponseNoteDaoImpl;
        this.offerId = offerId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        s_2 query = this.dao.deletionAdapter;
        s2.o_2 database = this.dao.database;
        w2.f_2 statement = query.a();
        statement.x(this.offerId, 1);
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
