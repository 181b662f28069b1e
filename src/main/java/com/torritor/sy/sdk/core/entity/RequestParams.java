/*
 * A mutable holder of eight nullable fields with plain getters and setters. Nothing is checked or
 * defaulted, so any field left unset stays null, and callers reading it must allow for that.
 */
package com.torritor.sy.sdk.core.entity;

/**
 * What a game gives with a rewarded ad request.
 */
public class RequestParams {

    private String userId;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String adCodeId;
    private String rewardName;
    /**
     * Integer rather than int, so that an unset amount stays null instead of reading as 0.
     */
    private Integer rewardAmount;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public void setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public Integer getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(Integer rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}
