package com.zalrelia.http;

/**
 * A request running on its own thread; start() begins it.
 */
public abstract class ApiAsyncTask extends Thread {
}
