/*
 * Callback reporting whether a permission check passed, with a message.
 */
package com.galdetor.raqtan.team_permissions.listeners;

public interface CheckPermissionCallback {

    void onCheckPermissionCallback(boolean hasPermission, String msg);

}
