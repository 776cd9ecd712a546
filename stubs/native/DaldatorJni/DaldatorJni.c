/*
 * Stand-in for the native library "DaldatorJni" that com.daldator.jni.DaldatorJni loads (the stock app link's
 * session crypto): the functions that the app calls through com.daldator.stock.InterLock, over OpenSSL's libcrypto.
 * The session key is AES (16 bytes unless the service asks for another length); a payload is a random IV and the
 * AES-CBC ciphertext; the session key goes to the service RSA-encrypted (PKCS#1 v1.5) with the public key it sends
 * (DER, SubjectPublicKeyInfo or PKCS#1); the verify data is the SHA-256 of the device certificate.
 */
#include <jni.h>
#include <string.h>
#include <openssl/evp.h>
#include <openssl/rand.h>
#include <openssl/rsa.h>
#include <openssl/sha.h>
#include <openssl/x509.h>

#define IV_LEN 16

static unsigned char session_key[32];
static int session_key_len = 0;

static jbyteArray to_java(JNIEnv *env, const unsigned char *data, int len) {
    jbyteArray out = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, out, 0, len, (const jbyte *) data);
    return out;
}

static const EVP_CIPHER *session_cipher(void) {
    return session_key_len == 32 ? EVP_aes_256_cbc() : session_key_len == 24 ? EVP_aes_192_cbc() : EVP_aes_128_cbc();
}

static int new_session(int len) {
    if (len != 16 && len != 24 && len != 32) return 0;
    if (RAND_bytes(session_key, len) != 1) return 0;
    session_key_len = len;
    return 1;
}

JNIEXPORT jbyteArray JNICALL Java_com_daldator_jni_DaldatorJni_jCreateSession(JNIEnv *env, jobject self) {
    return new_session(16) ? to_java(env, session_key, session_key_len) : NULL;
}

JNIEXPORT jbyteArray JNICALL Java_com_daldator_jni_DaldatorJni_jReleaseSession(JNIEnv *env, jobject self) {
    memset(session_key, 0, sizeof session_key);
    session_key_len = 0;
    return to_java(env, NULL, 0);
}

JNIEXPORT jbyteArray JNICALL Java_com_daldator_jni_DaldatorJni_jGetEncSessionKey(JNIEnv *env, jobject self, jbyteArray pubKey, jint keyLen) {
    if (pubKey == NULL || (keyLen != session_key_len && !new_session(keyLen))) return NULL;
    jsize derLen = (*env)->GetArrayLength(env, pubKey);
    jbyte *der = (*env)->GetByteArrayElements(env, pubKey, NULL);
    const unsigned char *p = (const unsigned char *) der;
    EVP_PKEY *pkey = d2i_PUBKEY(NULL, &p, derLen);
    if (pkey == NULL) {
        p = (const unsigned char *) der;
        pkey = d2i_PublicKey(EVP_PKEY_RSA, NULL, &p, derLen);
    }
    (*env)->ReleaseByteArrayElements(env, pubKey, der, JNI_ABORT);
    EVP_PKEY_CTX *ctx = pkey ? EVP_PKEY_CTX_new(pkey, NULL) : NULL;
    jbyteArray result = NULL;
    size_t outLen = 0;
    if (ctx && EVP_PKEY_encrypt_init(ctx) > 0 && EVP_PKEY_CTX_set_rsa_padding(ctx, RSA_PKCS1_PADDING) > 0
            && EVP_PKEY_encrypt(ctx, NULL, &outLen, session_key, session_key_len) > 0) {
        unsigned char out[outLen];
        if (EVP_PKEY_encrypt(ctx, out, &outLen, session_key, session_key_len) > 0)
            result = to_java(env, out, (int) outLen);
    }
    EVP_PKEY_CTX_free(ctx);
    EVP_PKEY_free(pkey);
    return result;
}

static jbyteArray session_crypt(JNIEnv *env, jbyteArray data, int encrypt) {
    if (data == NULL || session_key_len == 0) return NULL;
    jsize len = (*env)->GetArrayLength(env, data);
    if (!encrypt && (len < IV_LEN + 16 || (len - IV_LEN) % 16 != 0)) return NULL;
    jbyte *in = (*env)->GetByteArrayElements(env, data, NULL);
    unsigned char iv[IV_LEN];
    const unsigned char *src = (const unsigned char *) in;
    int srcLen = len;
    if (encrypt) {
        RAND_bytes(iv, IV_LEN);
    } else {
        memcpy(iv, src, IV_LEN);
        src += IV_LEN;
        srcLen -= IV_LEN;
    }
    unsigned char out[IV_LEN + srcLen + 16];
    unsigned char *dst = encrypt ? out + IV_LEN : out;
    int n = 0, last = 0;
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    int ok = EVP_CipherInit_ex(ctx, session_cipher(), NULL, session_key, iv, encrypt) == 1
            && EVP_CipherUpdate(ctx, dst, &n, src, srcLen) == 1
            && EVP_CipherFinal_ex(ctx, dst + n, &last) == 1;
    EVP_CIPHER_CTX_free(ctx);
    (*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
    if (!ok) return NULL;
    if (encrypt) {
        memcpy(out, iv, IV_LEN);
        return to_java(env, out, IV_LEN + n + last);
    }
    return to_java(env, out, n + last);
}

JNIEXPORT jbyteArray JNICALL Java_com_daldator_jni_DaldatorJni_jGetEncryptData(JNIEnv *env, jobject self, jbyteArray data) {
    return session_crypt(env, data, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_daldator_jni_DaldatorJni_jGetDecryptData(JNIEnv *env, jobject self, jbyteArray data) {
    return session_crypt(env, data, 0);
}

JNIEXPORT jbyteArray JNICALL Java_com_daldator_jni_DaldatorJni_jCreateVerifyData(JNIEnv *env, jobject self, jbyteArray devCert) {
    if (devCert == NULL || (*env)->GetArrayLength(env, devCert) == 0) return NULL;
    jsize len = (*env)->GetArrayLength(env, devCert);
    jbyte *cert = (*env)->GetByteArrayElements(env, devCert, NULL);
    unsigned char digest[SHA256_DIGEST_LENGTH];
    SHA256((const unsigned char *) cert, len, digest);
    (*env)->ReleaseByteArrayElements(env, devCert, cert, JNI_ABORT);
    return to_java(env, digest, SHA256_DIGEST_LENGTH);
}
