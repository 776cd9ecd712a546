/*
 * Callable that waits a bounded time for another Future and cancels it when the time runs out.
 */
package kr.co.melnezo.app;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TimedFutureCancel implements Callable<Void> {

    /**
     * Future to be canceled on timeout.
     */
    private final Future<?> future;
    /**
     * Maximum wait, counted in timeUnit; for example, 5 with SECONDS waits at most five seconds.
     */
    private final long timeout;

    /**
     * Time unit for the timeout.
     */
    private final TimeUnit timeUnit;

    public TimedFutureCancel(Future<?> future, long timeout, TimeUnit timeUnit) {
        this.future = future;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public Void call() throws ExecutionException, InterruptedException {
        try {
            // If the future finishes in time, its failure surfaces as ExecutionException and an
            // interrupt as InterruptedException.
            future.get(timeout, timeUnit);
        }
        catch (final TimeoutException timeoutException) {
            // true interrupts the running task if it has started. The call then returns null
            // normally.
            future.cancel(true);
        }
        return null;
    }
}
