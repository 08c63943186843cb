/*
 * Reads and writes rows of the `technician_media` table, each holding an id, issue type, job id
 * and media response, through the RoomDatabase passed in. Single-entity insert, delete and update
 * use binding adapters keyed on id. The response update and the table wipe reuse shared prepared
 * statements, which must be acquired and released around each run. Each write opens a transaction
 * that commits only if its statement completes. The lookup selects by the pair of issue type and
 * job id and returns one string.
 */
package com.galdetor.raqtan.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galdetor.raqtan.data.room.model.TechnicianMedia;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TechnicianMediaDao_Impl implements TechnicianMediaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TechnicianMedia> __insertionAdapterOfTechnicianMedia;

  private final EntityDeletionOrUpdateAdapter<TechnicianMedia> __deletionAdapterOfTechnicianMedia;

  private final EntityDeletionOrUpdateAdapter<TechnicianMedia> __updateAdapterOfTechnicianMedia;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTechnicianMediaResponse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TechnicianMediaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTechnicianMedia = new EntityInsertionAdapter<TechnicianMedia>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound through nullif as NULL. A constraint conflict aborts the insert and
        // throws, and the surrounding transaction then rolls back.
        return "INSERT OR ABORT INTO `technician_media`(`id`,`issue_type`,`job_id`,`media_response`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TechnicianMedia value) {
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
    this.__deletionAdapterOfTechnicianMedia = new EntityDeletionOrUpdateAdapter<TechnicianMedia>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so issue type, job id and response play no part in matching.
        return "DELETE FROM `technician_media` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TechnicianMedia value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTechnicianMedia = new EntityDeletionOrUpdateAdapter<TechnicianMedia>(__db) {
      @Override
      public String createQuery() {
        // Five placeholders: four SET values, then the WHERE id, which repeats placeholder 1 so
        // the row keeps its key.
        return "UPDATE OR ABORT `technician_media` SET `id` = ?,`issue_type` = ?,`job_id` = ?,`media_response` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TechnicianMedia value) {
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
        // Must bind the same id as placeholder 1. A TechnicianMedia whose id is not stored changes
        // no row.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfUpdateTechnicianMediaResponse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates every row sharing both issue_type and job_id, so several rows can change in one
        // call.
        final String _query = "UPDATE technician_media set media_response=? where issue_type=? and job_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM technician_media";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TechnicianMedia technicianMedia) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTechnicianMedia.insert(technicianMedia);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TechnicianMedia technicianMedia) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTechnicianMedia.handle(technicianMedia);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TechnicianMedia technicianMedia) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTechnicianMedia.handle(technicianMedia);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTechnicianMediaResponse(final String issueType, final String jobId,
      final String mediaResponse) {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is freed even if binding or execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTechnicianMediaResponse.acquire();
    __db.beginTransaction();
    try {
      // The response is bound first even though it is the last argument, because SET precedes
      // WHERE in the SQL. For example, ("leak", "J7", "ok") binds "ok", "leak", "J7". A null
      // issueType or jobId compares against NULL, which never matches, so nothing is updated.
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
      __preparedStmtOfUpdateTechnicianMediaResponse.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Removes every row for every job in one statement inside a transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public String getTechnicianMediaResponseByIssueType(final String issueType, final String jobId) {
    final String _sql = "SELECT media_response FROM technician_media where issue_type=? and job_id=?";
    // The second argument reserves bind slots for the two placeholders in the SQL.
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
      final String _result;
      // Only the first matching row is read, and with no ORDER BY which row that is is not fixed.
      // Null comes back both for no match and for a NULL media_response.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
