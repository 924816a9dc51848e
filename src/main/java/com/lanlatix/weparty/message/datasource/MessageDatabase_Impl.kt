/*
 * Implements MessageDatabase for Room: it creates, checks, drops and empties the session, message
 * and deleted-session tables, and hands out one cached DAO object per accessor. createOpenHelper
 * wraps a delegate in RoomOpenHelper, which creates the tables on a new file, validates them after
 * creation or migration, drops them for a destructive rebuild and wires the invalidation tracker
 * when the database opens. The same three table names appear in createAllTables, onValidateSchema,
 * dropAllTables, createInvalidationTracker and clearAllTables. A schema change has to be made in
 * all of them, in VERSION and in the identity hash together.
 */
package com.lanlatix.weparty.message.datasource

import androidx.annotation.NonNull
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
import app.message.dao.MessageDao
import app.message.dao.MessageDaoImpl
import app.message.dao.MessageDaoMarker
import app.message.dao.SessionDao
import app.message.dao.SessionRawQuery
import java.util.Arrays
import java.util.Collections

class MessageDatabase_Impl : MessageDatabase() {
  @Volatile
  var _sessionDaoImpl: SessionDao? = null

  /**
   * Cache behind sessionRawQuery(), published the same way.
   */
  @Volatile
  var _messageDaoImpl: MessageDaoImpl? = null

  @NonNull
  protected override fun createOpenHelper(@NonNull config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper drives creation, upgrades and schema checks through this delegate. The two
    // trailing strings are the identity and legacy hashes it compares with the value stored in
    // room_master_table, and a mismatch stops the database from opening.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(VERSION) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // The DEFAULT 0 on official_1v1_read_offset_msg_id must match the "0" default expected in
        // onValidateSchema, or validation fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `session_table` (`session_id` TEXT NOT NULL, `from_uid` INTEGER NOT NULL, `uids` TEXT NOT NULL, `read_offset_msg_id` INTEGER NOT NULL, `official_1v1_read_offset_msg_id` INTEGER NOT NULL DEFAULT 0, `latest_msg_info` TEXT, `latest_msg_time` INTEGER NOT NULL, `user_info` TEXT, `family_id` INTEGER, `hidden` INTEGER NOT NULL, PRIMARY KEY(`session_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_table` (`primaryKey` TEXT NOT NULL, `session_id` TEXT NOT NULL, `msg_id` INTEGER NOT NULL, `official_1v1_msg_id` INTEGER NOT NULL, `msg_body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `sender` INTEGER NOT NULL, PRIMARY KEY(`primaryKey`))")
        // Rows may share a session_id but not the whole triple: inserting ("s1", 5, 0) twice with
        // different primaryKey values breaks this unique index on the second insert.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_message_table_session_id_msg_id_official_1v1_msg_id` ON `message_table` (`session_id`, `msg_id`, `official_1v1_msg_id`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `del_session_table` (`session_id` TEXT NOT NULL, `latest_msg_id` INTEGER NOT NULL, PRIMARY KEY(`session_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Recording the identity hash on creation lets later opens detect a stored schema that
        // differs from this build; it must equal the first hash passed to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2faedaccbd96122a1d2fa4adcabc22a9')")
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Stores the connection on RoomDatabase and starts invalidation tracking before any user
        // callback sees the opened database.
        mDatabase = db
        this@MessageDatabase_Impl.internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Room calls this before applying migrations; dropFtsSyncTriggers removes Room's FTS
        // content-sync triggers so they do not fire while migration steps rewrite tables.
        dropFtsSyncTriggers(db)
      }

      // Builds the schema this build expects for each table, reads the live one with
      // TableInfo.read and compares them in order. It returns on the first mismatch with both
      // descriptions in the message. Room runs this after creating or migrating and fails the open
      // when the result is false.
      public override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsSessionTable: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(10)
        // Column arguments are name, type, not-null, primary-key position (1 for the first key
        // column, 0 for a non-key column) and default value; the last argument marks the column as
        // declared by an entity.
        _columnsSessionTable.put("session_id", TableInfo.Column("session_id", "TEXT", true, 1, null, 1))
        _columnsSessionTable.put("from_uid", TableInfo.Column("from_uid", "INTEGER", true, 0, null, 1))
        _columnsSessionTable.put("uids", TableInfo.Column("uids", "TEXT", true, 0, null, 1))
        _columnsSessionTable.put("read_offset_msg_id", TableInfo.Column("read_offset_msg_id",
            "INTEGER", true, 0, null, 1))
        _columnsSessionTable.put("official_1v1_read_offset_msg_id",
            TableInfo.Column("official_1v1_read_offset_msg_id", "INTEGER", true, 0, "0", 1))
        _columnsSessionTable.put("latest_msg_info", TableInfo.Column("latest_msg_info", "TEXT",
            false, 0, null, 1))
        _columnsSessionTable.put("latest_msg_time", TableInfo.Column("latest_msg_time", "INTEGER",
            true, 0, null, 1))
        _columnsSessionTable.put("user_info", TableInfo.Column("user_info", "TEXT", false, 0, null, 1))
        _columnsSessionTable.put("family_id", TableInfo.Column("family_id", "INTEGER", false, 0, null, 1))
        _columnsSessionTable.put("hidden", TableInfo.Column("hidden", "INTEGER", true, 0, null, 1))
        val _foreignKeysSessionTable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSessionTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSessionTable: TableInfo = TableInfo("session_table", _columnsSessionTable,
            _foreignKeysSessionTable, _indicesSessionTable)
        val _existingSessionTable: TableInfo = TableInfo.read(_db, "session_table")
        // TableInfo equality covers columns, foreign keys and indices, so one extra, renamed or
        // retyped column left by a migration is enough to fail here.
        if (!_infoSessionTable.equals(_existingSessionTable)) {
          return RoomOpenHelper.ValidationResult(false, "session_table(com.lanlatix.weparty.message.datasource.entity.SessionEntity).\n"
                  + " Expected:\n" + _infoSessionTable + "\n" + " Found:\n" + _existingSessionTable)
        }
        val _columnsMessageTable: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(7)
        _columnsMessageTable.put("primaryKey", TableInfo.Column("primaryKey", "TEXT", true, 1, null, 1))
        _columnsMessageTable.put("session_id", TableInfo.Column("session_id", "TEXT", true, 0, null, 1))
        _columnsMessageTable.put("msg_id", TableInfo.Column("msg_id", "INTEGER", true, 0, null, 1))
        _columnsMessageTable.put("official_1v1_msg_id",
            TableInfo.Column("official_1v1_msg_id", "INTEGER", true, 0, null, 1))
        _columnsMessageTable.put("msg_body", TableInfo.Column("msg_body", "TEXT", true, 0, null, 1))
        _columnsMessageTable.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
        _columnsMessageTable.put("sender", TableInfo.Column("sender", "INTEGER", true, 0, null, 1))
        val _foreignKeysMessageTable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        // Must match the index in createAllTables exactly: same name, uniqueness, column order and
        // ASC orders.
        val _indicesMessageTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesMessageTable.add(TableInfo.Index("index_message_table_session_id_msg_id_official_1v1_msg_id",
            true, Arrays.asList("session_id", "msg_id", "official_1v1_msg_id"), Arrays.asList("ASC",
            "ASC", "ASC")))
        val _infoMessageTable: TableInfo = TableInfo("message_table", _columnsMessageTable,
            _foreignKeysMessageTable, _indicesMessageTable)
        val _existingMessageTable: TableInfo = TableInfo.read(_db, "message_table")
        if (!_infoMessageTable.equals(_existingMessageTable)) {
          return RoomOpenHelper.ValidationResult(false, "message_table(com.lanlatix.weparty.message.datasource.entity.MessageEntity).\n"
                  + " Expected:\n" + _infoMessageTable + "\n" + " Found:\n" + _existingMessageTable)
        }
        val _columnsDelSessionTable: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(2)
        _columnsDelSessionTable.put("session_id", TableInfo.Column("session_id", "TEXT", true, 1, null, 1))
        _columnsDelSessionTable.put("latest_msg_id", TableInfo.Column("latest_msg_id", "INTEGER",
            true, 0, null, 1))
        val _foreignKeysDelSessionTable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDelSessionTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDelSessionTable: TableInfo = TableInfo("del_session_table",
            _columnsDelSessionTable, _foreignKeysDelSessionTable, _indicesDelSessionTable)
        val _existingDelSessionTable: TableInfo = TableInfo.read(_db, "del_session_table")
        if (!_infoDelSessionTable.equals(_existingDelSessionTable)) {
          return RoomOpenHelper.ValidationResult(false, "del_session_table(com.lanlatix.weparty.message.datasource.entity.DelSessionEntity).\n"
                  + " Expected:\n" + _infoDelSessionTable + "\n" + " Found:\n"
                  + _existingDelSessionTable)
        }
        // Reached only when all three tables match.
        return RoomOpenHelper.ValidationResult(true, null)
      }

      // Used for a destructive rebuild: drops the three tables and then notifies callbacks through
      // onDestructiveMigration; RoomOpenHelper recreates the tables with createAllTables
      // afterwards.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `session_table`")
        db.execSQL("DROP TABLE IF EXISTS `message_table`")
        db.execSQL("DROP TABLE IF EXISTS `del_session_table`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs only when the file is first created, after the tables exist, so user onCreate
      // callbacks can write seed data.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }
    }, "2faedaccbd96122a1d2fa4adcabc22a9", "52128926994042c02d322f70cd094a46")
    // The file name comes from config, which MessageDatabase sets to weparty_message-db; the
    // configured factory wraps the callback in a concrete SQLite helper.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  @NonNull
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because no table here is FTS-backed or a view; observers of the three
    // listed tables are told when writes touch them.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "session_table", "message_table", "del_session_table")
  }

  public override fun clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built, because the deletes and VACUUM block on disk.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All three deletes share one transaction, so a failure partway rolls back and leaves every
      // table as it was.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `session_table`")
      _db.execSQL("DELETE FROM `message_table`")
      _db.execSQL("DELETE FROM `del_session_table`")
      super.setTransactionSuccessful()
    } finally {
      // Runs even when a delete throws, committing only if setTransactionSuccessful was reached.
      super.endTransaction()
      // The full WAL checkpoint writes logged pages back into the main file before VACUUM. VACUUM
      // is skipped while an outer transaction is still open because SQLite will not vacuum inside
      // a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  @NonNull
  protected override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> = HashMap<Class<out Any>,
        List<Class<out Any>>>()
    // Each DAO maps to an empty list: none of them requires a type converter.
    _typeConvertersMap.put(MessageDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(SessionRawQuery::class.java, Collections.emptyList())
    _typeConvertersMap.put(MessageDaoMarker::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  @NonNull
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // No auto-migrations; schema changes go only through the manual migrations registered in
    // MessageDatabase.
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _requiredAutoMigrationSpecs: MutableSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _requiredAutoMigrationSpecs
  }

  // Double-checked lazy creation of the DAO instance.
  public override fun sessionRawQuery(): SessionRawQuery {
    // The unlocked read works only because the field is volatile. The second null check inside the
    // lock stops two threads that both saw null from each building a MessageDaoImpl, so this
    // database object keeps one.
    if (_messageDaoImpl != null) {
      return _messageDaoImpl!!
    } else {
      synchronized(this) {
        if(_messageDaoImpl == null) {
          _messageDaoImpl = MessageDaoImpl(this)
        }
        return _messageDaoImpl!!
      }
    }
  }

  public override fun messageDao(): MessageDao {
    // Same pattern for SessionDao. Both accessors lock on this database object, so creating one
    // DAO briefly blocks creating the other.
    if (_sessionDaoImpl != null) {
      return _sessionDaoImpl!!
    } else {
      synchronized(this) {
        if(_sessionDaoImpl == null) {
          _sessionDaoImpl = SessionDao(this)
        }
        return _sessionDaoImpl!!
      }
    }
  }

  companion object {
    /**
     * Schema version given to RoomOpenHelper. A stored database at another version goes through
     * the migrations registered in MessageDatabase or, without a path, is dropped and recreated.
     */
    private const val VERSION: Int = 10
  }
}
