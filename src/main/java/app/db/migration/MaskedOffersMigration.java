/*
 * Room migration that adds the masked_offers table between the versions given to the constructor.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MaskedOffersMigration extends Migration {
    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // IF NOT EXISTS lets the statement succeed when the table already exists. The composite
        // primary key allows each candidate and offer pair only once.
        database.execSQL("CREATE TABLE IF NOT EXISTS `masked_offers` (`candidate_id` INTEGER NOT NULL, `offer_id` INTEGER NOT NULL, `creation_date` TEXT NOT NULL, PRIMARY KEY(`candidate_id`, `offer_id`))");
    }

    public MaskedOffersMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
