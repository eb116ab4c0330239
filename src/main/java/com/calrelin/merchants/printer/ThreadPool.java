package com.calrelin.merchants.printer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 打印机连接、打印用的线程池（单例，stopThreadPool 后再次获取会新建）
 */
public class ThreadPool {

    private static ThreadPool threadPool;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadPool() {
    }

    public static synchronized ThreadPool getInstantiation() {
        if (threadPool == null) {
            threadPool = new ThreadPool();
        }
        return threadPool;
    }

    public void addTask(Runnable runnable) {
        executor.execute(runnable);
    }

    public void stopThreadPool() {
        executor.shutdown();
        synchronized (ThreadPool.class) {
            if (threadPool == this) {
                threadPool = null;
            }
        }
    }
}
