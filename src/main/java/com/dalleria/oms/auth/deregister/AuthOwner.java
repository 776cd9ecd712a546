package com.dalleria.oms.auth.deregister;

public class AuthOwner {
}
