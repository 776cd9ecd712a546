package com.dalleria.oms.auth.utility;

public class AuthStore {
}
