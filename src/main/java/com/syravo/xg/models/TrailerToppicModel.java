/*
 * An immutable pair of a poster picture and a benefitPoint string, both set once in the
 * constructor and read through getters.
 */
package com.syravo.xg.models;

public class TrailerToppicModel {
    private String posterPic;
    private String benefitPoint;

    public TrailerToppicModel(String posterPic, String benefitPoint) {
        this.posterPic = posterPic;
        this.benefitPoint = benefitPoint;
    }

    public String getPosterPic() {
        return posterPic;
    }

    public String getBenefitPoint() {
        return benefitPoint;
    }
}
