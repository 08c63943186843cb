/*
 * Declares an empty class with no fields or methods.
 */
package com.galdetor.raqtan.Settings.chat;

public class ChatConfig {
}
