package com.syravo.xg.models;

import com.syravo.xg.network.models.responses.GetSingleBrokenCodeClearingActivityProductResponse;

/**
 * A single-explosion product; its row is the same product row as the break-code lists.
 */
public class SingleExploModel extends GetSingleBrokenCodeClearingActivityProductResponse {
}
