package com.syravo.xg.models;

public class CouponRainInfoResponse {
}
