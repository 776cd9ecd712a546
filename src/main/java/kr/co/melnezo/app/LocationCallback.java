/*
 * Callback for location lookups: coordinates on success, an error code on failure.
 */
package kr.co.melnezo.app;

public interface LocationCallback {
    void successGetLocationInfo(double latitude, double longitude);

    void failedGetLocationInfo(int errorCode);
}
