/*
 * Implements SphereDatabase for Room. It defines a four-table schema, which is created on a fresh
 * file or checked against the file after a migration, and it hands out one lazily built DAO per
 * table. createOpenHelper wraps a RoomOpenHelper delegate, and the SQLite open helper drives that
 * delegate when the file is opened. The invalidation tracker watches all four tables so that
 * observers learn of writes. clearAllTables empties every table in one transaction and then
 * compacts the file. Each DAO receives this instance as its database.
 */
package com.galdetor.raqtan.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galdetor.raqtan.data.room.dao.CustomerMediaDao;
import com.galdetor.raqtan.data.room.dao.CustomerMediaDao_Impl;
import com.galdetor.raqtan.data.room.dao.IssueDao;
import com.galdetor.raqtan.data.room.dao.IssueDao_Impl;
import com.galdetor.raqtan.data.room.dao.QuotationDao;
import com.galdetor.raqtan.data.room.dao.QuotationDao_Impl;
import com.galdetor.raqtan.data.room.dao.TechnicianMediaDao;
import com.galdetor.raqtan.data.room.dao.TechnicianMediaDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class SphereDatabase_Impl extends SphereDatabase {
  /**
   * Each cached DAO is built at most once. The fields are volatile so that a thread reading a
   * non-null value outside the lock sees a fully constructed object.
   */
  private volatile IssueDao _issueDao;

  private volatile QuotationDao _quotationDao;

  private volatile CustomerMediaDao _customerMediaDao;

  private volatile TechnicianMediaDao _technicianMediaDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1. RoomOpenHelper checks the two hash strings passed at the
    // end against the identity hash stored in room_master_table when the file is opened, so a
    // mismatched schema makes opening fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table uses AUTOINCREMENT on id, so SQLite does not reuse a deleted id. The other
        // columns are nullable TEXT, with no indexes or foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `issues` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `issue_type` TEXT, `issues_response` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quotations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `issue_type` TEXT, `job_id` TEXT, `quotation_response` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customer_media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `issue_type` TEXT, `job_id` TEXT, `media_response` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `technician_media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `issue_type` TEXT, `job_id` TEXT, `media_response` TEXT)");
        // room_master_table keeps a single fixed-id row holding the schema's identity hash. INSERT
        // OR REPLACE keeps it a single row if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9f1369f33d7931f32c97f8b289f4c667\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four data tables and leaves room_master_table in place.
        _db.execSQL("DROP TABLE IF EXISTS `issues`");
        _db.execSQL("DROP TABLE IF EXISTS `quotations`");
        _db.execSQL("DROP TABLE IF EXISTS `customer_media`");
        _db.execSQL("DROP TABLE IF EXISTS `technician_media`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards to each callback registered on the database builder, in order. The null check
        // covers a builder that has no callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database before the tracker sets up change tracking on this connection,
        // and both happen before user callbacks run, so those callbacks see a fully initialised
        // instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. A difference in any column's name, type, not-null flag or primary-key
        // position throws IllegalStateException with the expected and found shapes. The tables are
        // checked in the order issues, quotations, customer_media, technician_media, and the first
        // mismatch stops the check.
        final HashMap<String, TableInfo.Column> _columnsIssues = new HashMap<String, TableInfo.Column>(3);
        // The arguments are name, SQLite type, not-null and primary-key position. id is the only
        // not-null column and holds key position 1; 0 marks a column outside the key.
        _columnsIssues.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsIssues.put("issue_type", new TableInfo.Column("issue_type", "TEXT", false, 0));
        _columnsIssues.put("issues_response", new TableInfo.Column("issues_response", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIssues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIssues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIssues = new TableInfo("issues", _columnsIssues, _foreignKeysIssues, _indicesIssues);
        final TableInfo _existingIssues = TableInfo.read(_db, "issues");
        if (! _infoIssues.equals(_existingIssues)) {
          throw new IllegalStateException("Migration didn't properly handle issues(com.galdetor.raqtan.data.room.model.Issue).\n"
                  + " Expected:\n" + _infoIssues + "\n"
                  + " Found:\n" + _existingIssues);
        }
        // The three remaining tables share one four-column layout. Their last column is
        // quotation_response here and media_response in both media tables.
        final HashMap<String, TableInfo.Column> _columnsQuotations = new HashMap<String, TableInfo.Column>(4);
        _columnsQuotations.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsQuotations.put("issue_type", new TableInfo.Column("issue_type", "TEXT", false, 0));
        _columnsQuotations.put("job_id", new TableInfo.Column("job_id", "TEXT", false, 0));
        _columnsQuotations.put("quotation_response", new TableInfo.Column("quotation_response", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuotations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuotations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuotations = new TableInfo("quotations", _columnsQuotations, _foreignKeysQuotations, _indicesQuotations);
        final TableInfo _existingQuotations = TableInfo.read(_db, "quotations");
        if (! _infoQuotations.equals(_existingQuotations)) {
          throw new IllegalStateException("Migration didn't properly handle quotations(com.galdetor.raqtan.data.room.model.Quotation).\n"
                  + " Expected:\n" + _infoQuotations + "\n"
                  + " Found:\n" + _existingQuotations);
        }
        final HashMap<String, TableInfo.Column> _columnsCustomerMedia = new HashMap<String, TableInfo.Column>(4);
        _columnsCustomerMedia.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCustomerMedia.put("issue_type", new TableInfo.Column("issue_type", "TEXT", false, 0));
        _columnsCustomerMedia.put("job_id", new TableInfo.Column("job_id", "TEXT", false, 0));
        _columnsCustomerMedia.put("media_response", new TableInfo.Column("media_response", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerMedia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerMedia = new TableInfo("customer_media", _columnsCustomerMedia, _foreignKeysCustomerMedia, _indicesCustomerMedia);
        final TableInfo _existingCustomerMedia = TableInfo.read(_db, "customer_media");
        if (! _infoCustomerMedia.equals(_existingCustomerMedia)) {
          throw new IllegalStateException("Migration didn't properly handle customer_media(com.galdetor.raqtan.data.room.model.CustomerMedia).\n"
                  + " Expected:\n" + _infoCustomerMedia + "\n"
                  + " Found:\n" + _existingCustomerMedia);
        }
        final HashMap<String, TableInfo.Column> _columnsTechnicianMedia = new HashMap<String, TableInfo.Column>(4);
        _columnsTechnicianMedia.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTechnicianMedia.put("issue_type", new TableInfo.Column("issue_type", "TEXT", false, 0));
        _columnsTechnicianMedia.put("job_id", new TableInfo.Column("job_id", "TEXT", false, 0));
        _columnsTechnicianMedia.put("media_response", new TableInfo.Column("media_response", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTechnicianMedia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTechnicianMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTechnicianMedia = new TableInfo("technician_media", _columnsTechnicianMedia, _foreignKeysTechnicianMedia, _indicesTechnicianMedia);
        final TableInfo _existingTechnicianMedia = TableInfo.read(_db, "technician_media");
        if (! _infoTechnicianMedia.equals(_existingTechnicianMedia)) {
          throw new IllegalStateException("Migration didn't properly handle technician_media(com.galdetor.raqtan.data.room.model.TechnicianMedia).\n"
                  + " Expected:\n" + _infoTechnicianMedia + "\n"
                  + " Found:\n" + _existingTechnicianMedia);
        }
      }
    }, "9f1369f33d7931f32c97f8b289f4c667", "f7713c84fd69c3e41bb7c7d4fbe716a8");
    // The file name comes from configuration.name, which RoomBuilder sets. The configured factory
    // opens the SQLite file with the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists every table so that a write to any of them raises change notifications. A table left
    // out would give observers no signal when it changes.
    return new InvalidationTracker(this, "issues","quotations","customer_media","technician_media");
  }

  @Override
  public void clearAllTables() {
    // Applies Room's main-thread check before any work on the file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so if one statement throws, none of the deletes
      // commit. The AUTOINCREMENT counters survive a DELETE, so new ids continue upward.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `issues`");
      _db.execSQL("DELETE FROM `quotations`");
      _db.execSQL("DELETE FROM `customer_media`");
      _db.execSQL("DELETE FROM `technician_media`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after a failure and commits only if setTransactionSuccessful was
      // reached. The full WAL checkpoint then moves logged changes into the main file. VACUUM
      // shrinks the file, but it is skipped while an outer transaction is still open, because
      // SQLite rejects VACUUM inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public IssueDao getIssueDao() {
    // Uses double-checked locking. The fast path returns the cached DAO without locking, and
    // inside the lock the null test is repeated so that two threads racing past the first check
    // still create only one instance. The other three getters follow the same pattern.
    if (_issueDao != null) {
      return _issueDao;
    } else {
      synchronized(this) {
        if(_issueDao == null) {
          _issueDao = new IssueDao_Impl(this);
        }
        return _issueDao;
      }
    }
  }

  @Override
  public QuotationDao getQuotationDao() {
    if (_quotationDao != null) {
      return _quotationDao;
    } else {
      synchronized(this) {
        if(_quotationDao == null) {
          _quotationDao = new QuotationDao_Impl(this);
        }
        return _quotationDao;
      }
    }
  }

  @Override
  public CustomerMediaDao getCustomerMediaDao() {
    if (_customerMediaDao != null) {
      return _customerMediaDao;
    } else {
      synchronized(this) {
        if(_customerMediaDao == null) {
          _customerMediaDao = new CustomerMediaDao_Impl(this);
        }
        return _customerMediaDao;
      }
    }
  }

  @Override
  public TechnicianMediaDao getTechnicianMediaDao() {
    if (_technicianMediaDao != null) {
      return _technicianMediaDao;
    } else {
      synchronized(this) {
        if(_technicianMediaDao == null) {
          _technicianMediaDao = new TechnicianMediaDao_Impl(this);
        }
        return _technicianMediaDao;
      }
    }
  }
}
