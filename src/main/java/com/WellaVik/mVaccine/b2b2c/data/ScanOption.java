/*
 * Holds a fixed set of on/off switches and two integer settings that configure scanning, on-screen
 * display, rooting handling and notifications, plus a static string-transform helper. Callers
 * either create a ScanOption directly and change it through its setters, or fill a
 * ScanOption.Builder through chained setters and call build(). build() starts from a new instance
 * and copies every builder field across through the ScanOption setters, so the built object shares
 * no state with the builder. No method checks one setting against another or limits the integer
 * values. anyValidIdentifierName uses no instance state and can be called on its own.
 */
package com.WellaVik.mVaccine.b2b2c.data;

/**
 * Mutable holder with no declared constructor, so the implicit public no-argument constructor
 * gives the defaults written on the fields below; these match the Builder defaults one for one, so
 * a default-constructed instance equals new Builder().build() only while both lists are edited
 * together.
 */
public final class ScanOption {
   /**
    * Scan-control switches; background_scan starts on and useDualEngine starts off.
    */
   private boolean background_scan=true;
    private boolean useDualEngine=false;

    /**
     * Defaults to true even though useDualEngine defaults to false; nothing here links the two, so
     * callers reading this flag must check useDualEngine themselves if the pairing matters.
     */
    private boolean dualEngineBackground=true;

    /**
     * The three scan-target switches all start enabled, so a caller turns targets off rather than
     * on.
     */
    private boolean scanPackage=true;
    private boolean scanRooting=true;
    private boolean scanPhishing=true;

    /**
     * Display switches: showRooting, showExit and showBadge start off, while the others in this
     * group start on.
     */
    private boolean showRooting=false;
    private boolean showToast=true;
    private boolean showScanUi=true;

    private boolean showNotify=true;
    private boolean showAbout=true;
    private boolean showLicense=true;
    private boolean showExit=false;
    private boolean showBlackAppName=true;
    private boolean showUpdate=true;
    private boolean showWarning=true;
    private boolean showBadge=false;


    /**
     * Rooting-response settings start fully off, with both integers at zero, so none of them take
     * effect unless a caller sets them.
     */
    private boolean rootingExitApp =false;
    private boolean rootingYesorno =false;
    private boolean rootingYes =false;
    /**
     * Both integers are plain ints stored as given, so zero, negative values or very large values
     * pass through unchanged to whatever reads them.
     */
    private int rootingDelayTime=0;
    private int rootingInternalCheck=0;

    /**
     * Both start true, unlike the rooting-response settings above.
     */
    private boolean bgRooting=true;
    private boolean useBlackapp_check=true;

    /**
     * Both notification behaviours start off.
     */
    private boolean notifyClearable=false;
    private boolean notifyAutoClear=false;

    private boolean targetType=false;

    /**
     * backgroundJobForLongTime starts off while useStopDialong starts on.
     */
    private boolean backgroundJobForLongTime=false;
    private boolean useStopDialong=true;

    /**
     * Names kept exactly as spelled, since the getters and setters are derived from them
     * (isvSo/setvSo, isUesRSLicense/setUesRSLicense) and renaming a field alone would not change
     * those methods.
     */
    private boolean vSo=true;
    private boolean uesRSLicense=false;

    public boolean isShowScanUi() {
        return showScanUi;
    }

    public void setRootingExitApp(boolean rootingExitApp) {
        this.rootingExitApp = rootingExitApp;
    }

    public void setNotifyClearable(boolean notifyClearable) {
        this.notifyClearable = notifyClearable;
    }

    public boolean isScanPackage() {
        return scanPackage;
    }

    public void setShowLicense(boolean showLicense) {
        this.showLicense = showLicense;
    }


    public void setRootingYes(boolean rootingYes) {
        this.rootingYes = rootingYes;
    }

    public void setNotifyAutoClear(boolean notifyAutoClear) {
        this.notifyAutoClear = notifyAutoClear;
    }

    public boolean isUseDualEngine() {
        return useDualEngine;
    }

    public void setUseStopDialong(boolean useStopDialong) {
        this.useStopDialong = useStopDialong;
    }

    public boolean isRootingYesorno() {
        return rootingYesorno;
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public void setBackgroundJobForLongTime(boolean backgroundJobForLongTime) {
        this.backgroundJobForLongTime = backgroundJobForLongTime;
    }

    public boolean isShowExit() {
        return showExit;
    }

    public boolean isScanRooting() {
        return scanRooting;
    }

    public boolean isNotifyAutoClear() {
        return notifyAutoClear;
    }

    public int getRootingInternalCheck() {
        return rootingInternalCheck;
    }

    public boolean isvSo() {
        return vSo;
    }

    public void setUesRSLicense(boolean uesRSLicense) {
        this.uesRSLicense = uesRSLicense;
    }

    public boolean isShowNotify() {
        return showNotify;
    }

    public boolean isShowBlackAppName() {
        return showBlackAppName;
    }

    public void setShowUpdate(boolean showUpdate) {
        this.showUpdate = showUpdate;
    }

    public boolean isShowLicense() {
        return showLicense;
    }

    public void setShowBlackAppName(boolean showBlackAppName) {
        this.showBlackAppName = showBlackAppName;
    }

    public boolean isUesRSLicense() {
        return uesRSLicense;
    }

    /**
     * Stores the value without validation, overwriting any earlier value, including one copied in
     * by Builder.build().
     */
    public void setRootingDelayTime(int rootingDelayTime) {
        this.rootingDelayTime = rootingDelayTime;
    }

    public void setScanPackage(boolean scanPackage) {
        this.scanPackage = scanPackage;
    }

    /**
     * Same as the delay setter: no range check, and the last call wins.
     */
    public void setRootingInternalCheck(int rootingInternalCheck) {
        this.rootingInternalCheck = rootingInternalCheck;
    }

    public boolean isRootingExitApp() {
        return rootingExitApp;
    }

    public boolean isUseBlackapp_check() {
        return useBlackapp_check;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    public boolean isShowToast() {
        return showToast;
    }

    public void setShowScanUi(boolean showScanUi) {
        this.showScanUi = showScanUi;
    }

    public boolean isNotifyClearable() {
        return notifyClearable;
    }

    public boolean isShowAbout() {
        return showAbout;
    }

    public void setvSo(boolean vSo) {
        this.vSo = vSo;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    public boolean isShowUpdate() {
        return showUpdate;
    }

    public void setDualEngineBackground(boolean dualEngineBackground) {
        this.dualEngineBackground = dualEngineBackground;
    }

    public boolean isRootingYes() {
        return rootingYes;
    }

    public boolean isBgRooting() {
        return bgRooting;
    }

    public boolean isTargetType() {
        return targetType;
    }

    public void setShowNotify(boolean showNotify) {
        this.showNotify = showNotify;
    }

    public void setTargetType(boolean targetType) {
        this.targetType = targetType;
    }

    public void setShowRooting(boolean showRooting) {
        this.showRooting = showRooting;
    }

    public void setShowWarning(boolean showWarning) {
        this.showWarning = showWarning;
    }

    public void setUseBlackapp_check(boolean useBlackapp_check) {
        this.useBlackapp_check = useBlackapp_check;
    }

    public boolean isBackgroundJobForLongTime() {
        return backgroundJobForLongTime;
    }

    public void setBgRooting(boolean bgRooting) {
        this.bgRooting = bgRooting;
    }

    public boolean isShowWarning() {
        return showWarning;
    }

    public void setRootingYesorno(boolean rootingYesorno) {
        this.rootingYesorno = rootingYesorno;

    }

    public void setShowAbout(boolean showAbout) {
        this.showAbout = showAbout;
    }

    public boolean isBackground_scan() {
        return background_scan;
    }
    public boolean isScanPhishing() {
        return scanPhishing;
    }

    public void setScanPhishing(boolean scanPhishing) {
        this.scanPhishing = scanPhishing;
    }

    public void setBackground_scan(boolean background_scan) {
        this.background_scan = background_scan;
    }

    public boolean isUseStopDialong() {
        return useStopDialong;
    }

    public void setScanRooting(boolean scanRooting) {
        this.scanRooting = scanRooting;
    }

    public boolean isShowRooting() {
        return showRooting;
    }

    public void setShowExit(boolean showExit) {
        this.showExit = showExit;
    }

    public boolean isDualEngineBackground() {
        return dualEngineBackground;
    }

    public int getRootingDelayTime() {
        return rootingDelayTime;
    }

    public void setUseDualEngine(boolean useDualEngine) {
        this.useDualEngine = useDualEngine;
    }

    // Decodes a string by XOR-ing its characters from the end, alternating two keys
    public static String anyValidIdentifierName(Object value) {
        // The cast throws ClassCastException for a non-String argument; a null argument passes the
        // cast and then throws NullPointerException at the length() call.
        String input = (String) value;
        int length = input.length();
        // Output has the same length as the input, and each character is written exactly once by
        // one of the two assignments in the loop.
        char[] chars = new char[length];
        // Starting from the last index anchors the key pattern to the end of the string. The last
        // character always takes 0xf, and the parity of each position counted from the end picks
        // its key. For a four-character input, indexes 3 and 1 take 0xf while 2 and 0 take 0x5c;
        // for three characters, indexes 2 and 0 take 0xf and index 1 takes 0x5c.
        int index = length - 1;
        // An empty input leaves index at -1, so the loop is skipped and an empty string is
        // returned.
        while (index >= 0) {
            char current = input.charAt(index);
            int next = index - 1;
            chars[index] = (char) (current ^ 0xf);
            // Stops here when the input has odd length and index 0 has just received the 0xf key;
            // without this check, the assignment below would index -1.
            if (next < 0) {
                break;
            }
            // Each pass handles two characters, so the index drops by two; with even length it
            // reaches -1 after index 0 takes 0x5c, and the loop condition ends the walk.
            index = next - 1;
            chars[next] = (char) (input.charAt(next) ^ 0x5c);
        }
        // XOR with a fixed key is its own inverse, so passing the result back through this method
        // restores the original characters.
        return new String(chars);
    }

    /**
     * Collects settings through chained setters and only produces a ScanOption when build() is
     * called; the builder can be reused, and each build() call returns a new, independent
     * instance.
     */
    public static final class Builder {
        /**
         * Field defaults repeat the ScanOption defaults exactly; keep both lists in step so
         * builder-made and directly constructed instances start alike.
         */
        private boolean background_scan=true;
        private boolean useDualEngine=false;

        private boolean dualEngineBackground=true;

        private boolean scanPackage=true;
        private boolean scanRooting=true;
        private boolean scanPhishing=true;

        private boolean showRooting=false;
        private boolean showToast=true;
        private boolean showScanUi=true;

        private boolean showNotify=true;
        private boolean showAbout=true;
        private boolean showLicense=true;
        private boolean showExit=false;
        private boolean showBlackAppName=true;
        private boolean showUpdate=true;
        private boolean showWarning=true;
        private boolean showBadge=false;


        private boolean rootingExitApp =false;
        private boolean rootingYesorno =false;
        private boolean rootingYes =false;
        /**
         * No bounds are enforced here either; build() forwards these ints unchanged.
         */
        private int rootingDelayTime=0;
        private int rootingInternalCheck=0;

        private boolean bgRooting=true;
        private boolean useBlackapp_check=true;

        private boolean notifyClearable=false;
        private boolean notifyAutoClear=false;

        private boolean targetType=false;

        private boolean backgroundJobForLongTime=false;
        private boolean useStopDialong=true;

        private boolean vSo=true;
        private boolean uesRSLicense=false;

        /**
         * Explicit public constructor that sets nothing beyond the field initialisers above.
         */
        public Builder() {
        }

        /**
         * Every Builder setter stores its argument and returns this so calls can be chained;
         * setting the same option twice keeps the last value.
         */
        public Builder setRootingDelayTime(int rootingDelayTime) {
            this.rootingDelayTime = rootingDelayTime;
            return this;
        }

        public Builder setBackground_scan(boolean background_scan) {
            this.background_scan = background_scan;
            return this;
        }


        public Builder setRootingExitApp(boolean rootingExitApp) {
            this.rootingExitApp = rootingExitApp;
            return this;
        }

        public Builder setUseStopDialong(boolean useStopDialong) {
            this.useStopDialong = useStopDialong;
            return this;
        }

        public Builder setRootingYes(boolean rootingYes) {
            this.rootingYes = rootingYes;
            return this;
        }

        public Builder setShowBadge(boolean showBadge) {
            this.showBadge = showBadge;
            return this;
        }

        public Builder setShowNotify(boolean showNotify) {
            this.showNotify = showNotify;
            return this;
        }

        /**
         * Copies the builder's current values, so later changes to the builder do not reach a
         * ScanOption already built.
         */
        public ScanOption build() {
            // Building on a fresh instance rather than a shared one keeps separately built options
            // from affecting each other through ScanOption's own setters.
            ScanOption scanOption = new ScanOption();
            // One setter call per field, 31 in all; a field added to both classes but not to this
            // list would silently keep ScanOption's own default in built objects.
            scanOption.setBackground_scan(background_scan);
            scanOption.setUseDualEngine(useDualEngine);
            scanOption.setDualEngineBackground(dualEngineBackground);
            scanOption.setScanPackage(scanPackage);
            scanOption.setScanRooting(scanRooting);
            scanOption.setScanPhishing(scanPhishing);
            scanOption.setShowRooting(showRooting);
            scanOption.setShowToast(showToast);
            scanOption.setShowScanUi(showScanUi);
            scanOption.setShowNotify(showNotify);
            scanOption.setShowAbout(showAbout);
            scanOption.setShowLicense(showLicense);
            scanOption.setShowExit(showExit);
            scanOption.setShowBlackAppName(showBlackAppName);
            scanOption.setShowUpdate(showUpdate);
            scanOption.setShowWarning(showWarning);
            scanOption.setShowBadge(showBadge);
            scanOption.setRootingExitApp(rootingExitApp);
            scanOption.setRootingYesorno(rootingYesorno);
            scanOption.setRootingYes(rootingYes);
            // The two integer settings are copied as is, so a negative value set on the builder
            // also reaches the result unchanged.
            scanOption.setRootingDelayTime(rootingDelayTime);
            scanOption.setRootingInternalCheck(rootingInternalCheck);
            scanOption.setBgRooting(bgRooting);
            scanOption.setUseBlackapp_check(useBlackapp_check);
            scanOption.setNotifyClearable(notifyClearable);
            scanOption.setNotifyAutoClear(notifyAutoClear);
            scanOption.setTargetType(targetType);
            scanOption.setBackgroundJobForLongTime(backgroundJobForLongTime);
            scanOption.setUseStopDialong(useStopDialong);
            scanOption.setvSo(vSo);
            scanOption.setUesRSLicense(uesRSLicense);
            // The returned object is still mutable, so a holder of it can change its settings
            // afterwards through the ScanOption setters.
            return scanOption;
        }

        public Builder setUseBlackapp_check(boolean useBlackapp_check) {
            this.useBlackapp_check = useBlackapp_check;
            return this;
        }

        public Builder setShowToast(boolean showToast) {
            this.showToast = showToast;
            return this;
        }

        public Builder setBgRooting(boolean bgRooting) {
            this.bgRooting = bgRooting;
            return this;
        }

        public Builder setScanPackage(boolean scanPackage) {
            this.scanPackage = scanPackage;
            return this;
        }

        public Builder setNotifyAutoClear(boolean notifyAutoClear) {
            this.notifyAutoClear = notifyAutoClear;
            return this;
        }

        public Builder setShowLicense(boolean showLicense) {
            this.showLicense = showLicense;
            return this;
        }

        public Builder setUesRSLicense(boolean uesRSLicense) {
            this.uesRSLicense = uesRSLicense;
            return this;
        }

        public Builder setUseDualEngine(boolean useDualEngine) {
            this.useDualEngine = useDualEngine;
            return this;
        }

        public Builder setvSo(boolean vSo) {
            this.vSo = vSo;
            return this;
        }

        public Builder setRootingYesorno(boolean rootingYesorno) {
            this.rootingYesorno = rootingYesorno;
            return this;
        }

        public Builder setShowAbout(boolean showAbout) {
            this.showAbout = showAbout;
            return this;
        }

        public Builder setTargetType(boolean targetType) {
            this.targetType = targetType;
            return this;
        }

        public Builder setShowRooting(boolean showRooting) {
            this.showRooting = showRooting;
            return this;
        }

        public Builder setDualEngineBackground(boolean dualEngineBackground) {
            this.dualEngineBackground = dualEngineBackground;
            return this;
        }

        public Builder setShowExit(boolean showExit) {
            this.showExit = showExit;
            return this;
        }

        public Builder setScanRooting(boolean scanRooting) {
            this.scanRooting = scanRooting;
            return this;
        }

        public Builder setShowScanUi(boolean showScanUi) {
            this.showScanUi = showScanUi;
            return this;
        }

        public Builder setScanPhishing(boolean scanPhishing) {
            this.scanPhishing = scanPhishing;
            return this;
        }

        public Builder setBackgroundJobForLongTime(boolean backgroundJobForLongTime) {
            this.backgroundJobForLongTime = backgroundJobForLongTime;
            return this;
        }

        /**
         * Like the delay setter, any int is accepted, including zero and negative values.
         */
        public Builder setRootingInternalCheck(int rootingInternalCheck) {
            this.rootingInternalCheck = rootingInternalCheck;
            return this;
        }

        public Builder setShowBlackAppName(boolean showBlackAppName) {
            this.showBlackAppName = showBlackAppName;
            return this;
        }

        public Builder setShowUpdate(boolean showUpdate) {
            this.showUpdate = showUpdate;
            return this;
        }

        public Builder setNotifyClearable(boolean notifyClearable) {
            this.notifyClearable = notifyClearable;
            return this;
        }

        /**
         * Last chained setter; any of these may be called in any order before build(), since
         * build() reads the final values only.
         */
        public Builder setShowWarning(boolean showWarning) {
            this.showWarning = showWarning;
            return this;
        }
    }
}
