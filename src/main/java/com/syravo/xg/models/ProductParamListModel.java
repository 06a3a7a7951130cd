/*
 * One product parameter, held as a read-only title and content pair.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class ProductParamListModel implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
