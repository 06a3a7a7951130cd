/*
 * Same shape as HasCollectionMchtResponse, with a friend-focus flag beside the same
 * shieldingDynamics string.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class HasFocusOnFriendsResponse implements Serializable {
    String hasFocusOnFriends;
    String shieldingDynamics;

    public String getHasFocusOnFriends() {
        return hasFocusOnFriends;
    }

    public String getShieldingDynamics() {
        return shieldingDynamics;
    }
}
