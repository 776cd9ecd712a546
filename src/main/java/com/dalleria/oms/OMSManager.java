package com.dalleria.oms;

public class OMSManager {
}
