/*
 * Declares an empty public class that has no fields or methods.
 */
package com.bradetec.android;

public class geral {
}
