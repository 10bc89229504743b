/*
 * Returns from c() a fixed SQL string picked by kind. 0 deletes offer_response_notes rows whose
 * offer_response_id matches the bound value with LIKE. Any other value sets
 * next_schedule_time_override on one workspec row.
 */
package app.offers.dao;

import s2.s_2;

public final class OfferResponseNotesQuery extends s_2 {
    public final int kind;

    public OfferResponseNotesQuery(s2.o_2 database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override // s2.s_2
    public final String c() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM offer_response_notes WHERE offer_response_id LIKE ?";
            default:
                return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
        }
    }
}
