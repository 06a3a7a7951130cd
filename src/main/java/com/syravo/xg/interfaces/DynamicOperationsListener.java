/*
 * Actions on a dynamic post at a list position: following members, collecting, deleting, shielding
 * a member, and reporting with a report type.
 */
package com.syravo.xg.interfaces;

public interface DynamicOperationsListener {
    void follow(int position,String memberId);

    void unfollow(int position,String memberId);

    void collection(int position,String dynamicId);

    void cancelCollection(int position, String dynamicId);

    void deleteDynamic(int position,String dynamicId);

    void shieldingDynamic(int position,String memberId,String memberName);

    void reciveDynamic(int position,String dynamicId,String reportType);
}
