/*
 * Marker type for presenters; it declares no methods and only bounds BaseView's type parameter.
 */
package com.syravo.xg.base;

public interface BasePresenter {
}
