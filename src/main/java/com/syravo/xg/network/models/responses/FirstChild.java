/*
 * Generic page of results: a total page count and a public list of items of type T.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class FirstChild<T> implements Serializable {
    public int totalPage;
    public List<T> dataMapList;
}
