package com.syravo.xg.network.models.requests;

public class PreheatListRequest {
}
