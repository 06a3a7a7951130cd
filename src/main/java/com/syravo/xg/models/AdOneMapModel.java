/*
 * An empty model class with no fields or methods.
 */
package com.syravo.xg.models;

public class AdOneMapModel {
}
