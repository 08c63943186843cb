package com.galdetor.raqtan.Interfaces;

/**
 Simple Callback interface for a dialog box
 with two button one for success, i.e click ok, positive
 button, and another for failure, i.e click cancel, negative button
 where we can get for which button we need to implement the particular
 method
 */


public interface DialogBoxTwoButtonCallback {

    void onSuccess();

    /**
     * Both methods must be implemented, even when the cancel path needs no action.
     */
    void onFailure();
}
