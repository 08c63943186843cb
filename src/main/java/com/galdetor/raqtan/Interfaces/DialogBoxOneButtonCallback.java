/*
 * Callback contract with one hook, run when a one-button dialog reports success.
 */
package com.galdetor.raqtan.Interfaces;

public interface DialogBoxOneButtonCallback {
    void onSuccess();
}
