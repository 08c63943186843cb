/*
 * Declares the Room database as an abstract class with four abstract getters, each handing out the
 * data-access object for one of issues, quotations, customer media and technician media.
 */
package com.galdetor.raqtan.data.room;

import androidx.room.RoomDatabase;

import com.galdetor.raqtan.data.room.dao.CustomerMediaDao;
import com.galdetor.raqtan.data.room.dao.IssueDao;
import com.galdetor.raqtan.data.room.dao.QuotationDao;
import com.galdetor.raqtan.data.room.dao.TechnicianMediaDao;

public abstract class SphereDatabase extends RoomDatabase {

    public abstract IssueDao getIssueDao();

    public abstract QuotationDao getQuotationDao();

    public abstract CustomerMediaDao getCustomerMediaDao();

    public abstract TechnicianMediaDao getTechnicianMediaDao();
}
