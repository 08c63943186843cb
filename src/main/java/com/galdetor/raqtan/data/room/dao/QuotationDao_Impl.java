/*
 * Implements the empty QuotationDao by only keeping the RoomDatabase it receives; it runs no SQL.
 */
package com.galdetor.raqtan.data.room.dao;

import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuotationDao_Impl implements QuotationDao {
  private final RoomDatabase __db;

  public QuotationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
