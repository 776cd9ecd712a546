/*
 * Sets up and checks a secure-device registration through static steps, each of which logs and
 * returns false at the first stage that fails. prepareDevice fills a fixed registration response
 * with buildRegistrationRequest and stores it. It reads the stored bytes back and attaches them,
 * Base64-encoded, to the response. It then compares the response's JSON form with a header entry
 * and checks a freshly generated passcode against a key entry. verifyStoredKeys reads a stored
 * response and three byte arrays and passes them to AuthVerifier.verify, verifyBlob depends only
 * on AuthVerifier.clear, and decryptString is a standalone XOR transform. The class holds no
 * mutable fields, so all state lives behind AuthStore and the SD read/write helper.
 */
package com.dalleria.oms.auth.sd;

import android.content.Context;

import com.priretec.fido.crypto.PassCodeCipher;
import com.priretec.fido.constants.TlvException;
import com.priretec.fido.session.AuthResponse;
import com.priretec.fido.session.DataBlock;
import com.priretec.fido.session.SessionInfo;
import com.priretec.fido.session.ShortPair;
import com.priretec.fido.util.Base64Plain;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.storage2.AuthMessage;
import com.dalleria.oms.auth.utility.AuthStore;
import com.dalleria.oms.auth.utility.AuthVerifier;
import com.dalleria.oms.auth.utility.crypto.MessageText;

/**
 * Every member is static, so callers use the class without creating an instance.
 */
public class AuthSetup
{
    /**
     * DEFAULT_NAME goes through AuthMessage.decodeString for the hint and the final log, but is
     * set as it stands for the message and the title.
     */
    public static final String DEFAULT_NAME = "";
    /**
     * prepareDevice compares the serialized response with this entry through
     * SdReadWriter.matchStrings.
     */
    public static final String HEADER_NAME = "";
    public static final String RECORD_NAME = "";
    /**
     * Every store and read in this class uses this one storage key.
     */
    public static final String STORAGE_NAME = "";
    /**
     * Decoded for each log call's source argument, yet set undecoded as the response origin.
     */
    public static final String LOG_SOURCE = "";
    public static final String ENTRY_NAME = "";
    /**
     * prepareDevice checks the generated passcode against this entry through
     * SdReadWriter.matchBytes.
     */
    public static final String KEY_NAME = "";
    public static final String MESSAGE_TEXT = "";
    public static final String STATUS_TEXT = "";

    /**
     * First argument of every log call in the class.
     */
    private static final String LOG_TAG = "";

    // ═══════════════════════════════════════════════════════════
    // Public methods
    // ═══════════════════════════════════════════════════════════

    /**
     * 准备/初始化安全设备。
     * 构建注册响应并存储，读取存储数据设为头部后校验，再生成密钥并校验。
     *
     * @param context Android上下文
     * @return 成功返回true，失败返回false
     */
    public static boolean prepareDevice(Context context)
    {
        OnePassLogger.d(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                MessageText.getText(""));

        // Step 1: 构建注册响应
        AuthResponse authResponse = new AuthResponse();
        // buildRegistrationRequest fills the response in place, and this branch ends setup before
        // anything is written to storage.
        if (!buildRegistrationRequest(authResponse))
        {
            OnePassLogger.w(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            OnePassLogger.d(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            return false;
        }

        // Step 2: 存储注册响应
        if (!AuthStore.store(context, STORAGE_NAME, authResponse))
        {
            OnePassLogger.w(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            OnePassLogger.d(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            return false;
        }

        // Step 3: 读取存储数据
        byte[] encryptedData = AuthStore.readBytes(context, STORAGE_NAME);
        // The bytes are read back from the key just written, so the later checks work on what
        // storage returns rather than on the in-memory object.
        if (encryptedData == null)
        {
            OnePassLogger.w(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            OnePassLogger.d(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            return false;
        }

        // The names are replaced with a one-element array holding the stored bytes as Base64
        // without line wrapping, so the JSON carries no embedded line breaks.
        authResponse.setNames(new String[] { Base64Plain.encodeToStringNoWrap(encryptedData) });
        // The JSON is produced only after setNames, so the compared string includes the stored
        // bytes.
        String serialized = authResponse.toJson();
        if (!SdReadWriter.matchStrings(serialized, HEADER_NAME))
        {
            OnePassLogger.w(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            OnePassLogger.d(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            return false;
        }

        // Generate passcode and verify it
        byte[] decoded = null;
        // If generate throws TlvException, the error is logged and decoded stays null, and that
        // null is what the following match receives.
        try
        {
            decoded = PassCodeCipher.generate();
        }
        catch (TlvException ex)
        {
            OnePassLogger.e(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                            MessageText.getText("") + ex.getMessage());
        }
        // This match is the last gate, and passing it is the only way prepareDevice returns true.
        if (!SdReadWriter.matchBytes(decoded, KEY_NAME))
        {
            OnePassLogger.w(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            OnePassLogger.d(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            return false;
        }

        OnePassLogger.d(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                MessageText.getText(""));
        return true;
    }

    /**
     * 用固定参数填充注册响应。
     *
     * @param authResponse 要填充的注册响应
     * @return 成功返回true
     */
    private static boolean buildRegistrationRequest(AuthResponse authResponse)
    {
        // Every field is set from constants or class names, so each call yields the same response
        // content.
        OnePassLogger.d(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                MessageText.getText(""));

        // Header
        authResponse.setOrigin(LOG_SOURCE);

        // Alias
        authResponse.setHint(AuthMessage.decodeString(DEFAULT_NAME));

        // Mode = 1
        authResponse.setLevel((short) 1);

        // Single pair [1, 0]
        ShortPair[] pairs = new ShortPair[1];
        // The pairs array holds exactly one entry, with first set to 1 and second set to 0.
        ShortPair pair = new ShortPair();
        pair.setFirst((short) 1);
        pair.setSecond((short) 0);
        pairs[0] = pair;
        authResponse.setPairs(pairs);

        // Subject
        authResponse.setMessage(DEFAULT_NAME);

        // VersionCode = 2
        authResponse.setTimeout((short) 2);

        // Options = 0x0101
        authResponse.setRetries((short) 0x0101);

        // Keys = [0x3E07, 0x3E08]
        authResponse.setCodes(new short[] { 0x3E07, 0x3E08 });

        // Blocks: single section with single 4-byte block
        DataBlock[] section = new DataBlock[1];
        // One block with index 4 sits in one section, and the section is wrapped in a one-element
        // outer array, giving a [1][1] shape.
        DataBlock block = new DataBlock();
        block.setIndex(4);
        section[0] = block;
        DataBlock[][] blocks = new DataBlock[1][];
        blocks[0] = section;
        authResponse.setBlocks(blocks);

        // The kind, the max retries and the sequence are each set to 1, and the response starts
        // unverified.
        authResponse.setKind((short) 1);

        authResponse.setMaxRetries((short) 1);
        authResponse.setSequence(1);
        authResponse.setVerified(false);

        // Reserved = 3
        authResponse.setStatus((short) 3);

        // Title
        authResponse.setTitle(DEFAULT_NAME);

        // SessionInfos: single entry
        SessionInfo[] sessionInfos = new SessionInfo[1];
        // The sessions array holds a single entry with fixed length, offset, flags and level, and
        // with status, version and code at zero.
        SessionInfo si = new SessionInfo();
        si.setLength(320);     // 0x140
        si.setOffset(240);     // 0xF0
        si.setFlags((byte) 0x10);
        si.setLevel((byte) 2);
        si.setStatus((byte) 0);
        si.setVersion((byte) 0);
        si.setCode((byte) 0);
        sessionInfos[0] = si;
        authResponse.setSessions(sessionInfos);

        OnePassLogger.d(LOG_TAG, MessageText.getText(""), AuthMessage.decodeString(DEFAULT_NAME));
        // No path in this method returns false.
        return true;
    }

    /**
     * 读取已存储的注册响应和数据，并进行校验。
     */
    public static boolean verifyStoredKeys(Context context)
    {
        OnePassLogger.d(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                MessageText.getText(""));

        // A null result means no response could be read, and the check stops before any byte
        // reads.
        AuthResponse authResponse = AuthStore.readAuthResponse(context, STORAGE_NAME);
        if (authResponse == null)
        {
            OnePassLogger.w(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            OnePassLogger.d(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            return false;
        }

        byte[] encryptedKey = AuthStore.readBytes(context, STORAGE_NAME);
        // The key is wrapped as the single row of the blocks argument; the wrapper is built before
        // the null check, but the null case returns before it is used.
        byte[][] blocks = new byte[][] { encryptedKey };
        if (encryptedKey == null)
        {
            OnePassLogger.w(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            OnePassLogger.d(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            return false;
        }

        byte[] salt = AuthStore.readBytes(context, STORAGE_NAME);
        if (salt == null)
        {
            OnePassLogger.w(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            OnePassLogger.d(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            return false;
        }

        byte[] verifyData = AuthStore.readBytes(context, STORAGE_NAME);
        if (verifyData == null)
        {
            OnePassLogger.w(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            OnePassLogger.d(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            return false;
        }

        // The argument order is context, response, salt, blocks and verify data, followed by the
        // fixed values 64, 10 and 4 that AuthVerifier.verify interprets.
        boolean result = AuthVerifier.verify(
                context,
                authResponse,
                salt,
                blocks,
                verifyData,
                (short) 64,
                (byte) 10,
                (short) 4
        );
        if (!result)
        {
            OnePassLogger.w(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            OnePassLogger.d(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            return false;
        }

        OnePassLogger.d(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                MessageText.getText(""));
        return true;
    }

    /**
     * 用空数据进行校验。
     *
     * @param context Android上下文
     * @return 验证通过返回true
     */
    public static boolean verifyBlob(Context context)
    {
        OnePassLogger.d(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                MessageText.getText(""));

        // The return value depends only on AuthVerifier.clear, which is given a zero-length byte
        // array.
        boolean result = AuthVerifier.clear(context, "".getBytes());
        if (!result)
        {
            OnePassLogger.w(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            OnePassLogger.d(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                    MessageText.getText(""));
            return false;
        }

        OnePassLogger.d(LOG_TAG, AuthMessage.decodeString(LOG_SOURCE),
                MessageText.getText(""));
        return true;
    }

    /**
     * 从末尾开始交替以0x46和0x7C异或解码字符串。
     * @param encoded 已编码字符串
     * @return 解码后的字符串
     */
    public static String decryptString(String encoded)
    {
        // A null argument throws NullPointerException here, and a zero-length input skips the loop
        // and yields an empty string.
        char[] result = new char[encoded.length()];
        // The walk starts at the last index, so the XOR parity is counted from the end: for length
        // 3, index 2 uses 0x46, index 1 uses 0x7C and index 0 uses 0x46 again.
        int i = result.length - 1;

        while (i >= 0)
        {
            char c = encoded.charAt(i);
            // For example, the character 0x41 at the last index becomes 0x41 ^ 0x46 = 0x07.
            result[i] = (char) (c ^ 0x46);
            i--;

            // For an odd length, the leading index is handled by the 0x46 step, and this branch
            // then breaks out.
            if (i >= 0)
            {
                c = encoded.charAt(i);
                result[i] = (char) (c ^ 0x7C);
                i--;
            }
            else
            {
                break;
            }
        }

        // XOR with the same key is its own inverse, so running an output back through this method
        // restores the input of the same length.
        return new String(result);
    }

}
