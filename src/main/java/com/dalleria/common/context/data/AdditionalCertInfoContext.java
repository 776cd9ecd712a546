package com.dalleria.common.context.data;

public class AdditionalCertInfoContext {
}
