/*
 * Stand-in for the native library "crypt" that net.jallanor.Blastsock.JniRSA loads (the screen-share socket's RSA):
 * the three functions that the Java side declares, over OpenSSL's libcrypto. Keys and ciphertexts travel as hex text:
 * the key pair is "<public key hex>##<private key hex>" (PKCS#1 DER), ciphertexts are PKCS#1 v1.5.
 */
#include <jni.h>
#include <ctype.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/evp.h>
#include <openssl/rsa.h>
#include <openssl/x509.h>

static char *to_hex(const unsigned char *data, size_t len) {
    static const char digits[] = "0123456789ABCDEF";
    char *out = malloc(len * 2 + 1);
    for (size_t i = 0; i < len; i++) {
        out[i * 2] = digits[data[i] >> 4];
        out[i * 2 + 1] = digits[data[i] & 0x0f];
    }
    out[len * 2] = 0;
    return out;
}

/* the leading hex digits of text (the socket hands on fixed-size buffers with padding after the value) */
static unsigned char *from_hex(const char *text, size_t *len) {
    size_t n = 0;
    while (isxdigit((unsigned char) text[n])) n++;
    *len = n / 2;
    unsigned char *out = malloc(*len + 1);
    for (size_t i = 0; i < *len; i++) {
        char byte[3] = { text[i * 2], text[i * 2 + 1], 0 };
        out[i] = (unsigned char) strtol(byte, NULL, 16);
    }
    return out;
}

static jstring rsa_crypt(JNIEnv *env, jstring key, jstring msg, int encrypt) {
    const char *keyText = (*env)->GetStringUTFChars(env, key, NULL);
    const char *msgText = (*env)->GetStringUTFChars(env, msg, NULL);
    size_t keyLen, inLen, outLen = 0;
    unsigned char *der = from_hex(keyText, &keyLen);
    const unsigned char *p = der;
    unsigned char *in = encrypt ? (unsigned char *) strdup(msgText) : from_hex(msgText, &inLen);
    if (encrypt) inLen = strlen(msgText);
    EVP_PKEY *pkey = encrypt ? d2i_PublicKey(EVP_PKEY_RSA, NULL, &p, keyLen) : d2i_PrivateKey(EVP_PKEY_RSA, NULL, &p, keyLen);
    EVP_PKEY_CTX *ctx = pkey ? EVP_PKEY_CTX_new(pkey, NULL) : NULL;
    unsigned char *out = NULL;
    jstring result = NULL;
    if (ctx && (encrypt ? EVP_PKEY_encrypt_init(ctx) : EVP_PKEY_decrypt_init(ctx)) > 0
            && EVP_PKEY_CTX_set_rsa_padding(ctx, RSA_PKCS1_PADDING) > 0
            && (encrypt ? EVP_PKEY_encrypt(ctx, NULL, &outLen, in, inLen) : EVP_PKEY_decrypt(ctx, NULL, &outLen, in, inLen)) > 0) {
        out = malloc(outLen + 1);
        if ((encrypt ? EVP_PKEY_encrypt(ctx, out, &outLen, in, inLen) : EVP_PKEY_decrypt(ctx, out, &outLen, in, inLen)) > 0) {
            if (encrypt) {
                char *hex = to_hex(out, outLen);
                result = (*env)->NewStringUTF(env, hex);
                free(hex);
            } else {
                out[outLen] = 0;
                result = (*env)->NewStringUTF(env, (char *) out);
            }
        }
    }
    free(out);
    EVP_PKEY_CTX_free(ctx);
    EVP_PKEY_free(pkey);
    free(in);
    free(der);
    (*env)->ReleaseStringUTFChars(env, key, keyText);
    (*env)->ReleaseStringUTFChars(env, msg, msgText);
    return result;
}

JNIEXPORT jstring JNICALL Java_net_jallanor_Blastsock_JniRSA_RSAKeyGenerater(JNIEnv *env, jobject self, jint keySize) {
    EVP_PKEY *pkey = EVP_RSA_gen((unsigned int) keySize);
    if (!pkey) return NULL;
    unsigned char *pub = NULL, *pri = NULL;
    int pubLen = i2d_PublicKey(pkey, &pub), priLen = i2d_PrivateKey(pkey, &pri);
    char *pubHex = to_hex(pub, pubLen), *priHex = to_hex(pri, priLen);
    char *pair = malloc(strlen(pubHex) + strlen(priHex) + 3);
    strcpy(pair, pubHex);
    strcat(pair, "##");
    strcat(pair, priHex);
    jstring result = (*env)->NewStringUTF(env, pair);
    free(pair);
    free(pubHex);
    free(priHex);
    OPENSSL_free(pub);
    OPENSSL_free(pri);
    EVP_PKEY_free(pkey);
    return result;
}

JNIEXPORT jstring JNICALL Java_net_jallanor_Blastsock_JniRSA_RSAEncrypt(JNIEnv *env, jobject self, jstring key, jstring msg) {
    return rsa_crypt(env, key, msg, 1);
}

JNIEXPORT jstring JNICALL Java_net_jallanor_Blastsock_JniRSA_RSADecrypt(JNIEnv *env, jobject self, jstring key, jstring msg) {
    return rsa_crypt(env, key, msg, 0);
}
