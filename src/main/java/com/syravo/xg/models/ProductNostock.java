/*
 * Serializable class with no fields or methods, so its instances carry no data.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class ProductNostock implements Serializable {
}
