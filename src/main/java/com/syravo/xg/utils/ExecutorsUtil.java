/*
 * One shared cached thread pool, built at class load, for callers' background work.
 */
package com.syravo.xg.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorsUtil {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static ExecutorService getExecutorsThreadPool() {
        return POOL;
    }
}
