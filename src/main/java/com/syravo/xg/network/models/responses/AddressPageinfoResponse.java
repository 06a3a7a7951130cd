/*
 * Result carrying a list of address entries in a nested bean. Each entry has an address id, a
 * recipient name and phone, province, city and county names, and the address line. Both classes
 * expose getters only, with no setters.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class AddressPageinfoResponse implements Serializable {
    private List<ProductListBean> productList;

    public List<ProductListBean> getProductList() {
        return productList;
    }

    /**
     * Nested static bean, itself serializable so that list entries can be written along with the
     * outer object.
     */
    public static class ProductListBean implements Serializable {
        private String addressId;
        private String recipient;
        private String recipientPhone;
        private String provinceName;
        private String cityName;
        private String countyName;
        private String address;

        public String getAddressId() {
            return addressId;
        }

        public String getRecipient() {
            return recipient;
        }

        public String getRecipientPhone() {
            return recipientPhone;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public String getAddress() {
            return address;
        }
    }
}
