package com.dalleria.oms.asm.storage2;

public class TransactionListener {
}
