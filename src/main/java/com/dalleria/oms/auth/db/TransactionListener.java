package com.dalleria.oms.auth.db;

import android.database.sqlite.SQLiteTransactionListener;

import com.dalleria.common.logger.OnePassLogger;

/** Logs the course of a AuthDbHelper transaction. */
class TransactionListener implements SQLiteTransactionListener {
    private final AuthDbHelper helper;

    TransactionListener(AuthDbHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onBegin() {
        OnePassLogger.d("AuthDbHelper", "transaction begin", helper.getDatabaseName());
    }

    @Override
    public void onCommit() {
        OnePassLogger.d("AuthDbHelper", "transaction commit", helper.getDatabaseName());
    }

    @Override
    public void onRollback() {
        OnePassLogger.w("AuthDbHelper", "transaction rollback", helper.getDatabaseName());
    }
}
