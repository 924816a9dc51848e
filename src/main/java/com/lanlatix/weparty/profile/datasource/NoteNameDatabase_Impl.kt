/*
 * Implements the NoteNameDatabase contract by building the SQLite open helper and supplying the
 * DAO. createOpenHelper wraps a schema-version-1 delegate in a RoomOpenHelper, which Room calls to
 * create, drop, open and validate the single note_name_table. On open, the delegate records the
 * database handle and starts the invalidation tracker before user callbacks run. The identity hash
 * written to room_master_table lets Room detect a schema that no longer matches. clearAllTables
 * empties the table in one transaction and refuses to run on the main thread.
 */
package com.lanlatix.weparty.profile.datasource

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.note.dao.NoteNameDao
import app.note.dao.NoteNameDaoImpl

@Suppress("ClassName", "SpellCheckingInspection")
class NoteNameDatabase_Impl : NoteNameDatabase() {
  /**
   * Created on the first noteNameDao call and then reused, so every caller shares one
   * NoteNameDaoImpl bound to this database.
   */
  private val _noteNameDao: Lazy<NoteNameDao> = lazy {
    NoteNameDaoImpl(this)
  }

  /**
   * Only note_name_table is observed, with no shadow tables or views (both maps empty), so change
   * notifications cover that one table.
   */
  override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, HashMap(0), HashMap(0), "note_name_table")

  /**
   * Empty, as is the list from getAutoMigrations, so a version change falls back to the
   * destructive migration set in the builder.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  override fun getAutoMigrations(autoMigrationSpec: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoBackwardMigrations: MutableList<Migration> = ArrayList()
    return _autoBackwardMigrations
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate version 1 must match the @Database version; the two strings after the delegate
    // are the identity and legacy hashes checked on open.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(_db: SupportSQLiteDatabase) {
        // note_name_id is the text primary key and all four columns are NOT NULL; IF NOT EXISTS
        // leaves an existing table untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `note_name_table` (`note_name_id` TEXT NOT NULL, `my_uid` INTEGER NOT NULL, `peer_uid` INTEGER NOT NULL, `note_name` TEXT NOT NULL, PRIMARY KEY(`note_name_id`))")
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE overwrites any earlier hash, so the master table holds exactly one
        // current identity row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3da090361ebfd91d714fcd9036a7e820')")
      }

      // Runs during destructive migration: the table is dropped first, then each registered
      // callback is told through onDestructiveMigration.
      public override fun dropAllTables(_db: SupportSQLiteDatabase) {
        _db.execSQL("DROP TABLE IF EXISTS `note_name_table`")
        // mCallbacks may be null, so this and the other dispatch loops check before iterating.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(_db)
          }
        }
      }

      // Called when the database file is first created, after the tables exist; callbacks are
      // notified in list order.
      public override fun onCreate(_db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(_db)
          }
        }
      }

      public override fun onOpen(_db: SupportSQLiteDatabase) {
        // The handle is stored before the tracker and callbacks run, so both already see an open
        // database.
        mDatabase = _db
        internalInitInvalidationTracker(_db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(_db)
          }
        }
      }

      // Clears full-text sync triggers before migrating; this schema has no FTS tables, so nothing
      // is expected to match.
      public override fun onPreMigrate(_db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(_db)
      }

      // Builds the TableInfo the entity expects and compares it with what TableInfo.read finds in
      // the file.
      public override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsNoteNameTable: HashMap<String, TableInfo.Column> = HashMap(4)
        // Arguments are name, SQL type, notNull, primary-key position (1 for note_name_id, 0 for
        // the rest) and no default value.
        _columnsNoteNameTable.put("note_name_id", TableInfo.Column("note_name_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNoteNameTable.put("my_uid", TableInfo.Column("my_uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNoteNameTable.put("peer_uid", TableInfo.Column("peer_uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNoteNameTable.put("note_name", TableInfo.Column("note_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNoteNameTable: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesNoteNameTable: HashSet<TableInfo.Index> = HashSet(0)
        val _infoNoteNameTable: TableInfo = TableInfo("note_name_table", _columnsNoteNameTable, _foreignKeysNoteNameTable, _indicesNoteNameTable)
        val _existingNoteNameTable: TableInfo = TableInfo.read(_db, "note_name_table")
        // Any difference in a column's type, nullability or key position, or in foreign keys or
        // indices, fails the open with the Expected and Found descriptions.
        if (!_infoNoteNameTable.equals(_existingNoteNameTable)) {
          return RoomOpenHelper.ValidationResult(false, """
              |note_name_table(com.lanlatix.weparty.profile.datasource.entity.NoteNameEntity).
              | Expected:
              |""".trimMargin() + _infoNoteNameTable + """
              |
              | Found:
              |""".trimMargin() + _existingNoteNameTable)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "3da090361ebfd91d714fcd9036a7e820", "dc49737d01d6f61a8f8ff5553de69166")
    // Uses the configured file name and this callback, then lets the factory from the
    // configuration create the actual helper.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Records that NoteNameDao needs no type converters.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(NoteNameDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun noteNameDao(): NoteNameDao = _noteNameDao.value

  public override fun clearAllTables() {
    // Throws when called on the main thread, because the delete blocks on disk work.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // endTransaction in the finally block commits only if setTransactionSuccessful was reached;
      // if the delete throws, the rows are rolled back.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `note_name_table`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
    }
  }
}
