/*
 * Declares an empty public class with no fields or methods at all.
 */
package com.bradetec.android;

public class f {
}
