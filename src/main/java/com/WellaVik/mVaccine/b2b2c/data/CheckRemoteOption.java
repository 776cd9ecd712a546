/*
 * Holds five remote-check settings and offers a static character decoder. The nested Builder has
 * the same defaults as the outer fields and collects values through chainable setters. build
 * copies each value into a new instance through the outer setters, so later Builder changes do not
 * reach an instance that is already built. The outer setters stay public, so a built instance can
 * still be changed afterwards.
 */
package com.WellaVik.mVaccine.b2b2c.data;

public final class CheckRemoteOption {
    private boolean useBlackWindow = false;
    private boolean asyncCheck = true;
    private boolean useCkRmUpdate = false;
    private String ckRmUpdateUrl = null;
    private boolean internalCheck = true;

    public boolean isUseBlackWindow() {
        return useBlackWindow;
    }

    public boolean isUseCkRmUpdate() {
        return useCkRmUpdate;
    }

    public void setAsyncCheck(boolean asyncCheck) {
        this.asyncCheck = asyncCheck;
    }

    public void setUseCkRmUpdate(boolean useCkRmUpdate) {
        this.useCkRmUpdate = useCkRmUpdate;
    }

    public void setCkRmUpdateUrl(String ckRmUpdateUrl) {
        this.ckRmUpdateUrl = ckRmUpdateUrl;
    }

    public String getCkRmUpdateUrl() {
        return ckRmUpdateUrl;
    }

    public boolean isAsyncCheck() {
        return asyncCheck;
    }

    public void setInternalCheck(boolean internalCheck) {
        this.internalCheck = internalCheck;
    }

    public void setUseBlackWindow(boolean useBlackWindow) {
        this.useBlackWindow = useBlackWindow;
    }

    public boolean isInternalCheck() {
        return internalCheck;
    }

    // Decodes a string by XOR-ing its characters from the end with two alternating keys.
    public static String decode(Object encoded) {
        // A non-String argument throws ClassCastException and null throws NullPointerException; an
        // empty string gives an empty result.
        String str = (String) encoded;
        int length = str.length();
        char[] chars = new char[length];
        // Walks down from the last index two at a time. The last character and every second one
        // before it take 0x15, and the others take 0x3b. For length 3, indexes 2 and 0 get 0x15
        // and index 1 gets 0x3b.
        int index = length - 1;
        while (index >= 0) {
            char charAt = str.charAt(index);
            int next = index - 1;
            chars[index] = (char) (charAt ^ 0x15);
            // Odd lengths stop here after index 0 takes 0x15. Even lengths end at the loop test
            // after index 0 takes 0x3b.
            if (next < 0) {
                break;
            }
            index = next - 1;
            chars[next] = (char) (str.charAt(next) ^ 0x3b);
        }
        return new String(chars);
    }

    /**
     * Mutable collector whose defaults match the outer class: black window off, async check on,
     * update off with a null URL, and internal check on.
     */
    public static final class Builder {
        private boolean useBlackWindow = false;
        private boolean asyncCheck = true;
        private boolean useCkRmUpdate = false;
        private String ckRmUpdateUrl = null;
        private boolean internalCheck = true;

        public Builder setInternalCheck(boolean internalCheck) {
            this.internalCheck = internalCheck;
            return this;
        }

        /**
         * Each call returns a fresh instance, so one Builder can produce several independent
         * option objects.
         */
        public CheckRemoteOption build() {
            CheckRemoteOption checkRemoteOption = new CheckRemoteOption();
            checkRemoteOption.setUseBlackWindow(useBlackWindow);
            checkRemoteOption.setAsyncCheck(asyncCheck);
            checkRemoteOption.setUseCkRmUpdate(useCkRmUpdate);
            checkRemoteOption.setCkRmUpdateUrl(ckRmUpdateUrl);
            checkRemoteOption.setInternalCheck(internalCheck);
            return checkRemoteOption;
        }

        public Builder setUseBlackWindow(boolean useBlackWindow) {
            this.useBlackWindow = useBlackWindow;
            return this;
        }

        public Builder setUseCkRmUpdate(boolean useCkRmUpdate) {
            this.useCkRmUpdate = useCkRmUpdate;
            return this;
        }

        public Builder setAsyncCheck(boolean asyncCheck) {
            this.asyncCheck = asyncCheck;
            return this;
        }

        public Builder setCkRmUpdateUrl(String ckRmUpdateUrl) {
            this.ckRmUpdateUrl = ckRmUpdateUrl;
            return this;
        }
    }
}
