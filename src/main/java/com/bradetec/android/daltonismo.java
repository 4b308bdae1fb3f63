/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.bradetec.android;

public class daltonismo {
}
