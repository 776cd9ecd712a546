package com.dalleria.oms.callback;

public class IOnePassFingerPrintErrorMessageCallback {
}
