/*
 * Keeps the agent's identifiers in the shared preference store, encrypting each identifier with
 * IPHCryptoAES before writing and decrypting it on read. One instance exists per process, and the
 * first non-null context passed to getInstance is kept for every later PrefStore lookup. Three mid
 * slots are kept apart: the cached one under PUSHCODE_01 that hasMid tests, a stored one under
 * fet_3000, and a default under fet_3001. getMidWithFallback falls back to the default, which in
 * turn falls back to a built-in encrypted constant. Read failures are logged and become an empty
 * or null result instead of being thrown.
 */
package app.push;

import android.content.Context;

import com.zalrira.pushagent.helper.IPHLog;
import com.zalrira.pushagent.helper.IPHString;
import com.zalrira.pushagent.helper.crypto.IPHCryptoAES;

public class AgentIdentity {

    private static final String TAG = "e";

    // singleton
    private AgentIdentity() {

    }

    /**
     * Holder class idiom: the JVM creates INSTANCE on the first access to IdentityHolder, which
     * happens in getInstance, and class initialization makes that creation happen once.
     */
    private static class IdentityHolder {
        private static final AgentIdentity INSTANCE = new AgentIdentity();
    }

    /**
     * Every call forwards its context to storeContext, but only the first non-null one is kept, so
     * later callers get the same instance bound to the earliest context.
     */
    public static AgentIdentity getInstance(Context context) {
        AgentIdentity.IdentityHolder.INSTANCE.storeContext(context);
        return IdentityHolder.INSTANCE;
    }

    /**
     * Stays null until getInstance gets a non-null context. Until then PrefStore.getInstance is
     * called with null, which works only if PrefStore's instance already exists, because PrefStore
     * needs a context only when it is created.
     */
    private Context context = null;

    private void storeContext(Context context) {
        // only first context
        if (context != null && null == this.context) {
            IPHLog.i(TAG, "setContext(...)");
            this.context = context;
            // The package name is written under fet_2001 once, when the context is first set, and
            // getStoredPackageName reads it back.
            PrefStore.getInstance(context).putString("fet_2001", context.getPackageName());
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * get cached mid
     */
    public String getMid() {
        // get decrypted mid
        String mid = "";
        String str_enc_mid = "";

        try {
            // Unlike the other getters, this one tries to decrypt even an empty stored value; if
            // decrypt throws, mid stays the empty string.
            str_enc_mid = PrefStore.getInstance(context).getString("PUSHCODE_01", "");
            mid = IPHCryptoAES.decrypt(str_enc_mid);
        } catch (Exception e) {
            IPHLog.printStackTrace(e);
        }

        IPHLog.i(TAG, "getMID() " + str_enc_mid + "/" + mid);
        return mid;
    }

    /**
     * put cached mid
     */
    public void setMid(String str_mid) {
        // Without a context nothing is written and the call is silently dropped.
        if (context == null) {
            return;
        }

        IPHLog.i(TAG, "putMID(" + str_mid + ")");

        // An empty mid is stored as an empty string, which hasMid then reports as absent.
        if (IPHString.isEmpty(str_mid)) {
            // put empty
            PrefStore.getInstance(context).putString("PUSHCODE_01", "");
        } else {
            // If encryption throws, the earlier stored value stays unchanged and the error is only
            // logged.
            try {
                // put encrypted mid
                String str_enc_mid = IPHCryptoAES.encrypt(str_mid);
                PrefStore.getInstance(context).putString("PUSHCODE_01", str_enc_mid);
            } catch (Exception e) {
                IPHLog.printStackTrace(e);
            }
        }
    }

    /**
     * put stored mid
     */
    public void setStoredMid(String str_mid) {
        // Clearing the stored mid also resets the fet_1005 counter to 0, and getIntWithCounter
        // adds that counter to every value it reads.
        if (IPHString.isEmpty(str_mid)) {
            // put empty
            PrefStore.getInstance(context).putString("fet_3000", "");
            PrefStore.getInstance(context).putInt("fet_1005", 0);

        } else {
            try {
                // put encrypted mid
                String str_enc_mid = IPHCryptoAES.encrypt(str_mid);
                PrefStore.getInstance(context).putString("fet_3000", str_enc_mid);
            } catch (Exception e) {
                IPHLog.printStackTrace(e);
            }
        }
    }

    /**
     * get stored mid
     */
    public String getMidWithFallback() {
        // get decrypted mid
        String str_enc_mid = PrefStore.getInstance(context).getString("fet_3000", "");
        // Stays null when nothing is stored or decryption fails, and both cases fall through to
        // getDefaultMid.
        String str_mid = null;

        if (!IPHString.isEmpty(str_enc_mid)) {
            try {
                str_mid = IPHCryptoAES.decrypt(str_enc_mid);
            } catch (Exception e) {
                IPHLog.printStackTrace(e);
            }
        }

        if (IPHString.isEmpty(str_mid)) {
            return getDefaultMid();
        }

        return str_mid;
    }

    /**
     * put default mid
     */
    public void setDefaultMid(String str_mid) {
        // An empty argument writes the built-in encrypted constant instead of clearing the slot,
        // so getDefaultMid decrypts that constant on the next read.
        if (IPHString.isEmpty(str_mid)) {
            // put empty
            PrefStore.getInstance(context).putString("fet_3001", "90E1B3B035C182706BB29FA36DB8FE27");
        } else {
            try {
                // put encrypted mid
                String str_enc_mid = IPHCryptoAES.encrypt(str_mid);
                PrefStore.getInstance(context).putString("fet_3001", str_enc_mid);
            } catch (Exception e) {
                IPHLog.printStackTrace(e);
            }
        }
    }

    /**
     * get default mid
     */
    public String getDefaultMid() {
        // get decrypted mid
        String str_mid = null;
        String str_enc_mid = PrefStore.getInstance(context).getString("fet_3001", "");

        if (!IPHString.isEmpty(str_enc_mid)) {
            try {
                str_mid = IPHCryptoAES.decrypt(str_enc_mid);
            } catch (Exception e) {
                IPHLog.printStackTrace(e);
            }
        }

        // Reached when fet_3001 is empty or its decryption failed or gave an empty string; the
        // built-in constant is decrypted instead, and if that also fails the result is null.
        if (IPHString.isEmpty(str_mid)) {
            try {
                str_mid = IPHCryptoAES.decrypt("90E1B3B035C182706BB29FA36DB8FE27");
            } catch (Exception e) {
                IPHLog.printStackTrace(e);
            }
        }

        return str_mid;
    }

    /**
     * get cached aid
     */
    public String getAid() {
        // getting aid
        return PrefStore.getInstance(context).getString("fet_2002", "");
    }

    /**
     * get stored package name
     */
    public String getStoredPackageName() {
        return PrefStore.getInstance(context).getString("fet_2001", "");
    }

    /**
     * get stored did
     */
    public String getDID() {
        // get decrypted did
        String str_did = "";
        // Returns the empty string when nothing is stored or when decryption throws.
        String str_enc_did = PrefStore.getInstance(context).getString("fet_4000", "");

        if (!IPHString.isEmpty(str_enc_did)) {
            try {
                str_did = IPHCryptoAES.decrypt(str_enc_did);
            } catch (Exception e) {
                IPHLog.printStackTrace(e);
            }
        }

        return str_did;
    }

    /**
     * put stored did
     */
    public void setDID(String str_did) {
        // A missing context is logged as a warning and nothing is written.
        if (context == null) {
            IPHLog.w(TAG, "putDID(" + str_did + ") null context");
            return;
        }

        IPHLog.i(TAG, "putDID(" + str_did + ")");

        try {
            // Both branches share one try, so an encryption failure leaves the old value in place
            // and is only logged.
            if (IPHString.isEmpty(str_did)) {
                // put empty
                PrefStore.getInstance(context).putString("fet_4000", "");
            } else {
                // put encrypted did
                String str_enc_did = IPHCryptoAES.encrypt(str_did);
                PrefStore.getInstance(context).putString("fet_4000", str_enc_did);
            }
        } catch (Exception e) {
            IPHLog.printStackTrace(e);
        }
    }
    /**
     * getting whether cached did
     */
    public boolean hasDID() {
        // getting cached did
        String str_did = PrefStore.getInstance(context).getString("fet_4000", "");

        // Tests the encrypted stored string, not whether it decrypts, so a value that fails to
        // decrypt still counts as present.
        boolean bReturn = !IPHString.isEmpty(str_did);

        IPHLog.i(TAG, "isDID() return " + bReturn);

        return bReturn;
    }
    public boolean hasMid() {
        // getting cached mid
        String str_mid = PrefStore.getInstance(context).getString("PUSHCODE_01", "");

        // Like hasDID, this checks only that PUSHCODE_01 holds a non-empty string;
        // AgentService.handleCommand uses it to decide whether a mid must be requested first.
        return !IPHString.isEmpty(str_mid);
    }

    /**
     * get config
     */
    public int getInt(String key) {
        // A missing key reads as 0.
        return PrefStore.getInstance(context).getInt(key, 0);
    }

    public int getIntWithCounter(String key) {
        // Adds the fet_1005 counter to the key's value. For example, 3 stored under the key and a
        // counter of 2 give 5. setStoredMid with an empty mid resets the counter to 0.
        return PrefStore.getInstance(context).getInt(key, 0) + PrefStore.getInstance(context).getInt("fet_1005", 0);
    }
}
