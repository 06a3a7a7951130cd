/*
 * Empty marker type with no state or behavior of its own.
 */
package com.syravo.xg.models;

public class EmptyData {
}
