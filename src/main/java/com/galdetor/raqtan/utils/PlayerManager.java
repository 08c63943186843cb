/*
 * Empty class with no fields or methods.
 */
package com.galdetor.raqtan.utils;

public class PlayerManager {
}
