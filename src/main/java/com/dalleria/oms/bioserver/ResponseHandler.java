package com.dalleria.oms.bioserver;

public class ResponseHandler {
}
