/*
 * Declares two callbacks: one passes an int and a MemberAttentionModel, the other passes only a
 * position.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.MemberAttentionModel;

public interface MyFriendAdapterClickListener<T> {
    void setOnItemClickListener(int v, MemberAttentionModel model);

    void setOnMoreClickListener(int position);
}
