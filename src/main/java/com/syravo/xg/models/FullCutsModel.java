/*
 * Holds three strings: a ladder flag, a sum flag and a rule. The only constructor takes all three
 * in that order, and each can be replaced later. No parsing or validation happens here, so any of
 * them may be null.
 */
package com.syravo.xg.models;

/**
 * 满减
 */

public class FullCutsModel {

    private String ladderFlag;
    private String sumFlag;
    private String rule;

    public FullCutsModel(String ladderFlag, String sumFlag, String rule) {
        this.ladderFlag = ladderFlag;
        this.sumFlag = sumFlag;
        this.rule = rule;
    }

    public String getLadderFlag() {
        return ladderFlag;
    }

    public void setLadderFlag(String ladderFlag) {
        this.ladderFlag = ladderFlag;
    }

    public String getSumFlag() {
        return sumFlag;
    }

    public void setSumFlag(String sumFlag) {
        this.sumFlag = sumFlag;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
