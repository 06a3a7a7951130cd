/*
 * An empty model type that declares no fields or methods.
 */
package com.syravo.xg.models;

public class SvipBottomLineModel {
}
