/*
 * Declares three callbacks: a brand click that passes a GroupTeMaiModle, an item click that passes
 * a CategoryBrandGroupModel, and a collect action that passes the model together with its list
 * position.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.CategoryBrandGroupModel;
import com.syravo.xg.models.GroupTeMaiModle;

public interface NewBrandGroupListener {
    void setBrandClickListener(GroupTeMaiModle groupTeMaiModle);

    void setItemClickListener(CategoryBrandGroupModel categoryBrandGroupModel);

    void setCollectListener(CategoryBrandGroupModel categoryBrandGroupModel, int position);
}
