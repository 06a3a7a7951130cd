/*
 * Two callbacks: one with no arguments, one carrying the tapped IntegralMallModel.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.IntegralMallModel;

public interface IntegralClickListener {
    void setOnIntegralMall();

    void setOnIntegralMallItem(IntegralMallModel model);
}
