package com.dalleria.wellavik.onepass.sdk.context;

/** The device owner's details that the init messages carry. */
public class OwnerInfoContext implements ContextMarker {
}
