/*
 * Returns from c() a fixed SQL string picked by kind. 0 deletes one masked offer matched by
 * candidate_id and then offer_id, in that parameter order. Any other value deletes a workspec row
 * by id.
 */
package app.offers.dao;

import s2.s_2;

public final class DeleteOffersQuery extends s_2 {
    public final int kind;

    public DeleteOffersQuery(s2.o_2 database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override // s2.s_2
    public final String c() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM masked_offers WHERE candidate_id = ? AND offer_id = ?";
            default:
                return "DELETE FROM workspec WHERE id=?";
        }
    }
}
