/*
 * Builds the concrete Room database for the `music` table. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops, validates and opens schema version 1, then hands that callback to
 * the configured SQLite open helper factory. The delegate's onOpen stores the open database and
 * starts invalidation tracking before user callbacks run. createInvalidationTracker watches only
 * `music`, and clearAllTables empties it in a transaction. musicDao builds one shared DAO lazily
 * under a lock.
 */
package com.lanlatix.weparty.storage.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.music.db.MusicDao
import app.music.db.MusicDaoImpl as MusicDao_Impl
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

class AppDatabase_Impl : AppDatabase() {
  /**
   * Volatile so that the unlocked null check in musicDao sees an instance that another thread
   * fully published inside the synchronized block.
   */
  @Volatile
  @JvmField
  var _musicDao: MusicDao_Impl? = null

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate receives schema version 1. The two strings after it are identity hashes that
    // RoomOpenHelper compares with the one stored in room_master_table to decide whether the
    // schema changed.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `music` (`audioId` INTEGER NOT NULL, `albumId` INTEGER NOT NULL, `album` TEXT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `duration` INTEGER NOT NULL, `hasAlbumIcon` INTEGER NOT NULL, `path` TEXT NOT NULL, `url` TEXT NOT NULL, `addTime` INTEGER NOT NULL, PRIMARY KEY(`audioId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Writes the identity hash into one fixed row id, and OR REPLACE keeps that a single row,
        // so a later open can compare against it.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd96fd8e8dcb68ba5b597456e1122c0ac')")
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `music`")
        // mCallbacks is null when no callbacks were registered, so each hook checks it before
        // notifying.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // Setting mDatabase before initializing the tracker and notifying callbacks lets both
        // reach the database through this instance.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes Room's FTS sync triggers before a migration runs so they do not interfere with
        // schema changes.
        dropFtsSyncTriggers(db)
      }

      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // In the expected layout only audioId has primary-key position 1, every column is NOT
        // NULL, and no column has a default value.
        val _columnsMusic = HashMap<String, TableInfo.Column>(10)
        _columnsMusic.put("audioId", TableInfo.Column("audioId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMusic.put("albumId", TableInfo.Column("albumId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMusic.put("album", TableInfo.Column("album", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMusic.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMusic.put("artist", TableInfo.Column("artist", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMusic.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMusic.put("hasAlbumIcon", TableInfo.Column("hasAlbumIcon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMusic.put("path", TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMusic.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMusic.put("addTime", TableInfo.Column("addTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMusic = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMusic = HashSet<TableInfo.Index>(0)
        val _infoMusic = TableInfo("music", _columnsMusic, _foreignKeysMusic, _indicesMusic)
        // Reads the live `music` layout. Any difference in columns, foreign keys or indices fails
        // validation, and the message holds both layouts.
        val _existingMusic = TableInfo.read(db, "music")
        if (_infoMusic != _existingMusic) {
          return RoomOpenHelper.ValidationResult(false, "music(com.lanlatix.weparty.module.music.data.MusicItem).\n"
                  + " Expected:\n" + _infoMusic + "\n"
                  + " Found:\n" + _existingMusic)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "d96fd8e8dcb68ba5b597456e1122c0ac", "383eb2310df183bff9aeed9b5e2afaf5")
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    // Only `music` is observed, and there are no shadow or view tables to map, so each
    // invalidation names that table directly.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "music")
  }

  override fun clearAllTables() {
    // Throws on the main thread because the delete, checkpoint and VACUUM below block on disk I/O.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `music`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint and VACUUM run in finally, so they happen even if the delete threw. VACUUM
      // is skipped while a transaction is still open, since SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    // MusicDao needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(MusicDao::class.java, emptyList())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  override fun getAutoMigrations(
      autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations = ArrayList<Migration>()
    return _autoMigrations
  }

  override fun musicDao(): MusicDao {
    // This is double-checked locking. The fast path avoids the lock once the DAO exists, and the
    // second check inside synchronized stops two threads from each creating one.
    if (_musicDao != null) {
      return _musicDao!!
    } else {
      synchronized(this) {
        if (_musicDao == null) {
          _musicDao = MusicDao_Impl(this)
        }
        return _musicDao!!
      }
    }
  }
}
