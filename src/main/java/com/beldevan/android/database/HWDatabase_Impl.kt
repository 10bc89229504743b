/*
 * Concrete HWDatabase that builds the SQLite open helper, creates and checks both tables, tracks
 * them for change notifications and hands out lazily built DAOs. On open, RoomOpenHelper runs
 * createAllTables for a new file or a migration for an older one. onValidateSchema then compares
 * each live table with the expected columns and keys. onOpen stores the connection and starts
 * invalidation tracking before user callbacks run. clearAllTables empties both tables in one
 * transaction and then compacts the file. Both DAOs receive this instance, so they share its
 * connection and tracker.
 */
package com.beldevan.android.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.offers.dao.MaskedOfferDao
import app.offers.dao.OfferResponseNoteDao
import app.offers.dao.OfferResponseNoteDaoImpl
import app.offers.dao.OffersDaoImpl
import migration.MaskedOffersMigration_Impl
import java.util.Collections

@SuppressWarnings("unchecked", "ClassName")
class HWDatabase_Impl : HWDatabase() {
  /**
   * Built on the first getOfferResponseNoteDao call and reused afterwards. lazy's default mode is
   * synchronized, so concurrent first calls still yield one instance.
   */
  private val _offerResponseNoteDao: Lazy<OfferResponseNoteDao> = lazy {
    OfferResponseNoteDaoImpl(this)
  }

  /**
   * Backed by OffersDaoImpl but exposed as MaskedOfferDao, and built once on first access.
   */
  private val _maskedOfferDao: Lazy<MaskedOfferDao> = lazy {
    OffersDaoImpl(this)
  }

  /**
   * Wraps the schema delegate in a RoomOpenHelper, then asks the configured factory for a helper
   * over the file named in config.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate version 2 must equal the @Database version. The first string after the delegate is
    // the value written into room_master_table below, and RoomOpenHelper compares the stored value
    // with it on open.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(2) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // offer_response_id alone is the key, so each offer response id has at most one notes row;
        // all four columns are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `offer_response_notes` (`offer_response_id` INTEGER NOT NULL, `notes` TEXT NOT NULL, `creation_date` TEXT NOT NULL, `last_update` TEXT NOT NULL, PRIMARY KEY(`offer_response_id`))")
        // Composite key: the same offer may be masked for many candidates, but each
        // candidate/offer pair appears once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `masked_offers` (`candidate_id` INTEGER NOT NULL, `offer_id` INTEGER NOT NULL, `creation_date` TEXT NOT NULL, PRIMARY KEY(`candidate_id`, `offer_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE at a fixed id keeps exactly one master row, so re-running this
        // overwrites it instead of failing.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b6444de91fa3c85a5169d3b339bbb60')")
      }

      // Destructive path: drops both data tables but leaves room_master_table, then notifies each
      // registered callback.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `offer_response_notes`")
        db.execSQL("DROP TABLE IF EXISTS `masked_offers`")
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks) {
            _i.onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards the event to user callbacks.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks) {
            _i.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is set before tracking starts so the tracker uses this connection; user
        // callbacks run last and see an initialized database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks) {
            _i.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes full-text sync triggers before migrations run; neither table here is a full-text
        // table.
        dropFtsSyncTriggers(db)
      }

      // Rebuilds the expected layout of each table and compares it with TableInfo.read on the live
      // file. The first mismatch returns false with an Expected/Found message, and Room refuses to
      // open. Example: if masked_offers lacked creation_date, the notes check passes and the
      // masked_offers branch fails.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsOfferResponseNotes: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        // The third argument is NOT NULL and the fourth is the primary-key position: 1 for the
        // key, 0 for the other columns.
        _columnsOfferResponseNotes.put("offer_response_id", TableInfo.Column("offer_response_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfferResponseNotes.put("notes", TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfferResponseNotes.put("creation_date", TableInfo.Column("creation_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfferResponseNotes.put("last_update", TableInfo.Column("last_update", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfferResponseNotes: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOfferResponseNotes: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOfferResponseNotes: TableInfo = TableInfo("offer_response_notes", _columnsOfferResponseNotes, _foreignKeysOfferResponseNotes, _indicesOfferResponseNotes)
        val _existingOfferResponseNotes: TableInfo = TableInfo.read(db, "offer_response_notes")
        if (!_infoOfferResponseNotes.equals(_existingOfferResponseNotes)) {
          return RoomOpenHelper.ValidationResult(false, """
              |offer_response_notes(com.beldevan.android.database.dbo.OfferResponseNoteDBO).
              | Expected:
              |""".trimMargin() + _infoOfferResponseNotes + """
              |
              | Found:
              |""".trimMargin() + _existingOfferResponseNotes)
        }
        val _columnsMaskedOffers: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        // Positions 1 and 2 follow the order in PRIMARY KEY(candidate_id, offer_id); swapping them
        // would fail validation.
        _columnsMaskedOffers.put("candidate_id", TableInfo.Column("candidate_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaskedOffers.put("offer_id", TableInfo.Column("offer_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaskedOffers.put("creation_date", TableInfo.Column("creation_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMaskedOffers: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMaskedOffers: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMaskedOffers: TableInfo = TableInfo("masked_offers", _columnsMaskedOffers, _foreignKeysMaskedOffers, _indicesMaskedOffers)
        val _existingMaskedOffers: TableInfo = TableInfo.read(db, "masked_offers")
        if (!_infoMaskedOffers.equals(_existingMaskedOffers)) {
          return RoomOpenHelper.ValidationResult(false, """
              |masked_offers(com.beldevan.android.database.dbo.MaskedOfferDBO).
              | Expected:
              |""".trimMargin() + _infoMaskedOffers + """
              |
              | Found:
              |""".trimMargin() + _existingMaskedOffers)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "5b6444de91fa3c85a5169d3b339bbb60", "820ef2b30423adbc310f8bc86d802e72")
    // The file name comes from config; a null name gives an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // With no full-text shadow tables or views, both maps stay empty, and only the two named data
    // tables are observed.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "offer_response_notes","masked_offers")
  }

  /**
   * Must run off the main thread. Both DELETEs share one transaction, so if either throws,
   * setTransactionSuccessful is skipped and endTransaction rolls both back.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `offer_response_notes`")
      _db.execSQL("DELETE FROM `masked_offers`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Forces a full WAL checkpoint before VACUUM; the cursor is closed at once because only the
      // side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // When this call is nested in an outer transaction, endTransaction leaves it open, and
      // VACUUM, which SQLite rejects inside a transaction, is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO to the converter classes it requires; both lists are empty.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(OfferResponseNoteDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(MaskedOfferDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * No automatic migration needs a spec, so the set is empty.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Supplies the single automatic step from version 1 to 2, which is available when a version-1
   * file is opened.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(MaskedOffersMigration_Impl(1, 2))
    return _autoMigrations
  }

  /**
   * Every call returns the same lazily created instance.
   */
  public override fun getOfferResponseNoteDao(): OfferResponseNoteDao = _offerResponseNoteDao.value

  public override fun getMaskedOfferDao(): MaskedOfferDao = _maskedOfferDao.value
}
