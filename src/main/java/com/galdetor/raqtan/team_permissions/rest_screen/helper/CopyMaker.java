/*
 * Contract for types that return a separate copy of themselves from getDeepCopy.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.helper;

public interface CopyMaker<T> {
    T getDeepCopy();
}
