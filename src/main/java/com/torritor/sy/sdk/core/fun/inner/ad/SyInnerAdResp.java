/*
 * Holds the SY server's reply to an in-app ad request: whether to play the ad, and an order
 * number.
 */
package com.torritor.sy.sdk.core.fun.inner.ad;

public class SyInnerAdResp {

    /**
     * 1: play the ad; 2: today's limit is reached; 3: the ad is skipped.
     */
    private Integer status;

    private String orderSn;

    public Integer getStatus() {
        return status;
    }

    public String getOrderSn() {
        return orderSn;
    }
}
