/*
 * Holds one flag as a String, so its codes must be compared as text, for example
 * "1".equals(value), not as numbers.
 */
package com.syravo.xg.network.models.responses;

public class UpdateMchtShieldingDynamicsResponse {

    /**
     * 1:屏蔽 0:取消屏蔽
     */
    private String shieldingDynamics;

    public String getShieldingDynamics() {
        return shieldingDynamics;
    }

    public void setShieldingDynamics(String shieldingDynamics) {
        this.shieldingDynamics = shieldingDynamics;
    }
}
