/*
 * Declares operations on customer media rows: whole-row insert, delete and update, and reading or
 * changing the media response matched by issue type and job id.
 */
package com.galdetor.raqtan.data.room.dao;

import com.galdetor.raqtan.data.room.model.CustomerMedia;

public interface CustomerMediaDao {

    void insert(CustomerMedia customerMedia);

    void delete(CustomerMedia customerMedia);

    void update(CustomerMedia customerMedia);

    void updateCustomerMediaResponse(String issueType, String jobId, String mediaResponse);

    String getCustomerMediaResponseByIssueType(String issueType, String jobId);

    void deleteAll();
}
