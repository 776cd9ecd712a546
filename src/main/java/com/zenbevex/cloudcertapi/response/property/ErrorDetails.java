/*
 * Holds two ints, a failure count and a password failure count limit, both 0 when never set. Its
 * toString always prints both values, unlike the null-skipping toString methods elsewhere in this
 * package.
 */
package com.zenbevex.cloudcertapi.response.property;

public class ErrorDetails {
    private int passwordFailCountLimit;
    private int failCount;

    public int getFailCount() {
        return failCount;
    }

    public int getPasswordFailCountLimit() {
        return passwordFailCountLimit;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public void setPasswordFailCountLimit(int passwordFailCountLimit) {
        this.passwordFailCountLimit = passwordFailCountLimit;
    }

    @Override
    public String toString() {
        return "ErrorDetails [passwordFailCountLimit=" + passwordFailCountLimit + ", failCount=" + failCount + "]";
    }
}
