/*
 * Declares an empty public class with no fields or methods.
 */
package com.galdetor.raqtan;

public class DataBindingTriggerClass {
}
