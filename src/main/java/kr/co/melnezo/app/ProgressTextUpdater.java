/*
 * Sets the recognition activity's progress text to a prefix, a whole-second count and a suffix.
 * The count is (retrytime - startTime + waitTime) / 1000 with integer division, so 5000 - 2000 +
 * 1000 gives 4.
 */
package kr.co.melnezo.app;

import org.apache.cordova.contacts.ContactInfoDTO;

public class ProgressTextUpdater implements Runnable {
  public final RecogCameraTimer owner;
  public final long startTime;

  public ProgressTextUpdater(RecogCameraTimer owner, long startTime) {
    this.owner = owner;
    this.startTime = startTime;
  }

  @Override
  public void run() {
    owner.activity.progText.setText(Notifier.decodeXorString("") + (owner.activity.retrytime - (int) startTime + owner.activity.waitTime) / 1000 + ContactInfoDTO.iIiIIiiiii(""));
  }
}
