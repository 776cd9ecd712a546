package com.zalrira.pushagent.helper.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs HTTP tasks one after another on a single background thread.
 */
public class IPHHttpSender {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private static class InstanceHolder {
        private static final IPHHttpSender INSTANCE = new IPHHttpSender();
    }

    public static IPHHttpSender getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void sendTask(Runnable task) {
        executor.execute(task);
    }
}
