package com.dalleria.common.logger;

public class RaonLogger {
}
