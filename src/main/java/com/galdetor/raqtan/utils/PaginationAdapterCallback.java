/*
 * Single-method callback, retryPageLoad, with no arguments or result; implementers decide what a
 * retry does.
 */
package com.galdetor.raqtan.utils;

public interface PaginationAdapterCallback {
    void retryPageLoad();
}
