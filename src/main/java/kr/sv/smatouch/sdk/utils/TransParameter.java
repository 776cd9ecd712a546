/*
 * Holds a set of string values whose public setters and getters never touch a field directly. Each
 * accessor passes this object and a fixed int id to a static helper: setField to store a value,
 * getField to read one. For every one of the thirty-seven pairs, the setter and the matching
 * getter pass the same id, so the id, not the method name, decides which value is reached. Setters
 * catch any Throwable from the helper and rethrow it unchanged, while getters only cast the
 * helper's result to String. copy chains thirty-seven invoke calls that read from one instance and
 * write into another, then hands the target to a final invoke on the class and returns that
 * result.
 */
package kr.sv.smatouch.sdk.utils;

import kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread;

// Field and method access goes through the helper class, which resolves each numeric id
// to a member of this class.
public class TransParameter {
    /**
     * All thirty-seven fields are private Strings that start as null. Every read and write in this
     * class goes through a helper id rather than a field expression, so renaming a field here
     * changes nothing the accessors do.
     */
    private String mAgreement;

    private String mAppId;

    private String mAppVersion;

    private String mBalance;

    private String mCardNum;

    private String mCategoryId;

    private String mCmdData;

    private String mGiftMessage;

    private String mGoodsId;

    private String mIdcenter;

    private String mLoadState;

    private String mMlda;

    private String mModelNm;

    private String mMpda;

    private String mMrchtId;

    private String mMrchtMngNum;

    private String mNetworkType;

    private String mOperator;

    private String mOsType;

    private String mOsVersion;

    private String mPayKind;

    private String mPayMngNum;

    private String mPhoneNum;

    private String mPrdtCode;

    private String mPrdtType;

    private String mReqDate;

    private String mSerialNum;

    private String mServiceId;

    private String mSessionDataType;

    private String mSessionMode;

    private String mSlotNum;

    private String mSmsPhoneNum;

    private String mSpecType;

    private String mTempData;

    private String mTrTime;

    private String mUserType;

    private String mUsimNum;

    /**
     * Passes this instance, the id -782055030 shared with getSerialNum, and the raw argument to
     * the helper. Nothing checks the value first, so null or an empty string is handed on as is.
     */
    public void setSerialNum(String serialNumber) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -782055030, serialNumber);
        } catch (Throwable thrown) {
            // Putting throw in front of rethrow tells the compiler the method ends here. rethrow
            // itself always throws and never actually returns its RuntimeException.
            throw rethrow(thrown);
        }
    }

    /**
     * Same pattern as setSerialNum, with id -2029991533, which getAppId also uses. Any new setter
     * must reuse its getter's id, or a stored value would not be read back.
     */
    public void setAppId(String appId) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -2029991533, appId);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Id 513919376 matches getAppVersion. The string is passed through untouched, with no format
     * or length check here.
     */
    public void setAppVersion(String appVersion) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 513919376, appVersion);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Shares id -1192703599 with getNetworkType. A failure inside setField surfaces as the
     * helper's own exception through the catch below.
     */
    public void setNetworkType(String networkType) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1192703599, networkType);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setOsType(String osType) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -2007971442, osType);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Id 1204603287 is the same one getOsVersion reads with.
     */
    public void setOsVersion(String osVersion) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1204603287, osVersion);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setModelNm(String modelNm) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -252065388, modelNm);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setOperator(String operator) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1174812267, operator);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Uses id 1469303186, the same one getPhoneNum reads with. The value is not normalised here,
     * so any formatting it has is kept as given.
     */
    public void setPhoneNum(String phoneNum) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1469303186, phoneNum);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setUsimNum(String usimNum) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1375127963, usimNum);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setIdcenter(String idcenter) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -336410216, idcenter);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Id -1414674023 pairs with getCardNum. As with every setter here, a second call simply hands
     * the helper a new value for the same id.
     */
    public void setCardNum(String cardNum) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1414674023, cardNum);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setSlotNum(String slotNum) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1504102806, slotNum);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setPayMngNum(String payMngNum) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 320194911, payMngNum);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Id -975189668 pairs with getSpecType.
     */
    public void setSpecType(String specType) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -975189668, specType);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setUserType(String userType) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -613234339, userType);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setMlda(String mlda) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 948685210, mlda);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Shares id 645450083 with getAgreement. A null argument is passed to the helper unchanged.
     */
    public void setAgreement(String agreement) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 645450083, agreement);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setMrchtId(String mrchtId) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1624426848, mrchtId);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setServiceId(String serviceId) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1449866911, serviceId);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Id -2045392546 pairs with getReqDate. The date travels as a plain string, and nothing here
     * parses or validates it.
     */
    public void setReqDate(String reqDate) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -2045392546, reqDate);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setMrchtMngNum(String mrchtMngNum) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 694143335, mrchtMngNum);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setTrTime(String trTime) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1473459868, trTime);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Id 1010157925 pairs with getCmdData. The helper receives the string as given, however long
     * it is.
     */
    public void setCmdData(String cmdData) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1010157925, cmdData);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setMpda(String mpda) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -60307102, mpda);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setPrdtCode(String prdtCode) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 812763499, prdtCode);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Shares id 1123993960 with getGoodsId.
     */
    public void setGoodsId(String goodsId) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1123993960, goodsId);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setCategoryId(String categoryId) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1473694057, categoryId);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setPrdtType(String prdtType) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -63649434, prdtType);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Id -1427584657 pairs with getPayKind.
     */
    public void setPayKind(String payKind) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1427584657, payKind);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setSmsPhoneNum(String smsPhoneNum) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1373227372, smsPhoneNum);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setSessionMode(String sessionMode) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -804927123, sessionMode);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Id 179882346 pairs with getLoadState.
     */
    public void setLoadState(String loadState) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 179882346, loadState);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setSessionDataType(String sessionDataType) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1449642355, sessionDataType);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setGiftMessage(String giftMessage) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 643942768, giftMessage);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Shares id 1182124401 with getBalance. The balance stays a string, so no numeric range or
     * overflow check happens at this point.
     */
    public void setBalance(String balance) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1182124401, balance);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Id 281266542 pairs with getTempData. This is the last of the thirty-seven setters, all of
     * which follow the same try and rethrow shape.
     */
    public void setTempData(String tempData) {
        try {
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 281266542, tempData);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads with the same id that setSerialNum writes with, -782055030. The String cast lets a
     * null result through, but throws ClassCastException if the helper returns any other type.
     */
    public String getSerialNum() {
        // No try block is needed because getField declares no checked exception. Anything it
        // throws unchecked reaches the caller directly.
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -782055030);
    }

    /**
     * Uses id -2029991533, the one setAppId writes with.
     */
    public String getAppId() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2029991533);
    }

    public String getAppVersion() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 513919376);
    }

    public String getNetworkType() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1192703599);
    }

    public String getOsType() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2007971442);
    }

    public String getOsVersion() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1204603287);
    }

    public String getModelNm() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -252065388);
    }

    public String getOperator() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1174812267);
    }

    /**
     * Reads with id 1469303186, matching setPhoneNum. It returns null if nothing non-null was
     * written through that id, as far as this class shows.
     */
    public String getPhoneNum() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1469303186);
    }

    public String getUsimNum() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1375127963);
    }

    public String getIdcenter() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -336410216);
    }

    /**
     * Id -1414674023, the same as setCardNum.
     */
    public String getCardNum() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1414674023);
    }

    public String getSlotNum() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1504102806);
    }

    public String getPayMngNum() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 320194911);
    }

    public String getSpecType() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -975189668);
    }

    public String getUserType() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -613234339);
    }

    public String getMlda() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 948685210);
    }

    /**
     * Id 645450083, shared with setAgreement. Callers that test the result should allow for null.
     */
    public String getAgreement() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 645450083);
    }

    public String getMrchtId() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1624426848);
    }

    public String getServiceId() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1449866911);
    }

    public String getReqDate() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2045392546);
    }

    public String getMrchtMngNum() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 694143335);
    }

    public String getTrTime() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1473459868);
    }

    /**
     * Id 1010157925, the same one setCmdData writes with.
     */
    public String getCmdData() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1010157925);
    }

    public String getMpda() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -60307102);
    }

    public String getPrdtCode() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 812763499);
    }

    public String getGoodsId() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1123993960);
    }

    public String getCategoryId() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1473694057);
    }

    public String getPrdtType() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -63649434);
    }

    /**
     * Reads with id -1427584657, matching setPayKind.
     */
    public String getPayKind() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1427584657);
    }

    public String getSmsPhoneNum() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1373227372);
    }

    public String getSessionMode() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -804927123);
    }

    public String getLoadState() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 179882346);
    }

    public String getSessionDataType() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1449642355);
    }

    public String getGiftMessage() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 643942768);
    }

    /**
     * Id 1182124401 matches setBalance. The result is a string, so callers must parse it
     * themselves before doing arithmetic.
     */
    public String getBalance() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1182124401);
    }

    /**
     * Id 281266542, the same as setTempData. It closes the getter list, which mirrors the setter
     * list one for one.
     */
    public String getTempData() {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 281266542);
    }

    // Copies each value from prevTrP into newTrP through the helper's getter/setter ids.
    public static TransParameter copy(TransParameter newTrP, TransParameter prevTrP) {
        // Java evaluates the inner invoke on prevTrP first, passing null as its argument array.
        // Its result then becomes the single element of the array given to the outer invoke on
        // newTrP. A null result is passed on as null.
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -1886731470,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, 860537654, null)});
        // Each statement repeats that read-then-write pattern with its own pair of ids, and the
        // pairs run strictly in order. If any invoke throws, the pairs above it have already
        // reached newTrP while the rest have not.
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -1031355670,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, 1737345399,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -1700085005,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, -1284650636,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -1627995407,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, 55822709, null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -1115569426,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, -492517006,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -1893416204,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, 945867131, null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, 1647100658,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, -321861256,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -313015560,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, 971557241, null)});
        // Neither argument of copy is checked for null before this chain starts. How a null target
        // or source is handled is left to invoke.
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -704068874,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, 1634909235,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, 650691263,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, -532103863,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -266419524,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, -271008678,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -2079341891,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, -687096693,
                null)});
        // The pairs use ids of their own, different from the setField and getField ids the
        // accessors pass. Matching a copy pair to an accessor therefore cannot be done by
        // comparing numbers.
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -1676491975,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, -21837450, null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, 200000195,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, 767081791, null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, 502973222,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, -1606370270,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, 2080817856,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, 224509244, null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -84360511,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, -269239219,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, 308396734,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, -555893443,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -1017265465,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, -1951741574,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -451951932,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, 1845083459,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, 1613873861,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, -1618821824,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -1660304702,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, -1360675519,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -662715589,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, -1552433858,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, 1216463663,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, 1278000389,
                null)});
        // copy declares no checked exceptions and has no try block, so invoke declares none
        // either. Any unchecked failure from it leaves copy at once.
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -491209690,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, -1231895774,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -1153450961,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, 254721351, null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, 1146928172,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, -1538474684,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, 969260077,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, 763149637, null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, 97696810,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, -886194878,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -2144682959,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, 1686813899,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -841171920,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, 1832959176,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -608912300,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, 1403043017,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -1899381553,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, 1028963526,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -1631011755,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, 239647948, null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -1625047989,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, -1840464691,
                null)});
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, 1760084736,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, 741063882, null)});
        // Thirty-seven pairs in all, one per setter, the same count as the fields. A new field
        // that must survive a copy needs its own pair added to this list.
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(newTrP, -1867399984,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(prevTrP, -695419693,
                null)});
        // Once every pair has run, newTrP goes to one more invoke whose target is
        // TransParameter.class. copy returns whatever that call yields, cast to TransParameter.
        // That object may differ from newTrP, and a null result passes the cast.
        return (TransParameter) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(TransParameter.class,
                558744232, new Object[]{newTrP});
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and does nothing at run time, so the original throwable is
        // thrown as is. Callers leave T unconstrained, so Java infers RuntimeException, which is
        // why the setters need no throws clause.
        throw (T) thrown;
    }
}
