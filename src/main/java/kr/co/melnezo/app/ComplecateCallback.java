/*
 * Declares five callbacks, each taking a single boolean: device change, PMS login, PMS logout,
 * synchronisation and push agreement.
 */
package kr.co.melnezo.app;

public interface ComplecateCallback {
   void complecateChangeDevice(boolean value);

   void complecateLoginPMS(boolean value);

   void complecateLogoutPMS(boolean value);

   void complecateSynchronized(boolean value);

   void complecatePushAgreement(boolean value);
}
