package com.dalleria.wellavik.onepass.sdk.context;

/** Marks the SDK's message contexts, which Gson writes to and reads from JSON. */
public interface ContextMarker {
}
