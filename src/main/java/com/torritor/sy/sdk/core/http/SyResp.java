/*
 * Generic wrapper for SY server replies, from which callers read content.
 */
package com.torritor.sy.sdk.core.http;

/**
 * The SY server's reply; content holds the call's own data.
 */
public class SyResp<T> {

    private T content;

    public T getContent() {
        return content;
    }
}
