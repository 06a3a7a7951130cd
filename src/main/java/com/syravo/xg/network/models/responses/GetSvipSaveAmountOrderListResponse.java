package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetSvipSaveAmountOrderListResponse implements Serializable {
}
