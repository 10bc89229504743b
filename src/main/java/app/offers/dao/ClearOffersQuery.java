/*
 * Returns from c() one of three fixed SQL strings, picked by kind. 0 deletes one candidate's
 * masked offers, 1 empties WorkProgress, and any other value sets one workspec row to state 5.
 */
package app.offers.dao;

import s2.s_2;

public final class ClearOffersQuery extends s_2 {
    public final int kind;

    public ClearOffersQuery(s2.o_2 database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override // s2.s_2
    public final String c() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM masked_offers WHERE candidate_id = ?";
            case 1:
                return "DELETE FROM WorkProgress";
            default:
                return "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
        }
    }
}
