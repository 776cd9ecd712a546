/*
 * Holds 27 shared string constants decoded when the interface is first initialized; LOOKUP_1 to
 * LOOKUP_25 (odd) use ViewHelper, LOOKUP_2 to LOOKUP_26 (even) use NativeData.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.comm.data.NativeData;

public interface LookupStrings {
    // spotless:off
    String LOOKUP_1 = ViewHelper.unscramble("");
    String LOOKUP_2 = NativeData.decodeXorString("");
    String LOOKUP_3 = ViewHelper.unscramble("");
    String LOOKUP_4 = NativeData.decodeXorString("");
    String LOOKUP_5 = ViewHelper.unscramble("");
    String LOOKUP_6 = NativeData.decodeXorString("");
    String LOOKUP_7 = ViewHelper.unscramble("");
    String LOOKUP_8 = NativeData.decodeXorString("");
    String LOOKUP_9 = ViewHelper.unscramble("");
    String LOOKUP_10= NativeData.decodeXorString("");
    String LOOKUP_11= ViewHelper.unscramble("");
    String LOOKUP_12= NativeData.decodeXorString("");
    String LOOKUP_13= ViewHelper.unscramble("");
    String LOOKUP_14= NativeData.decodeXorString("");
    String LOOKUP_15= ViewHelper.unscramble("");
    String LOOKUP_16= NativeData.decodeXorString("");
    String LOOKUP_17= ViewHelper.unscramble("");
    String LOOKUP_18= NativeData.decodeXorString("");
    String LOOKUP_19= ViewHelper.unscramble("");
    String LOOKUP_20= NativeData.decodeXorString("");
    String LOOKUP_21= ViewHelper.unscramble("");
    String LOOKUP_22= NativeData.decodeXorString("");
    String LOOKUP_23= ViewHelper.unscramble("");
    String LOOKUP_24= NativeData.decodeXorString("");
    String LOOKUP_25= ViewHelper.unscramble("");
    String LOOKUP_26= NativeData.decodeXorString("");
    /**
     * DeviceCheckManager.isInitialized() picks the decoder only once, at interface initialization,
     * so this constant does not follow later changes to that state.
     */
    String LOOKUP_27= DeviceCheckManager.isInitialized() ? ViewHelper.unscramble("") : NativeData.decodeXorString("");
    // spotless:on
}
