/*
 * Declares five callbacks: a brand banner click, an item click that passes a SeckillListMode, a
 * brand group click by id, a tab change by int type, and a data refresh request.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.SeckillListMode;

public interface SeckillListener {
    void bundleClickListener(AdBrandListModel brandlist);

    void setItemClickListener(SeckillListMode productInfo);

    void setITemClickBrandGroupListener(String brandGroupId);

    void tabClickListener(int type);

    void refreshCurPageData();
}
