/*
 * Parsed reply to the activity-show request. The tests show a timing of 1 with a target of 300 and
 * a role time of 0 leading to one re-check 300 s later.
 */
package com.torritor.sy.sdk.core.http.entity;

/**
 * The SY server's activity-show config for the user.
 */
public class SyActivityShowResp {

    /**
     * 1: the activity shows once the role has been online targetOnlineTime seconds.
     */
    private Integer timing;

    private Integer targetOnlineTime;

    /**
     * In the tests this is 0 at first and 300 after 300 s online.
     */
    private Integer roleOnlineTime;

    public Integer getTiming() {
        return timing;
    }

    public Integer getTargetOnlineTime() {
        return targetOnlineTime;
    }

    public Integer getRoleOnlineTime() {
        return roleOnlineTime;
    }
}
