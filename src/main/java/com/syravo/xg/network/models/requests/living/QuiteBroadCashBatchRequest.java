package com.syravo.xg.network.models.requests.living;

public class QuiteBroadCashBatchRequest {
}
