/*
 * Room database for one table, wenext_stat_data, with an autoincrement id and non-null text data
 * at schema version 1. createOpenHelper hands the factory from DatabaseConfiguration a delegate
 * that creates, drops, validates and opens that schema. onOpen stores the connection and starts
 * the invalidation tracker before user callbacks run. clearAllTables empties the table in a
 * transaction, then checkpoints and compacts the file.
 */
package com.lanlatix.frame.statistics.report.storage

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.stat.dao.WeNextStatDataDao
import app.stat.dao.WeNextStatDataDaoImpl
import java.util.Collections

class WeNextStatDatabase_Impl : WeNextStatDatabase() {
  /**
   * Built on the first getStatDao call and reused after that, so every caller shares one DAO bound
   * to this instance.
   */
  private val _statDataDao: Lazy<WeNextStatDataDao> = lazy {
    WeNextStatDataDaoImpl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(1) sets schema version 1; the two strings after the delegate are the identity hash,
    // the same one written to room_master_table, and the legacy hash checked when the database is
    // opened.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `wenext_stat_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single hash row at its fixed id, even if table creation runs
        // again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cfc5cba5233d5349889010006255133c')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `wenext_stat_data`")
        // Only the data table is dropped; mCallbacks is null when no callbacks were registered, so
        // it is checked before notifying each one of the destructive migration.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The connection is stored first so the tracker and the callbacks that follow run against
        // it.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Runs before any migration; this schema defines no full-text tables.
        dropFtsSyncTriggers(db)
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsWenextStatData: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        // Column arguments: name, type, not null, primary-key position (1 for id, 0 for data,
        // which is not in the key), no default value, and origin.
        _columnsWenextStatData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsWenextStatData.put("data", TableInfo.Column("data", "TEXT", true, 0, null, 1))
        val _foreignKeysWenextStatData: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesWenextStatData: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoWenextStatData: TableInfo = TableInfo("wenext_stat_data", _columnsWenextStatData, _foreignKeysWenextStatData, _indicesWenextStatData)
        val _existingWenextStatData: TableInfo = TableInfo.read(db, "wenext_stat_data")
        // On mismatch Room rejects the open, with a message showing the expected and found table
        // descriptions.
        if (!_infoWenextStatData.equals(_existingWenextStatData)) {
          return RoomOpenHelper.ValidationResult(false, """
              |wenext_stat_data(com.lanlatix.frame.statistics.report.storage.WeNextStatData).
              | Expected:
              |""".trimMargin() + _infoWenextStatData + """
              |
              | Found:
              |""".trimMargin() + _existingWenextStatData)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "cfc5cba5233d5349889010006255133c", "02290b706359f4dc32359522d9728816")
    // The two false flags mean the default database directory is used and data loss on recovery is
    // not allowed.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // No shadow tables or views, so observers are notified only when wenext_stat_data changes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "wenext_stat_data")
  }

  public override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val _typeConvertersMap: HashMap<Class<out Any?>, List<Class<out Any?>>> = HashMap<Class<out Any?>, List<Class<out Any?>>>()
    _typeConvertersMap.put(WeNextStatDataDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Schema version 1 has no auto-migrations, so this set and the list below are empty.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  public override fun getStatDao(): WeNextStatDataDao = _statDataDao.value

  public override fun clearAllTables() {
    // Fails when called on the main thread, because the work below blocks.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      // The transaction makes the delete remove either every row or none.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `wenext_stat_data`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // This is in finally, so it runs after endTransaction whether or not the delete threw, and
      // the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }
}
