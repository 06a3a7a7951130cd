/*
 * Carries a member id with that member's sex, age and style choices, all as text fixed at
 * construction.
 */
package com.syravo.xg.network.models.requests;

public class SaveMemberFavoritesResquest {
    String memberId;
    String sex;
    String age;
    String styles;

    public SaveMemberFavoritesResquest(String memberId, String sex, String age, String styles) {
        this.memberId = memberId;
        this.sex = sex;
        this.age = age;
        this.styles = styles;
    }
}
