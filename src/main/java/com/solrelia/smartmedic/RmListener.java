package com.solrelia.smartmedic;

/** Told when the remote-management check that ManagerController.monRmControl starts has finished. */
public interface RmListener {
    void onCompleted(int code);
}
