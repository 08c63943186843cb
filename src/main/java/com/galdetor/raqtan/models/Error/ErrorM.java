/*
 * Holds one ErrorBodyM, matched by the field name error.
 */
package com.galdetor.raqtan.models.Error;

public class ErrorM {
    private ErrorBodyM error;

    public ErrorBodyM getError() {
        return error;
    }

    public void setError(ErrorBodyM error) {
        this.error = error;
    }
}
