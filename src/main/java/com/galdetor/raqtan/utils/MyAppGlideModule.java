/*
 * Empty final class with no fields or methods.
 */
package com.galdetor.raqtan.utils;

public final class MyAppGlideModule {
}
