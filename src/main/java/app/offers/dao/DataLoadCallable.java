/*
 * Runs one of three unrelated jobs, chosen by kind, using the untyped target and argument fields.
 * Kind 0 loads at most one OfferResponseNoteDbo through a prepared statement on the DAO's
 * database. Kind 1 fills a J0_2 with a G0 and a string and wraps it in c6_2. Any other kind calls
 * i0() on owner.d and wraps the Bundle from f() in h4.l_2. The no-argument constructor fixes kind
 * 1 and leaves target and argument null until they are assigned.
 */
package app.offers.dao;

import android.database.Cursor;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.c6_2;
import com.beldevan.android.database.HWDatabase_Impl;

import app.compat.G0;
import app.compat.J0_2;
import app.compat.S0_2;
import app.compat.x3_2;

import offer.db.OfferResponseNoteDbo;

import java.time.LocalDateTime;
import java.util.concurrent.Callable;

public final class DataLoadCallable implements Callable {
    public final int kind;
    public Object target;
    public Object argument;

    public DataLoadCallable() {
        kind = 1;
    }

    public DataLoadCallable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                HWDatabase_Impl database = ((OfferResponseNoteDaoImpl) this.target).database;
                s2.q_2 statement = (s2.q_2) this.argument;
                Cursor cursorQuery = u2.b_2.b(database, statement, false);
                try {
                    int offerResponseIdIndex = u2.a_2.b(cursorQuery, "offer_response_id");
                    int notesIndex = u2.a_2.b(cursorQuery, "notes");
                    int creationDateIndex = u2.a_2.b(cursorQuery, "creation_date");
                    int lastUpdateIndex = u2.a_2.b(cursorQuery, "last_update");
                    OfferResponseNoteDbo offerResponseNoteDbo = null;
                    LocalDateTime lastUpdate = null;
                    // Only the first row is read; an empty result returns null.
                    if (cursorQuery.moveToFirst()) {
                        int offerResponseId = cursorQuery.getInt(offerResponseIdIndex);
                        String notes = cursorQuery.getString(notesIndex);
                        // Dates are stored as text, and a value that LocalDateTime.parse rejects
                        // throws DateTimeParseException out of call().
                        String creationDateText = cursorQuery.isNull(creationDateIndex) ? null : cursorQuery.getString(creationDateIndex);
                        LocalDateTime creationDate = creationDateText != null ? LocalDateTime.parse(creationDateText) : null;
                        // A null creation_date or last_update fails the call with
                        // IllegalStateException instead of returning a partial note, while a null
                        // notes value passes through.
                        if (creationDate != null) {
                            String lastUpdateText = cursorQuery.isNull(lastUpdateIndex) ? null : cursorQuery.getString(lastUpdateIndex);
                            if (lastUpdateText != null) {
                                lastUpdate = LocalDateTime.parse(lastUpdateText);
                            }
                            if (lastUpdate == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                            }
                            offerResponseNoteDbo = new OfferResponseNoteDbo(offerResponseId, notes, creationDate, lastUpdate);
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                    }
                    return offerResponseNoteDbo;
                } finally {
                    cursorQuery.close();
                    statement.g();
                }
            case 1:
                J0_2 wrapper = new J0_2();
                wrapper.d = (G0) this.argument;
                wrapper.e = (String) this.target;
                return new c6_2(wrapper);
            default:
                S0_2 owner = (S0_2) this.target;
                owner.d.i0();
                // i0() on owner.d runs before f() reads the Bundle keyed by the x3_2's d field.
                Bundle bundle = owner.d.f(((x3_2) this.argument).d);
                return new h4.l_2(bundle);
        }
    }
}
