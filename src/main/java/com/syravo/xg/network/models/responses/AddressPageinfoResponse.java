package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class AddressPageinfoResponse implements Serializable {
    public static class ProductListBean implements Serializable {
    }
}
