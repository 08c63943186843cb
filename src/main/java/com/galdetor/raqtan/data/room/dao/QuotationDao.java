/*
 * Empty data access interface that declares no query or write methods.
 */
package com.galdetor.raqtan.data.room.dao;

public interface QuotationDao {
}
