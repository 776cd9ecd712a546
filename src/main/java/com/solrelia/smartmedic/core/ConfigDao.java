package com.solrelia.smartmedic.core;

/** Holder of the engine's connection settings that AutoConnections keeps; nothing reads it yet. */
public final class ConfigDao {
}
