/*
 * Carries a return code and an optional message. Instances come from three factories, each of
 * which fixes one of the code constants.
 */
package com.syravo.xg.models;

public class EmptyPage {

    private String repMsg;
    private String returnCode;

    public static final String RETURNCODE_UNDEFINED = "2000";
    public static final String RETURNCODE_SUCCESS = "0000";
    public static final String RETURNCODE_FIALED = "1000";

    /**
     * Public construction matches getUndefinedInstance: the code starts at the undefined constant,
     * and repMsg stays null until set.
     */
    public EmptyPage() {
        returnCode = RETURNCODE_UNDEFINED;
    }

    /**
     * Used only by the three factories below.
     */
    private EmptyPage(String returnCode) {
        this.returnCode = returnCode;
    }

    public static EmptyPage getUndefinedInstance() {
        return new EmptyPage(RETURNCODE_UNDEFINED);
    }

    public static EmptyPage getEmptyInstance() {
        return new EmptyPage(RETURNCODE_SUCCESS);
    }

    public static EmptyPage getEroorInstance() {
        return new EmptyPage(RETURNCODE_FIALED);
    }

    public String getRepMsg() {

        return repMsg;
    }

    public void setRepMsg(String repMsg) {
        this.repMsg = repMsg;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }
}
