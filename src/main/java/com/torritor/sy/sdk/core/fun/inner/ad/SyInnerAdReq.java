/*
 * A builder-style request: every setter returns this, so one expression fills it, such as new
 * SyInnerAdReq().setAppKey(k).setType(1). There are no getters, so Gson reads the fields directly.
 * Unset fields stay null and a default Gson leaves them out of the JSON.
 */
package com.torritor.sy.sdk.core.fun.inner.ad;

/**
 * The ad-begin request; gson sends its fields.
 */
public class SyInnerAdReq {

    private String appKey;
    private String userId;
    private String roleId;
    private String roleName;
    private String serverNum;
    private String serverName;
    private String locationId;
    private String channelId;
    /**
     * Integer rather than int, so an unset type stays null and is omitted instead of being sent as
     * 0.
     */
    private Integer type;

    public SyInnerAdReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public SyInnerAdReq setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public SyInnerAdReq setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public SyInnerAdReq setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public SyInnerAdReq setServerNum(String serverNum) {
        this.serverNum = serverNum;
        return this;
    }

    public SyInnerAdReq setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public SyInnerAdReq setLocationId(String locationId) {
        this.locationId = locationId;
        return this;
    }

    public SyInnerAdReq setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public SyInnerAdReq setType(Integer type) {
        this.type = type;
        return this;
    }
}
