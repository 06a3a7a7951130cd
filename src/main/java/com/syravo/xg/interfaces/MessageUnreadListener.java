/*
 * An empty class with no fields or methods, so an instance carries nothing but its type.
 */
package com.syravo.xg.interfaces;

public class MessageUnreadListener {
}
