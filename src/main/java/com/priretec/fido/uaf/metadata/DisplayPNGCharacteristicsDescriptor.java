package com.priretec.fido.uaf.metadata;

public class DisplayPNGCharacteristicsDescriptor {
}
