/*
 * Returns from c() a fixed SQL string picked by kind. 0 trims a candidate's masked offers, 1
 * deletes WorkProgress for one work spec, and any other value sets a workspec state.
 */
package app.offers.dao;

import s2.s_2;

public final class PruneAndWorkStateQuery extends s_2 {
    public final int kind;

    public PruneAndWorkStateQuery(s2.o_2 database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override // s2.s_2
    public final String c() {
        switch (this.kind) {
            case 0:
                // LIMIT -1 OFFSET 100 selects every row after the first 100 in newest-first order.
                // With 100 or fewer rows the subquery is empty and nothing is deleted.
                return "\n        DELETE FROM masked_offers\n        WHERE candidate_id = ?\n        AND offer_id IN (\n            SELECT offer_id\n            FROM masked_offers\n            WHERE candidate_id = ?\n            ORDER BY creation_date DESC\n            LIMIT -1 OFFSET 100\n        )\n    ";
            case 1:
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "UPDATE workspec SET state=? WHERE id=?";
        }
    }
}
