/*
 * Declares a class that has no members.
 */
package com.calrato.utils;

public class pingxx {
}
