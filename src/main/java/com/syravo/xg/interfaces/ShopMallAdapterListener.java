/*
 * Declares seven click callbacks, and each takes a type string first. The category and
 * all-category clicks pass a ShopMallClazzItem; the brand, sex, people, season and all-brand
 * clicks pass a NameAndValueMode.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.NameAndValueMode;
import com.syravo.xg.models.ShopMallClazzItem;

public interface ShopMallAdapterListener {
    void setOnCatoryItemClickListener(String type, ShopMallClazzItem item);

    void setOnBrandItemClickListener(String type, NameAndValueMode mode);

    void setOnSexItemClickListener(String type, NameAndValueMode mode);

    void setOnPeopleItemClickListener(String type, NameAndValueMode mode);

    void setOnSeasonItemClickListener(String type, NameAndValueMode mode);

    void setOnAllCatoryClickListener(String type, ShopMallClazzItem item);

    void setOnAllbrandClickListener(String type, NameAndValueMode value);
}
