/*
 * Declares insert, delete, update and lookup operations for technician media records. The response
 * update and the lookup select rows by issue type together with job id.
 */
package com.galdetor.raqtan.data.room.dao;

import com.galdetor.raqtan.data.room.model.TechnicianMedia;

public interface TechnicianMediaDao {

    void insert(TechnicianMedia technicianMedia);

    void delete(TechnicianMedia technicianMedia);

    void update(TechnicianMedia technicianMedia);

    void updateTechnicianMediaResponse(String issueType, String jobId, String mediaResponse);

    void deleteAll();

    String getTechnicianMediaResponseByIssueType(String issueType, String jobId);

}
