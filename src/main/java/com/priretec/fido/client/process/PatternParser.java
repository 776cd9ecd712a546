package com.priretec.fido.client.process;

public class PatternParser {
}
