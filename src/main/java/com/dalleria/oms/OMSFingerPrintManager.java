package com.dalleria.oms;

public class OMSFingerPrintManager {
}
