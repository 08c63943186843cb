/*
 * Declares operations on issue rows: whole-row insert, delete and update, reading and updating a
 * response keyed by issue type alone, listing all issues, and clearing the table.
 */
package com.galdetor.raqtan.data.room.dao;

import com.galdetor.raqtan.data.room.model.Issue;

import java.util.List;

public interface IssueDao {

    void insert(Issue issue);

    void delete(Issue issue);

    void update(Issue issue);

    void updateIssueResponse(String issueType, String issueResponse);

    String getIssueResponseByIssueType(String issueType);

    List<Issue> getIssueResponses();

    void deleteAll();
}
