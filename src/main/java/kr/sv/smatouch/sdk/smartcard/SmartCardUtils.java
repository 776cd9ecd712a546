/*
 * Static helpers for contactless cards. They resolve String values from the context by integer
 * keys chosen from issuer codes or card kinds. They also pull one tagged field out of a byte
 * buffer and send a single command over IsoDep, keeping the 0 to 8 range of a reply whose tail
 * passes a status test. Two more compare a historical-bytes value against preferences, or sequence
 * numbers between two record strings. Nearly every step goes through the invokeMethod,
 * invokeStatic, getStaticField and newInstance helpers of
 * Application$LoadCardActivity$CashbeeLoadClientThread with integer keys. The class has no
 * instance state; only checkHisBytes reads and writes the static object behind key -1621181380 and
 * the preferences.
 */
package kr.sv.smatouch.sdk.smartcard;

import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import kr.sv.smatouch.sdk.Application;
import kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread;
import kr.sv.smatouch.sdk.config.ConfigParameter;

public class SmartCardUtils {

    private static final String TAG = Application.decodeString("");

    public static Tag getTag(Intent intent) {
        // The intent goes to invokeMethod with key -2029077281 and one decoded string; the result
        // is cast straight to Tag, so any other type fails with ClassCastException.
        return (Tag) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(intent, -2029077281,
                new Object[]{Application.decodeString("")});
    }

    public static String getUpayCardNm(Context context, String upayCardId) {
        // Both tests use key -1195982341 with a decoded string each; the 774946013 entry is used
        // only when both are false, and the -686768932 entry when either holds.
        if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(upayCardId, -1195982341,
                new Object[]{Application.decodeString("")})
                && !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(upayCardId, -1195982341,
                new Object[]{Application.decodeString("")})) {
            // Key 348831640 on the context takes the int held in the chosen static field and
            // yields the String; the same lookup recurs throughout this class.
            return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(context, 348831640,
                    new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(774946013))
                    .intValue()});
        }
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(context, 348831640,
                new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-686768932))
                .intValue()});
    } // 업페이 카드 이름 반환

    public static String getIdCenterName(int org, Context context) {
        int resourceKey;
        // Codes 1 and 8 share one entry, and 11, 15 and 17 each have their own; every other code,
        // including 0 or negative values, falls to the default. Example: org 8 resolves through
        // 457948387, org 2 through 1915862238.
        switch (org) {
            case  1 :
            case  8 : resourceKey = 457948387; break;
            case 11 : resourceKey = 1871953120; break;
            case 15 : resourceKey = -848642790; break;
            case 17 : resourceKey = -97862431; break;
            default : resourceKey = 1915862238; break;
        }
        Object name = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(context, 348831640,
                new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(resourceKey))
                .intValue()});
        // The looked-up value passes through key 286964789 before the cast to String;
        // getCardKindName and getHistoricalBytes end the same way.
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(286964789,
                new Object[]{name});
    } // 발급사코드로 카드 발급 기관 구분

    public static String getCardKindName(String historicalBytes, Context context) {
        int kind;
        // 문자열 switch 가 hashCode 로 분기된 형태
        switch ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(historicalBytes, 1680784615, null)) {
            // A matching case value is not enough on its own: each case also runs the -1195982341
            // test on historicalBytes, and a failure leaves kind at -1 just like an unmatched
            // value.
            case 1537 :
                kind = (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(historicalBytes,
                        -1195982341, new Object[]{Application.decodeString("")}) ? 0 : -1;
                break;
            case 1538 :
                kind = (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(historicalBytes,
                        -1195982341, new Object[]{Application.decodeString("")}) ? 1 : -1;
                break;
            case 1539 :
                kind = (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(historicalBytes,
                        -1195982341, new Object[]{Application.decodeString("")}) ? 2 : -1;
                break;
            case 1540 :
                kind = (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(historicalBytes,
                        -1195982341, new Object[]{Application.decodeString("")}) ? 3 : -1;
                break;
            case 1541 :
                kind = (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(historicalBytes,
                        -1195982341, new Object[]{Application.decodeString("")}) ? 4 : -1;
                break;
            default   :
                kind = -1;
                break;
        }

        int resourceKey;
        // Kinds 2 and 3 share one entry, and -1 from either failure path takes the default.
        // Example: case 1540 with a passing test gives kind 3 and resolves -1891582750, the same
        // as kind 2.
        switch (kind) {
            case 0 : resourceKey = -235815708; break;
            case 1 : resourceKey = 506772709; break;
            case 2 :
            case 3 : resourceKey = -1891582750; break;
            case 4 : resourceKey = 1885715691; break;
            default: resourceKey = -1047806744; break;
        }
        Object name = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(context, 348831640,
                new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(resourceKey))
                .intValue()});
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(286964789,
                new Object[]{name});
    } // 탑재 카드에 의한 카드결제 사 구분

    /**
     * Walks bytes[0..len) as tag, length and value entries and returns the converted value of the
     * first entry whose tag equals tag_cd. Only the eight tags in the first case group can match,
     * so any other tag_cd yields the empty string. Example: 6F 05 50 03 41 42 43 with tag_cd 0x50
     * steps into 6F, reads tag 50 with length 3, and returns the three bytes after it.
     */
    public static String getValueConfigDF(byte[] bytes, int len, int tag_cd) {
        byte val;
        int  tagLen;

        try {
            // The loop checks i < len only before the first tag byte; the second tag byte and the
            // length byte are read without a bound check, so a buffer cut short throws
            // ArrayIndexOutOfBoundsException into the catch.
            for(int i = 0; i < len; ) {
                // Each tag byte is converted by key 235584745 and read back as an int through key
                // -1028735770 with the argument 16, so tagLen holds the tag number, not a length.
                Object hex = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(235584745,
                        new Object[]{bytes[i++]});
                tagLen = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1028735770,
                        new Object[]{hex, 16});

                // 두 바이트 태그
                if(tagLen == 0x9F || tagLen == 0x5F || tagLen == 0xBF) {
                    // A first byte of 0x9F, 0x5F or 0xBF takes the next byte as its low byte: 9F
                    // 10 becomes (0x9F << 8) | 0x10 = 0x9F10.
                    Object nextHex = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(235584745,
                            new Object[]{bytes[i++]});
                    tagLen = (tagLen << 8)
                            | ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1028735770,
                            new Object[]{nextHex, 16})).intValue();
                }

                // The length is a signed Java byte, so 0x80 and above are negative; a matching tag
                // then fails at new byte[val] with NegativeArraySizeException, which the catch
                // turns into the empty string.
                val = bytes[i++];
                switch(tagLen) {
                    case 0x11: case 0x12: case 0x43: case 0x45:
                    case 0x4F: case 0x50: case 0x5F24: case 0x9F10: {
                        if(tag_cd == tagLen) {
                            // The value starts at i, right after the length byte; key 202030263
                            // copies val bytes from there into tmp, then key -557334034 converts
                            // tmp with that count.
                            byte[] tmp = new byte[val];

                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(202030263,
                                    new Object[]{bytes, i, tmp, 0, (int) val});
                            return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-557334034,
                                    new Object[]{tmp, (int) val});
                        }
                    } break;

                    // These tags are never returned; their value is skipped by the i += val below.
                    case 0x13: case 0x47: case 0x84: case 0xBF0C:
                        break;

                    // 하위 태그를 포함하는 템플릿은 안으로 들어감
                    case 0x6F: case 0xA5:
                        // Zeroing val keeps i on the first nested tag, so the loop reads the
                        // template's children as ordinary entries.
                        val = 0;
                        break;

                    default: {
                        // Unlisted tags trigger this call with two decoded strings and are then
                        // skipped by their length, like the group above.
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(537248570,
                                new Object[]{Application.decodeString(""), Application.decodeString("")});
                    } break;
                }

                i += val;
            }
        } catch(Exception e) {
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
        }
        // Reached both when no entry matched and after an exception, so callers cannot tell a
        // missing tag from a malformed buffer.
        return "";
    } // 지정된 태그 값 String 반환

    public static String getTmoneyAppCode(IsoDep isoDep) {
        // A fresh helper from key 1453048252 builds the command; key 1147781976 gets 6, three zero
        // bytes and an empty string, and getCashbeeHistoricalBytes uses the same shape with 83.
        Object transceiveHelper = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1453048252, null);

        try {
            Object command = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(transceiveHelper,
                    1147781976, new Object[]{6, (byte) 0, (byte) 0, (byte) 0, ""});
            // The command becomes a byte array through key 1260241395 and is sent with key
            // 1349239638 on isoDep; the byte reply is converted with its full length for the
            // checks below.
            byte[] bytes0 = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(isoDep, 1349239638,
                    new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1260241395,
                    new Object[]{command})});
            Object response = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-557334034,
                    new Object[]{bytes0, bytes0.length});

            // 응답 끝 4자리(상태 코드) 확인
            int length = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response,
                    182370805, null);
            Object status = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response, -827866337,
                    new Object[]{length - 4});
            // The tail from length - 4 must pass the -1195982341 test, or the method returns null;
            // only after it passes is the 0 to 8 range of the response returned.
            if(!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status, -1195982341,
                    new Object[]{Application.decodeString("")})) {
                return null;
            }
            return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response, -2088582670,
                    new Object[]{0, 8});
        } catch(Exception e) {
            // Any exception is handed to key -1202208265 and gives null, the same result as a
            // failed status test.
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
            return null;
        }
    } // 티머니 AID 코드 호출

    /**
     * Returns true on every path that does not throw. It throws when neither p nor the preferences
     * hold a value; otherwise it adopts the stored value, finds a match, or saves and still
     * returns true.
     */
    public static boolean checkHisBytes(ConfigParameter p, Context context) throws Exception {
        Object preferencesName = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(context, 348831640,
                new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1520190225))
                .intValue()});
        // The preferences name and the key both come from the context, and the stored value is
        // read with a null default, so its absence drives the branches below.
        Object preferences = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(context, -1080705812,
                new Object[]{preferencesName, 0});
        Object hisKey = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(context, 348831640,
                new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-94389011))
                .intValue()});
        Object defHis = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(preferences, -1172259606,
                new Object[]{hisKey, null});

        if(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(p, -221856525, null) == null
                && defHis == null) {
            // The newly created Throwable leaves through rethrow without a throws clause for its
            // type; the leading throw lets the compiler treat this as the end of the path.
            throw rethrow((Throwable) Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(998620400, null));
        }
        if(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(p, -221856525, null) == null
                && defHis != null) {
            // With nothing in p but a stored value present, the stored value goes to the static
            // object at -1621181380 through key -1072513776, and nothing is written back.
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                    Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1621181380),
                    -1072513776, new Object[]{defHis});
            return true;
        }

        if(defHis != null) {
            int hisCode1 = 0;
            // hisCode1 comes from the first element of the stored value that passes the 487308494
            // test, taken from position 7 to its end and converted by key 326614062; it stays 0 if
            // no element passes.
            Object iterator = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(defHis, -1076706494, null);
            while((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(iterator, 269075147, null)) {
                Object entry = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(iterator, -1619279160, null);
                if(!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(entry, 487308494,
                        new Object[]{Application.decodeString("")})) continue;
                int length = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(entry,
                        182370805, null);
                hisCode1 = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(326614062,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(entry, -2088582670,
                        new Object[]{7, length})});
                break;
            }

            Object v1 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(p, -221856525, null),
                    -1076706494, null);
            // Only the first passing element of p's value is compared, because the loop breaks
            // after it whether or not it matches. Example: a stored code of 42 against a current
            // first code of 42 returns true without touching the preferences; a mismatch falls
            // through to saving.
            while((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(v1, 269075147, null)) {
                Object v2 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(v1, -1619279160, null);
                if(!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(v2, 487308494,
                        new Object[]{Application.decodeString("")})) continue;
                int length = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(v2,
                        182370805, null);
                if(hisCode1 == ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(326614062,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(v2, -2088582670,
                        new Object[]{7, length})})).intValue()) return true;
                break;
            }
        }

        // The value written under the same key is read from the static object at -1621181380
        // through -221856525, not from p. The Boolean from the last editor call is discarded, so
        // the method returns true whatever that call reports.
        Object editor = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(preferences, 248560881, null);
        Object saveKey = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(context, 348831640,
                new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-94389011))
                .intValue()});
        Object saveValue = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1621181380), -221856525, null);
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(editor, 1203485934,
                new Object[]{saveKey, saveValue});
        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(editor, -975061769, null))
                .booleanValue();
        return true;
    } // HisBytes가 저장된 값과 같은지 체크 (다르거나 없으면 저장)

    public static String getHistoricalBytes(IsoDep isoDep) {
        // Starts as the empty string, so a null isoDep, a null byte array or an exception all send
        // the empty string through key 286964789.
        Object result = "";

        if(isoDep != null) {
            try {
                byte[] bytes = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(isoDep,
                        -154354444, null);
                if(bytes != null) {
                    result = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-557334034,
                            new Object[]{bytes, bytes.length});
                }
            } catch(Exception e) {
                // The exception goes through key 351257345 and that result through 9026805; result
                // keeps its earlier value.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, 351257345, null),
                        9026805, null);
            }
        }
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(286964789,
                new Object[]{result});
    } // 히스토리컬바이트 값 한줄로 반환 (카드 정보 확인)

    public static String getCashbeeHistoricalBytes(IsoDep isoDep) {
        // The helper is created even when isoDep is null, though it is used only inside the null
        // check.
        Object transceiveHelper = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1453048252, null);
        Object result = "";

        if(isoDep != null) {
            try {
                Object command = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(transceiveHelper,
                        1147781976, new Object[]{83, (byte) 0, (byte) 0, (byte) 0, ""});
                byte[] data = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(isoDep, 1349239638,
                        new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1260241395,
                        new Object[]{command})});
                Object response = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-557334034,
                        new Object[]{data, data.length});

                // 응답 끝 4자리(상태 코드) 확인
                int length = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response,
                        182370805, null);
                Object status = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response, -827866337,
                        new Object[]{length - 4});
                // Unlike getTmoneyAppCode, a failed status test or an exception leaves result as
                // the empty string instead of returning null; the 0 to 8 range replaces it only on
                // success.
                if((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status, -1195982341,
                        new Object[]{Application.decodeString("")})) {
                    result = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response, -2088582670,
                            new Object[]{0, 8});
                }
            } catch(Exception e) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, 351257345, null),
                        9026805, null);
            }
        }
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(286964789,
                new Object[]{result});
    } // 캐시비 전용 historicalByte point 다름

    /**
     * Compares two record strings. Missing inputs count as consistent; otherwise the sequence
     * numbers of the two strings must differ by ver1's PAN1 value, with the direction chosen by
     * the first two positions of ver1.
     */
    public static Boolean checkCardTransRec(String ver1, String ver2) {
        Object ISO1;
        int PAN1, SeqNo1, SeqNo2;

        try {
            // A null on either side, or either string passing the -1195982341 test against the
            // literal "", returns true before any parsing, so missing data is never reported as a
            // mismatch.
            if(ver1 == null || (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(ver1,
                    -1195982341, new Object[]{""}) || ver2 == null
                    || (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(ver2,
                    -1195982341, new Object[]{""})) {
                return (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(706854060,
                        new Object[]{true});
            }

            // ISO1 is the 0 to 2 range of ver1 and PAN1 the 20 to 28 range of ver1. Each sequence
            // number is the 4 to 12 range of its own string, and each number is converted to int
            // by key -1698120585.
            ISO1 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(ver1, -2088582670,
                    new Object[]{0, 2});
            PAN1 = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1698120585,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(ver1, -2088582670,
                    new Object[]{20, 28})});
            SeqNo1 = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1698120585,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(ver1, -2088582670,
                    new Object[]{4, 12})});
            SeqNo2 = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1698120585,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(ver2, -2088582670,
                    new Object[]{4, 12})});

            // If ISO1 passes any of these three tests, ver1 must be exactly PAN1 ahead: SeqNo2 =
            // 10 and PAN1 = 3 need SeqNo1 = 13. The int addition wraps on overflow.
            if((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(ISO1, -1195982341,
                    new Object[]{Application.decodeString("")})
                    || (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(ISO1, -1195982341,
                    new Object[]{Application.decodeString("")})
                    || (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(ISO1, -1195982341,
                    new Object[]{Application.decodeString("")})) {
                if(SeqNo1 == SeqNo2 + PAN1) {
                    return (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(706854060,
                            new Object[]{true});
                }
                return (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(706854060,
                        new Object[]{false});
            }
            // An ISO1 that passes none of these other three tests returns false without comparing
            // numbers.
            if(!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(ISO1, -1195982341,
                    new Object[]{Application.decodeString("")})
                    && !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(ISO1, -1195982341,
                    new Object[]{Application.decodeString("")})
                    && !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(ISO1, -1195982341,
                    new Object[]{Application.decodeString("")})) {
                return (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(706854060,
                        new Object[]{false});
            }
            // For those three, ver1 must be PAN1 behind: SeqNo2 = 10 and PAN1 = 3 need SeqNo1 = 7.
            if(SeqNo1 != SeqNo2 - PAN1) {
                return (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(706854060,
                        new Object[]{false});
            }
        } catch(Exception e) {
            // Any exception from parsing or the tests goes to key -1202208265 and is reported as
            // false, the opposite of the early true for missing inputs.
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
            return (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(706854060,
                    new Object[]{false});
        }
        return (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(706854060,
                new Object[]{true});
    } // 두 거래 기록의 값이 서로 맞는지 확인

    // 검사 예외를 선언 없이 그대로 던짐
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does no runtime check and any Throwable, checked or not, leaves
        // unchanged; the RuntimeException return value is never produced and only lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
