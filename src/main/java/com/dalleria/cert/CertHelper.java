package com.dalleria.cert;

/**
 * Helper slot of the issue screen; the screen holds none while it runs.
 */
final class CertHelper {
}
