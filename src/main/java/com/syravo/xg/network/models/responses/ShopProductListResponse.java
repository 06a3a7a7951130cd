/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class ShopProductListResponse implements Serializable {
}
