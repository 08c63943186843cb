/*
 * Stores and reads rows of the `issues` table through the RoomDatabase given to the constructor.
 * Single-entity insert, delete and update go through adapters that bind an Issue's id, type and
 * response into fixed SQL. The bulk response update and the clear-all use shared prepared
 * statements, which are acquired, run and released on each call. Every write runs in its own
 * transaction, which commits only if the statement finishes without throwing. The two reads run
 * plain queries and map cursor columns back to strings or Issue objects.
 */
package com.galdetor.raqtan.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galdetor.raqtan.data.room.model.Issue;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IssueDao_Impl implements IssueDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Issue> __insertionAdapterOfIssue;

  private final EntityDeletionOrUpdateAdapter<Issue> __deletionAdapterOfIssue;

  private final EntityDeletionOrUpdateAdapter<Issue> __updateAdapterOfIssue;

  // Compiled once and reused across calls. Each use must acquire it and later release it, as
  // updateIssueResponse does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateIssueResponse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public IssueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIssue = new EntityInsertionAdapter<Issue>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL instead of 0. OR ABORT makes a constraint
        // conflict, such as an id already present, throw and undo this statement.
        return "INSERT OR ABORT INTO `issues`(`id`,`issue_type`,`issues_response`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Issue value) {
        stmt.bindLong(1, value.getId());
        if (value.getIssueType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIssueType());
        }
        if (value.getIssueResponse() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIssueResponse());
        }
      }
    };
    this.__deletionAdapterOfIssue = new EntityDeletionOrUpdateAdapter<Issue>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone, so an Issue whose other fields differ from the stored row
        // still deletes it. An id with no stored row deletes nothing.
        return "DELETE FROM `issues` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Issue value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfIssue = new EntityDeletionOrUpdateAdapter<Issue>(__db) {
      @Override
      public String createQuery() {
        // The id is both the new value and the row selector, so the key stays the same. An Issue
        // whose id has no row updates nothing and raises no error.
        return "UPDATE OR ABORT `issues` SET `id` = ?,`issue_type` = ?,`issues_response` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Issue value) {
        stmt.bindLong(1, value.getId());
        if (value.getIssueType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIssueType());
        }
        if (value.getIssueResponse() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIssueResponse());
        }
        // The WHERE id must carry the same value as placeholder 1, or the matched row would be
        // given a different key.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfUpdateIssueResponse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes every row whose issue_type equals the given type, not just one.
        final String _query = "UPDATE issues set issues_response=? where issue_type=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM issues";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Issue issue) {
    // The insert commits only if setTransactionSuccessful is reached. If the adapter throws,
    // endTransaction in the finally block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfIssue.insert(issue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Issue issue) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfIssue.handle(issue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Issue issue) {
    __db.beginTransaction();
    try {
      __updateAdapterOfIssue.handle(issue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateIssueResponse(final String issueType, final String issuesResponse) {
    // Acquired before the transaction and released after endTransaction, so the shared statement
    // is handed back on both success and failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIssueResponse.acquire();
    __db.beginTransaction();
    try {
      // Placeholders follow SQL order, not parameter order: the response fills SET at index 1 and
      // the type fills WHERE at index 2. A null issueType makes the WHERE compare against NULL,
      // which SQLite never treats as true, so no row changes.
      int _argIndex = 1;
      if (issuesResponse == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, issuesResponse);
      }
      _argIndex = 2;
      if (issueType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, issueType);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIssueResponse.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Empties the whole table in one statement. An already empty table is not an error.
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
  public String getIssueResponseByIssueType(final String issueType) {
    // If two rows share issue_type "x", only the first row the cursor returns is used, and with no
    // ORDER BY which one that is is not fixed.
    final String _sql = "SELECT issues_response FROM issues where issue_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (issueType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, issueType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Returns null both when no row matches and when the matched response is NULL, so callers
      // cannot tell the two cases apart.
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
      // The cursor is closed and the pooled query released even if reading throws. The query runs
      // outside any transaction.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Issue> getIssueResponses() {
    final String _sql = "SELECT * FROM issues";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by name because SELECT * leaves column order to the table. A missing
      // column makes getColumnIndexOrThrow throw IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIssueType = _cursor.getColumnIndexOrThrow("issue_type");
      final int _cursorIndexOfIssueResponse = _cursor.getColumnIndexOrThrow("issues_response");
      // Sized from the row count. An empty table yields an empty list, never null.
      final List<Issue> _result = new ArrayList<Issue>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Issue _item;
        _item = new Issue();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIssueType;
        if (_cursor.isNull(_cursorIndexOfIssueType)) {
          _tmpIssueType = null;
        } else {
          _tmpIssueType = _cursor.getString(_cursorIndexOfIssueType);
        }
        _item.setIssueType(_tmpIssueType);
        final String _tmpIssueResponse;
        if (_cursor.isNull(_cursorIndexOfIssueResponse)) {
          _tmpIssueResponse = null;
        } else {
          _tmpIssueResponse = _cursor.getString(_cursorIndexOfIssueResponse);
        }
        _item.setIssueResponse(_tmpIssueResponse);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
