/*
 * Implements CustomerMediaDao against the customer_media table of the given database. Whole-row
 * writes go through entity adapters that bind a CustomerMedia's four fields. The response update
 * and clearing use shared statements that are compiled once and reused, while the lookup borrows a
 * pooled query on each call. Each write runs in its own transaction, which commits only if the
 * statement finishes without throwing. Statements and cursors are released in finally blocks so
 * they return to their pools even on failure.
 */
package com.galdetor.raqtan.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galdetor.raqtan.data.room.model.CustomerMedia;

@SuppressWarnings("unchecked")
public final class CustomerMediaDao_Impl implements CustomerMediaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCustomerMedia;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCustomerMedia;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCustomerMedia;

  /**
   * Each shared statement is lent out by acquire and must be handed back by release. If it is
   * already lent, acquire compiles a fresh one, so concurrent callers never share bindings.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCustomerMediaResponse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CustomerMediaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerMedia = new EntityInsertionAdapter<CustomerMedia>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite assign the next AUTOINCREMENT
        // id. For example, an entity with id 0 gets a fresh id. An entity with id 7 is stored as
        // 7, and if row 7 already exists, OR ABORT fails the insert with a constraint error.
        return "INSERT OR ABORT INTO `customer_media`(`id`,`issue_type`,`job_id`,`media_response`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerMedia value) {
        // Null strings are bound explicitly as SQL NULL. The numbered slots follow the column
        // order in the query above.
        stmt.bindLong(1, value.getId());
        if (value.getIssueType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIssueType());
        }
        if (value.getJobId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJobId());
        }
        if (value.getMediaResponse() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMediaResponse());
        }
      }
    };
    this.__deletionAdapterOfCustomerMedia = new EntityDeletionOrUpdateAdapter<CustomerMedia>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `customer_media` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerMedia value) {
        // Matches on id alone, so the other fields of the passed object play no part. An id with
        // no matching row deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCustomerMedia = new EntityDeletionOrUpdateAdapter<CustomerMedia>(__db) {
      @Override
      public String createQuery() {
        // id is bound twice from getId(), once as the new value and once in WHERE, so the row is
        // found by its id and keeps it.
        return "UPDATE OR ABORT `customer_media` SET `id` = ?,`issue_type` = ?,`job_id` = ?,`media_response` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerMedia value) {
        stmt.bindLong(1, value.getId());
        if (value.getIssueType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIssueType());
        }
        if (value.getJobId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJobId());
        }
        if (value.getMediaResponse() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMediaResponse());
        }
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfUpdateCustomerMediaResponse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates every row that matches both issue_type and job_id, not just one.
        String _query = "UPDATE customer_media set media_response=? where issue_type=? and job_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM customer_media";
        return _query;
      }
    };
  }

  @Override
  public void insert(CustomerMedia customerMedia) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomerMedia.insert(customerMedia);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CustomerMedia customerMedia) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCustomerMedia.handle(customerMedia);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CustomerMedia customerMedia) {
    __db.beginTransaction();
    try {
      __updateAdapterOfCustomerMedia.handle(customerMedia);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCustomerMediaResponse(String issueType, String jobId, String mediaResponse) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCustomerMediaResponse.acquire();
    __db.beginTransaction();
    try {
      // Arguments are bound in placeholder order, so mediaResponse goes first even though it is
      // the last parameter. A null issueType or jobId is bound as NULL, and a comparison with NULL
      // is never true in SQL, so such a call updates no rows.
      int _argIndex = 1;
      if (mediaResponse == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, mediaResponse);
      }
      _argIndex = 2;
      if (issueType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, issueType);
      }
      _argIndex = 3;
      if (jobId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, jobId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement returns to its shared slot whether
      // the update succeeded or threw.
      __preparedStmtOfUpdateCustomerMediaResponse.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row but leaves the AUTOINCREMENT counter, so later inserts continue above
      // the highest id already used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public String getCustomerMediaResponseByIssueType(String issueType, String jobId) {
    final String _sql = "SELECT media_response FROM customer_media where issue_type=? and job_id=?";
    // Borrows a pooled query sized for two arguments. The release in the finally block returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (issueType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, issueType);
    }
    _argIndex = 2;
    if (jobId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jobId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      String _result;
      // Only the first row is read, and with no ORDER BY, which row comes first is not fixed when
      // several match. The method returns null both when no row matches and when the matched
      // media_response is NULL. Null arguments never match, as in the update above.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
