/*
 * Declares an empty public class holding no fields or methods.
 */
package com.bradetec.android;

public class httputils2service {
}
