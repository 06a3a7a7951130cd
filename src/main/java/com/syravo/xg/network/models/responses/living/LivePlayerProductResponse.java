package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class LivePlayerProductResponse implements Serializable {
    String id;
    String amount;

    public String getId() {
        return id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public static class PropListBean implements Serializable {
        String propId;
        String propName;

        public String getPropId() {
            return propId;
        }

        public String getPropName() {
            return propName;
        }

        public static class ValueListBean implements Serializable {
            String propvalueId;

            public String getPropvalueId() {
                return propvalueId;
            }
        }
    }
}
