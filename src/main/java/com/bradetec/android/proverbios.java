/*
 * Declares an empty public class with no fields or methods inside.
 */
package com.bradetec.android;

public class proverbios {
}
