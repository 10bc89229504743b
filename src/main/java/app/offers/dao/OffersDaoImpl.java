/*
 * Implements MaskedOfferDao over HWDatabase_Impl, building its insert adapter and query objects
 * once in the constructor and reusing them on each call. notifyOfferMasked runs the prune
 * statement on the caller's thread. unmaskOffer hands an UpdateIdsCallable to
 * AppHelpers.performTransaction, and maskOffer defers to the interface's default implementation.
 * observeOffers wraps a masked_offers query in a Y_2.
 */
package app.offers.dao;

import Mc.Y_2;

import app.mapper.ResponseMappers;
import app.profile2.MaskOfferAction;
import app.profile2.UnmaskOfferAction;
import app.referential.ui.AppHelpers;

import com.beldevan.android.database.HWDatabase_Impl;

import s2.s_2;

public final class OffersDaoImpl implements MaskedOfferDao {
    public final DeleteOffersQuery deleteOffersQuery;
    public final HWDatabase_Impl database;
    public final MaskedOfferInsertionAdapter insertAdapter;
    public final PruneAndWorkStateQuery pruneOffersQuery;
    public final ResponseMappers sharedState;

    public OffersDaoImpl(HWDatabase_Impl database) {
        this.sharedState = new ResponseMappers(9);
        this.database = database;
        this.insertAdapter = new MaskedOfferInsertionAdapter(this, database);
        this.deleteOffersQuery = new DeleteOffersQuery(database, 0);
        this.pruneOffersQuery = new PruneAndWorkStateQuery(database, 0);
        new ClearOffersQuery(database, 0);
    }

    @Override
    public final Object maskOffer(int candidateId, int offerId, MaskOfferAction maskOfferAction) {
        return MaskedOfferDao.DefaultImpls.maskOffer(this, candidateId, offerId, maskOfferAction);
    }

    @Override
    public final void notifyOfferMasked(int candidateId) {
        s2.o_2 db = this.database;
        db.b();
        s_2 query = this.pruneOffersQuery;
        w2.f_2 statement = query.a();
        // Example: with candidateId 7 bound to both placeholders, the prune keeps candidate 7's
        // 100 newest offers by creation_date and deletes the rest.
        long id = candidateId;
        // the query uses the candidate id twice
        statement.x(id, 1);
        statement.x(id, 2);
        try {
            db.c();
            try {
                statement.r();
                db.o();
            } finally {
                db.j();
            }
        } finally {
            // The statement goes back to the query through d() even if execution throws.
            query.d(statement);
        }
    }

    @Override
    public final Object unmaskOffer(int candidateId, int offerId, UnmaskOfferAction unmaskOfferAction) {
        UpdateIdsCallable updateIdsCallable = new UpdateIdsCallable(this, candidateId, offerId);
        return AppHelpers.performTransaction(this.database, updateIdsCallable, unmaskOfferAction);
    }

    @Override
    public final Y_2 observeOffers(int candidateId) {
        // The statement has one parameter. candidateId is bound to index 1 before the statement is
        // handed to QueryOffersCallable, which releases it only in finalize.
        s2.q_2 query = s2.q_2.f(1, "SELECT * FROM masked_offers WHERE candidate_id = ?");
        query.x(candidateId, 1);
        String[] tables = {"masked_offers"};
        QueryOffersCallable queryOffersCallable = new QueryOffersCallable(this, query);
        HWDatabase_Impl db = this.database;
        return new Y_2<>(new s2.b_2(db, tables, queryOffersCallable, null));
    }
}
