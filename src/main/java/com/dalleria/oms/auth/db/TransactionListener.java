package com.dalleria.oms.auth.db;

public class TransactionListener {
}
