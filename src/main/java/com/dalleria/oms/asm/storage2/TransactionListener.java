package com.dalleria.oms.asm.storage2;

import android.database.sqlite.SQLiteTransactionListener;

import com.dalleria.common.logger.OnePassLogger;

/** Logs the course of a AsmDbHelper transaction. */
class TransactionListener implements SQLiteTransactionListener {
    private final AsmDbHelper helper;

    TransactionListener(AsmDbHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onBegin() {
        OnePassLogger.d("AsmDbHelper", "transaction begin", helper.getDatabaseName());
    }

    @Override
    public void onCommit() {
        OnePassLogger.d("AsmDbHelper", "transaction commit", helper.getDatabaseName());
    }

    @Override
    public void onRollback() {
        OnePassLogger.w("AsmDbHelper", "transaction rollback", helper.getDatabaseName());
    }
}
