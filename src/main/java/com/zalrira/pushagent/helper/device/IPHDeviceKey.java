/*
 * Builds a device key from three parts: a random UUID, a time code and an MD5 hex digest of device
 * identifiers. getDeviceKey calls genUUID, genTimeID and genHashID in that order, joins the
 * results, strips separators and punctuation, caps the text at 58 characters and passes it to
 * generateKey. generateKey splices six DUKEY_TABLE_SEED entries into fixed positions of that text.
 * genTimeID reads and writes TUKEY_TIME_CURR on the shared IPHDeviceKeyConfig singleton, so
 * successive keys never reuse a millisecond. getDeviceKey is synchronized, so calls through the
 * single instance take turns on that field.
 */
package com.zalrira.pushagent.helper.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.zalrira.pushagent.daegubank.common.util.PhoneState;
import com.zalrira.pushagent.helper.IPHLog;
import com.zalrira.pushagent.helper.IPHString;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class IPHDeviceKey {
    private static final String TAG = IPHDeviceKey.class.getSimpleName();

    //<editor-fold desc="## Initialize">
    private IPHDeviceKeyConfig config = IPHDeviceKeyConfig.getInstance();

    private IPHDeviceKey() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, when getInstance first loads this class, even
     * when several threads call it.
     */
    private static class InstanceHolder {
        private static final IPHDeviceKey INSTANCE = new IPHDeviceKey();
    }

    public static IPHDeviceKey getInstance() {
        return InstanceHolder.INSTANCE;
    }
    //</editor-fold>

    //<editor-fold desc="## Method">
    private String genHashID(Context context) {
        String hashID = "";
        String uuidSrc = PhoneState.generateUUID(context);
        String androidIDSrc = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        StringBuilder idStr = new StringBuilder();
        // Each build field adds one digit, its length modulo 10; a MODEL of "Pixel 7" (7
        // characters) adds "7", so the result is six digits.
        idStr.append(Build.ID.length() % 10);
        idStr.append(Build.USER.length() % 10);
        idStr.append(Build.MODEL.length() % 10);
        idStr.append(Build.PRODUCT.length() % 10);
        idStr.append(Build.TAGS.length() % 10);
        idStr.append(Build.TYPE.length() % 10);

        // When the UUID source is empty, hashID stays empty and the digest below is taken over the
        // empty string, which still gives 32 hex characters.
        if (!IPHString.isEmpty(uuidSrc)) {
            hashID = uuidSrc + idStr.toString() + androidIDSrc;
        }

        try {
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            msgDigest.update(hashID.getBytes(), 0, hashID.length());
            StringBuilder hashBuilder = new StringBuilder(new String(new byte[]{}));
            for (byte b : msgDigest.digest()) {
                // Masking gives 0..255, and values up to 15 get a leading "0" so each byte becomes
                // two hex digits, e.g. 10 -> "0a", for 32 characters in all.
                int i = b & 255;
                if (i <= 15) {
                    hashBuilder.append("0");
                }

                hashBuilder.append(Integer.toHexString(i));
            }

            hashID = hashBuilder.toString();
        } catch (Exception e) {
            IPHLog.printStackTrace(e);
        }

        return hashID;
    }

    private String genTimeID() {
        String timeID;

        do {
            long currTick = System.currentTimeMillis();

            // Busy-waits until the clock moves past the last tick stored in config, so two calls
            // never encode the same millisecond.
            if (config.TUKEY_TIME_CURR == currTick) {
                continue;
            }

            config.TUKEY_TIME_CURR = currTick;
            // Only the remainder modulo TUKEY_TIME_BASE is encoded, and makeTimeMagic pads it to
            // at least 7 characters.
            timeID = makeTimeMagic(currTick % config.TUKEY_TIME_BASE);
            break;
        } while (true);

        return timeID;
    }

    private String genUUID() {
        String uuid = "";

        try {
            // The UUID text has 36 characters including four hyphens; getDeviceKey later removes
            // the hyphens, leaving 32 hex characters.
            String tmp = UUID.randomUUID().toString();

            if (!IPHString.isEmpty(tmp)) {
                uuid = tmp;
            }
        } catch (Exception ignored) { }

        return uuid;
    }

    private String generateKey(String key) {
        // Split points over the 58-character key: 32 UUID characters, a 7-character time code,
        // then the digest, giving segments [0,8), [8,12), [12,16), [16,20), [20,32), [32,39) and
        // [39,58). A seed entry goes after the first segment and before each of the last five.
        int[] ARRY_SPLIT_IDX = {8, 12, 16, 20, 32, 39, 58};
        int rmnIdx = 0, ndxKey;
        String dblKey;

        // Reverse lookup from seed entry to index; each character of dblKey must appear in
        // DUKEY_TABLE_SEED so that get returns a value to unbox.
        HashMap<String, Integer> mapKeyTbl = new HashMap<>();
        for (int i = 0; i < config.DUKEY_TABLE_SEED.length; i++) {
            mapKeyTbl.put(config.DUKEY_TABLE_SEED[i], i);
        }

        // 이중화키 생성 (앞 3자리 + 뒤 3자리)
        dblKey = key.substring(0, 3) + key.substring(key.length() - 3);
        ArrayList<Integer> listTblIdx = new ArrayList<>();

        for (int i = 0; i < 6; ++i) {
            ndxKey = mapKeyTbl.get(dblKey.substring(i, i + 1));
            // The index is mirrored from the table end: an entry found at index 5 in a 40-entry
            // table selects index 35.
            listTblIdx.add(config.DUKEY_TABLE_SEED.length - ndxKey);
        }

        String combKeyStr = "";
        for (int i = 0; i < ARRY_SPLIT_IDX.length; ++i) {
            int endIdx = ARRY_SPLIT_IDX[i];

            if (i == 0) {
                combKeyStr = key.substring(rmnIdx, endIdx);
                combKeyStr += config.DUKEY_TABLE_SEED[listTblIdx.get(i)];
            } else {
                // When i is 1, no seed entry is added, so i from 2 to 6 uses listTblIdx indices 1
                // to 5, and index 0 was used when i was 0.
                combKeyStr += i > 1 ? config.DUKEY_TABLE_SEED[listTblIdx.get(i - 1)] : "";
                combKeyStr += key.substring(rmnIdx, endIdx);
            }

            rmnIdx = ARRY_SPLIT_IDX[i];
        }

        return combKeyStr;
    }

    private String makeTime62(long currTick) {
        StringBuffer magicBuff = new StringBuffer();
        String timeMagic;

        // Positional encoding in base N, where N is the table length: a tick from 1 to N maps to
        // entry tick-1, and 0 maps to the last entry. With a 10-entry table, tick 123 gives entry
        // 3 and leaves 12, then 12 gives entry 2 and leaves 1, and the leading 1 gives entry 0, so
        // the result is entries 0, 2 and 3.
        if (currTick < config.TUKEY_TABLE_SEED.length || currTick == config.TUKEY_TABLE_SEED.length) {
            timeMagic = config.TUKEY_TABLE_SEED[(int) ((currTick == 0 ? config.TUKEY_TABLE_SEED.length : currTick) - 1)];
        } else {
            while (currTick > config.TUKEY_TABLE_SEED.length) {
                int idxSrc = (int) (currTick % config.TUKEY_TABLE_SEED.length);
                currTick /= config.TUKEY_TABLE_SEED.length;
                magicBuff.insert(0, config.TUKEY_TABLE_SEED[idxSrc]);
            }

            timeMagic = config.TUKEY_TABLE_SEED[(int) ((currTick == 0 ? config.TUKEY_TABLE_SEED.length : currTick) - 1)];
        }
        magicBuff.insert(0, timeMagic);

        return magicBuff.toString();
    }

    private String makeTimeMagic(long currTick) {
        StringBuffer timeBuff = new StringBuffer();
        String currTick62 = makeTime62(currTick);

        // pad with leading zeros to 7 characters
        for (int i = 0; i < 7 - currTick62.length(); ++i) {
            timeBuff.append("0");
        }
        timeBuff.append(currTick62);

        return timeBuff.toString();
    }

    public synchronized String getDeviceKey(Context context) {
        String uuid = genUUID();
        String timeID = genTimeID();
        String hashID = genHashID(context);

        String devKey  = uuid + "-" + timeID + "-" + hashID;
        // Removing "-" also strips the UUID's own hyphens; the other replacements drop punctuation
        // and spaces before the length cap.
        devKey = devKey.replace("-", "");
        devKey = devKey.replace("_", "");
        devKey = devKey.replace("!", "");
        devKey = devKey.replace("@", "");
        devKey = devKey.replace("#", "");
        devKey = devKey.replace("%", "");
        devKey = devKey.replace("^", "");
        devKey = devKey.replace("&", "");
        devKey = devKey.replace("*", "");
        devKey = devKey.replace(" ", "");
        devKey = devKey.replace("/", "");
        devKey = devKey.replace(".", "");
        devKey = devKey.replace(",", "");
        devKey = devKey.trim();

        // generateKey reads indices up to 58, which the usual 32 + 7 + 32 characters of parts
        // supply.
        if (devKey.length() > 58) {
            devKey = devKey.substring(0, 58);
        }

        return generateKey(devKey);
    }
    //</editor-fold>
}
