/*
 * Read-only freight charge for one province, named by province name and id, all three kept as
 * strings.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class FreightTemplateResponse implements Serializable {
    String freight;
    String provinceName;
    String provinceId;

    public String getFreight() {
        return freight;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceId() {
        return provinceId;
    }
}
