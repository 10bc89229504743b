/*
 * Inserts one MaskedOfferDbo through the DAO's insert adapter and returns the statement's w0()
 * result boxed as a Long. The statement goes back to the adapter via d() before o() runs on the
 * database. j() runs even when binding or execution throws, so o() is reached only on success.
 */
package app.offers.dao;

import offer.db.MaskedOfferDbo;

import java.util.concurrent.Callable;

public final class InsertOfferCallable implements Callable {
    public final OffersDaoImpl dao;
    public final MaskedOfferDbo offer;

    public InsertOfferCallable(OffersDaoImpl offersDaoImpl, MaskedOfferDbo maskedOfferDbo) {
        this.dao = offersDaoImpl;
        this.offer = maskedOfferDbo;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        s2.o_2 database = this.dao.database;
        database.c();
        try {
            MaskedOfferInsertionAdapter insertAdapter = this.dao.insertAdapter;
            w2.f_2 statement = insertAdapter.a();
            long rowId;
            try {
                insertAdapter.e(statement, this.offer);
                rowId = statement.w0();
            } finally {
                insertAdapter.d(statement);
            }
            Long id = rowId;
            database.o();
            return id;
        } finally {
            database.j();
        }
    }
}
