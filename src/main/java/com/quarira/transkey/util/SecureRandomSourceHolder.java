package com.quarira.transkey.util;

/** Holds the one SecureRandomSource, made when it is first asked for. */
class SecureRandomSourceHolder {
    static final SecureRandomSource instance = new SecureRandomSource();
}
