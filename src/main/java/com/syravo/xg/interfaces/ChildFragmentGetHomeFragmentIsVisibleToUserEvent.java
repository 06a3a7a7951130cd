/*
 * Carries whether the home fragment is visible to the user, for child fragments to read; the flag
 * is private and can be changed through its setter.
 */
package com.syravo.xg.interfaces;

public class ChildFragmentGetHomeFragmentIsVisibleToUserEvent {
    private boolean isVisibleToUserEvent;

    public ChildFragmentGetHomeFragmentIsVisibleToUserEvent(boolean isVisibleToUserEvent) {
        this.isVisibleToUserEvent = isVisibleToUserEvent;
    }

    public boolean isVisibleToUserEvent() {
        return isVisibleToUserEvent;
    }

    public void setVisibleToUserEvent(boolean visibleToUserEvent) {
        isVisibleToUserEvent = visibleToUserEvent;
    }
}
