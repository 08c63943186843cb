/*
 * Callback contract for reporting whether a permission request succeeded or failed.
 */
package com.galdetor.raqtan.Interfaces;

public interface PermissionsCallback {

    void onSuccess();

    void onFailure();
}
