package com.dalleria.common.logger;

public class OPLoggerSender {
}
