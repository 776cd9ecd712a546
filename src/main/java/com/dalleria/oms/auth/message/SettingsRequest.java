package com.dalleria.oms.auth.message;

public class SettingsRequest {
}
