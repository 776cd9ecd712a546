/*
 * Obtains a single location fix for a caller-supplied LocationCallback. The constructor starts
 * locating at once: it checks two providers through LocationManager. If neither is enabled, it
 * reports STATUS_FAILED through failedGetLocationInfo. Otherwise it registers this object for
 * updates, seeds latitude and longitude from a last known location when one exists, and starts a
 * LocationTimeoutTimer. The first onLocationChanged hands the coordinates to
 * successGetLocationInfo and then unregisters through stopLocating. The getters prefer the stored
 * location object and otherwise return the stored coordinates, which stay 0.0 until something
 * writes them.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import kr.co.evbeno.dgbb.onepass.context.IssuedCertContext;

import org.apache.cordova.contacts.ContactInfoDTO;

public final class LocationTracker implements LocationListener {
    public static final int STATUS_SUCCESS = 1 ;
    public static final int STATUS_FAILED = 0;
    private final Context context;

    // Flag for the second provider's status
    public boolean secondProviderEnabled = false;

    /**
     * Set true on construction and cleared only in onLocationChanged, while hasLocation is set
     * only when startLocating reads a last known location.
     */
    public boolean waitingForLocation;
    public boolean hasLocation;

    public boolean isProviderAvailable = false;
    // Flag for the first provider's status
    public boolean firstProviderEnabled = false;

    /**
     * Passed as the minimum time between updates; with the zero distance argument, updates are
     * requested as often as the provider delivers them.
     */
    private static final long minUpdateTimeMs = 0;
    private static final long maxWaitTimeMs = 0;

    // Declaring a Location Manager
    public LocationManager locationManager;

    // Location variables
    public Location location;
    public double latitude; // latitude
    public double longitude; // longitude

    public CountDownTimer timeoutTimer;
    public LocationCallback listener;

    /**
     * The listener is assigned before startLocating runs because startLocating may call
     * failedGetLocationInfo synchronously, before the constructor returns.
     */
    public LocationTracker(Context context, LocationCallback cb) {
        this.context = context;
        this.waitingForLocation = true;
        this.hasLocation = false;
        this.listener = cb;
        startLocating();
    }

    public void setListener(LocationCallback pListener) {
        listener = pListener;
    }

    public void startLocating() {
        try {
            this.locationManager = (LocationManager) context
                    .getSystemService(IssuedCertContext.decodeXor(""));
            // Getting the first provider's status
            this.firstProviderEnabled = this.locationManager
                    .isProviderEnabled(ContactInfoDTO.iIiIIiiiii(""));

            // Getting the second provider's status
            this.secondProviderEnabled = this.locationManager
                    .isProviderEnabled(IssuedCertContext.decodeXor(""));

            // Example: if both checks return false, nothing is registered, no timer starts and
            // isProviderAvailable stays false.
            if (!this.firstProviderEnabled && !this.secondProviderEnabled) {
                // No provider is enabled
                listener.failedGetLocationInfo(STATUS_FAILED);
            } else {
                this.isProviderAvailable = true;
                // The second provider's block runs before the first's, so when both are enabled
                // and both yield a last known location, the later block's coordinates remain.
                if (this.secondProviderEnabled) {
                    this.location = null;
                    this.locationManager.requestLocationUpdates(
                            ContactInfoDTO.iIiIIiiiii(""),
                            minUpdateTimeMs,
                            0, this);
                    if (this.locationManager != null) {
                        this.location = this.locationManager
                                .getLastKnownLocation(IssuedCertContext.decodeXor(""));

                        if (this.location != null) {
                            this.latitude = this.location.getLatitude();
                            this.longitude = this.location.getLongitude();
                            hasLocation = true;
                        }
                    }
                }

                if (this.firstProviderEnabled) {
                    this.location =
                            null;
                    this.locationManager.requestLocationUpdates(
                            ContactInfoDTO.iIiIIiiiii(""),
                            minUpdateTimeMs,
                            0, this);
                    if (this.locationManager != null) {
                        this.location = this.locationManager
                                .getLastKnownLocation(IssuedCertContext.decodeXor(""));

                        if (this.location != null) {
                            this.latitude = this.location.getLatitude();
                            this.longitude = this.location.getLongitude();
                            hasLocation = true;
                        }
                    }
                }

                // start time out
                timeoutTimer =
                        new LocationTimeoutTimer(this, 5000, 1000).start();
            }

        } catch (Exception e) {
            // Exceptions from the service lookup or registration, such as SecurityException when
            // location permission is missing, are only logged here, so startLocating itself never
            // throws.
            Log.e(ContactInfoDTO.iIiIIiiiii(""),
                    new StringBuilder().insert(0, IssuedCertContext.decodeXor("")).append(e.toString()).toString());
        }
    }

    public void stopLocating() {

        // The null check lets this run even when startLocating failed before assigning the
        // manager.
        if (this.locationManager != null)
            this.locationManager.removeUpdates(LocationTracker.this);
    }

    /**
     * Function to get latitude
     */
    public double getLatitude() {

        // When location is non-null it overrides the stored value, so after a fresh fix this
        // returns the last known location's latitude rather than the one onLocationChanged wrote.
        if (this.location != null) {
            this.latitude = this.location.getLatitude();
        }

        // return latitude
        return this.latitude;
    }

    /**
     * Same lookup as getLatitude, formatted with String.valueOf; for example 37.5 gives "37.5" and
     * an unset value gives "0.0".
     */
    public String getLatitudeString() {
        if (this.location != null) {
            this.latitude = this.location.getLatitude();
        }

        // return latitude
        return String.valueOf(this.latitude);
    }

    /**
     * Function to get longitude
     */
    public double getLongitude() {

        if (this.location != null) {
            this.longitude = this.location.getLongitude();
        }

        // return longitude
        return this.longitude;
    }

    /**
     * Same lookup as getLongitude, returned as text.
     */
    public String getLongitudeString() {
        if (this.location != null) {
            this.longitude = this.location.getLongitude();
        }

        // return longitude
        return String.valueOf(this.longitude);
    }

    /**
     * Function to check whether a location provider was enabled
     *
     * @return boolean
     */
    public boolean isProviderAvailable() {
        return this.isProviderAvailable;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The parameter shadows the location field, so only latitude and longitude change here;
        // the field keeps whatever startLocating stored.
        this.waitingForLocation =
                false;
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        if (this.listener != null) {

            this.listener.successGetLocationInfo(this.latitude, this.longitude);
        }

        // Unregistering after the first fix makes tracking one-shot; another fix needs another
        // startLocating call.
        stopLocating();
    }

    /**
     * Provider changes after start are ignored; enablement is checked only once, in startLocating.
     */
    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
