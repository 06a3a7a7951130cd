package com.syravo.xg.eventbus;

public class AddGoodsEventBus {
    private String type;
    private Object object;
    private String message;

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
