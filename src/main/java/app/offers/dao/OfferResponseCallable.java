/*
 * Performs one of two jobs chosen by kind. Kind 0, set by the two-argument constructor, passes the
 * note to the DAO's insertionAdapter.f between the database's c() and j() calls and returns Unit.
 * Any other kind builds an X3_2 named "internal.remoteConfig" whose "getValue" entry wraps a
 * ConfigValueFunction over the G0 and the key.
 */
package app.offers.dao;

import app.registry.ConfigValueFunction;

import com.google.android.gms.internal.measurement.X3_2;
import com.google.android.gms.internal.measurement.l5_2;

import app.compat.G0;

import offer.db.OfferResponseNoteDbo;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class OfferResponseCallable implements Callable {
    public final int kind;
    public Object target;
    public Object argument;

    /**
     * The no-argument form fixes kind 1 and leaves target and argument null; they are cast to
     * String and G0 only when call() runs.
     */
    public OfferResponseCallable() {
        kind = 1;
    }

    public OfferResponseCallable(OfferResponseNoteDaoImpl offerResponseNoteDaoImpl, OfferResponseNoteDbo offerResponseNoteDbo) {
        this.kind = 0;
        this.target = offerResponseNoteDaoImpl;
        this.argument = offerResponseNoteDbo;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                s2.o_2 database = ((OfferResponseNoteDaoImpl) this.target).database;
                database.c();
                try {
                    ((OfferResponseNoteDaoImpl) this.target).insertionAdapter.f((OfferResponseNoteDbo) this.argument);
                    database.o();
                    return Unit.INSTANCE;
                } finally {
                    database.j();
                }
            default:
                G0 storage = (G0) this.argument;
                String key = (String) this.target;
                ConfigValueFunction function = new ConfigValueFunction(5, storage, key);
                com.google.android.gms.internal.measurement.l_2 remoteConfig = new X3_2("internal.remoteConfig");
                remoteConfig.e.put("getValue", new l5_2(function));
                return remoteConfig;
        }
    }
}
