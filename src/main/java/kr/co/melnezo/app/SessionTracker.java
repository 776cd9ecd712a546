package kr.co.melnezo.app;

/** Counts the certificate list loads of this run of the app. */
public class SessionTracker {
    private static SessionTracker instance;

    private int callCount;

    public static synchronized SessionTracker getInstance() {
        if (instance == null) {
            instance = new SessionTracker();
        }
        return instance;
    }

    public synchronized void incrementCallCount() {
        callCount++;
    }
}
