/*
 * Event object with a type, a message and an extra string set at construction, plus an optional
 * payload set afterwards through setObject.
 */
package com.syravo.xg.eventbus;

public class AddGoodsEventBus {
    private String type;
    /**
     * Stays null until setObject is called.
     */
    private Object object;
    private String message;
    private String extra;

    public AddGoodsEventBus(String type, String message, String extra) {
        this.type = type;
        this.message = message;
        this.extra = extra;
    }

    public String getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getMessage() {
        return message;
    }
}
