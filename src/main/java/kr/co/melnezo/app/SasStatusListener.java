/*
 * Registers as a SAS run-status listener for a SasController; each status and extra code it
 * receives is dropped without consulting the owner.
 */
package kr.co.melnezo.app;

import kr.co.solledor.sasapi.SASRunStatusChangedListener;

public class SasStatusListener implements SASRunStatusChangedListener {
    public final SasController owner;

    public SasStatusListener(SasController sasController) {
        this.owner = sasController;
    }

    @Override
    public void onSASRunStatusChanged(int status, int extra) {
         // Status changes are not handled here.
    }
}
