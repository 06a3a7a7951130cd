/*
 * Stateless marker type whose only member is an empty constructor.
 */
package com.syravo.xg.models;

/**
 * 首页 筹划活动等添加空行预留界面
 */

public class EmptyLinePage {

    public EmptyLinePage() {
    }
}
