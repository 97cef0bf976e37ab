/*
 * Declares an empty class with no fields or methods.
 */
package com.util;

public class Sharedpreferences {
}
