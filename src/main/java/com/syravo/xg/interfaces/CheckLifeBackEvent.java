/*
 * Marker type whose appStatus method does nothing, so only the type itself conveys meaning.
 */
package com.syravo.xg.interfaces;

public class CheckLifeBackEvent {
    public void appStatus(){
    }
}
