/*
 * Stand-in for libNtiusPush, the push agent's native codec (com.zalrira.pushagent.bridge.apis.JniInterfaces),
 * which can't be had. It packs and unpacks the packets that the connection and push.job classes exchange with the
 * push server, in this plain form (the stand-in server, stubs/java/pushserver, speaks the same):
 *
 *   header: [0] version 3, [1..2] total length (big-endian, header included), [3] packet type
 *   body:   int = 4 bytes, long = 8 bytes (big-endian); string and bytes = 2-byte length + bytes
 *
 *   to the server     0x31 MID     int ec, string imsi, string device key
 *                     0x39 DID     string mid, string aid, string imsi, string uuid
 *                     0x36 MSG     string mid, string device id               (ask for a message)
 *                     0x37 MSG_RSP string push id, int result                 (delivery receipt)
 *                     0x02 READ    string push id, string did, string time, string ip, int port, int rip
 *   from the server   0x31 MID     int result, string mid, int read, reconnect and sleep timeouts, int retries
 *                     0x39 DID     int result, string did   (or 0x01 with a 2-byte error code)
 *                     0x36 MSG     the fields of ObjMSG's long constructor, then the four session values
 *                     0x35 RIP     int type, int status, string key
 *                     0x02 READ    int result, string push id
 *                     0x08 ACK, 0x0A heartbeat: header only
 *
 * The crypto and config entry points are not provided: Bridge treats them as unavailable.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    uint8_t *buf;
    int len;
    int cap;
} writer;

typedef struct {
    const uint8_t *buf;
    int len;
    int pos;
    int bad;
} reader;

static void w_put(writer *w, const void *src, int n) {
    if (w->len + n > w->cap) {
        w->cap = (w->len + n) * 2;
        w->buf = realloc(w->buf, w->cap);
    }
    memcpy(w->buf + w->len, src, n);
    w->len += n;
}

static void w_int(writer *w, uint32_t v) {
    uint8_t b[4] = {v >> 24, v >> 16, v >> 8, v};
    w_put(w, b, 4);
}

static void w_bytes(writer *w, const void *src, int n) {
    uint8_t b[2] = {n >> 8, n};
    w_put(w, b, 2);
    w_put(w, src, n);
}

static void w_jstring(JNIEnv *env, writer *w, jstring s) {
    if (s == NULL) {
        w_bytes(w, "", 0);
        return;
    }
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    w_bytes(w, c, (int) strlen(c));
    (*env)->ReleaseStringUTFChars(env, s, c);
}

static void w_begin(writer *w, uint8_t type) {
    uint8_t h[4] = {3, 0, 0, type};
    w->buf = NULL;
    w->len = 0;
    w->cap = 0;
    w_put(w, h, 4);
}

/* fills in the length and hands the packet to Java as byte[] */
static jbyteArray w_finish(JNIEnv *env, writer *w) {
    w->buf[1] = (uint8_t) (w->len >> 8);
    w->buf[2] = (uint8_t) w->len;
    jbyteArray out = (*env)->NewByteArray(env, w->len);
    (*env)->SetByteArrayRegion(env, out, 0, w->len, (const jbyte *) w->buf);
    free(w->buf);
    return out;
}

static const uint8_t *r_take(reader *r, int n) {
    if (r->bad || n < 0 || r->pos + n > r->len) {
        r->bad = 1;
        return NULL;
    }
    const uint8_t *p = r->buf + r->pos;
    r->pos += n;
    return p;
}

static int32_t r_int(reader *r) {
    const uint8_t *p = r_take(r, 4);
    return p ? (int32_t) ((uint32_t) p[0] << 24 | (uint32_t) p[1] << 16 | (uint32_t) p[2] << 8 | p[3]) : 0;
}

static int64_t r_long(reader *r) {
    int64_t hi = (uint32_t) r_int(r);
    return (int64_t) ((uint64_t) hi << 32 | (uint32_t) r_int(r));
}

static int r_len(reader *r, const uint8_t **data) {
    const uint8_t *p = r_take(r, 2);
    int n = p ? (p[0] << 8 | p[1]) : 0;
    *data = r_take(r, n);
    return *data ? n : 0;
}

static jstring r_string(JNIEnv *env, reader *r) {
    const uint8_t *data;
    int n = r_len(r, &data);
    if (r->bad) {
        return NULL;
    }
    char *c = malloc(n + 1);
    memcpy(c, data, n);
    c[n] = 0;
    jstring s = (*env)->NewStringUTF(env, c);
    free(c);
    return s;
}

static jbyteArray r_bytes(JNIEnv *env, reader *r) {
    const uint8_t *data;
    int n = r_len(r, &data);
    if (r->bad) {
        return NULL;
    }
    jbyteArray out = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, out, 0, n, (const jbyte *) data);
    return out;
}

/* copies the packet; the body starts after the header, and limit (when smaller) cuts it short */
static int r_open(JNIEnv *env, reader *r, jbyteArray body, int limit) {
    if (body == NULL) {
        return 0;
    }
    int n = (*env)->GetArrayLength(env, body);
    if (limit >= 0 && limit < n) {
        n = limit;
    }
    if (n < 4) {
        return 0;
    }
    uint8_t *copy = malloc(n);
    (*env)->GetByteArrayRegion(env, body, 0, n, (jbyte *) copy);
    r->buf = copy;
    r->len = n;
    r->pos = 4;
    r->bad = 0;
    return 1;
}

static jobject make(JNIEnv *env, const char *cls, const char *sig, ...) {
    jclass c = (*env)->FindClass(env, cls);
    jmethodID ctor = (*env)->GetMethodID(env, c, "<init>", sig);
    va_list args;
    va_start(args, sig);
    jobject o = (*env)->NewObjectV(env, c, ctor, args);
    va_end(args);
    return o;
}

#define JNI(name) Java_com_zalrira_pushagent_bridge_apis_JniInterfaces_##name
#define APIS "com/zalrira/pushagent/bridge/apis/"

static jbyteArray encode_read(JNIEnv *env, jstring serialNo, jstring stb, jstring createdAt, jstring hmac,
                              jint code, jint rip) {
    writer w;
    w_begin(&w, 0x02);
    w_jstring(env, &w, serialNo);
    w_jstring(env, &w, stb);
    w_jstring(env, &w, createdAt);
    w_jstring(env, &w, hmac);
    w_int(&w, code);
    w_int(&w, rip);
    return w_finish(env, &w);
}

JNIEXPORT jbyteArray JNICALL JNI(jni_1encode_1read)(JNIEnv *env, jobject self, jstring serialNo, jstring stb,
                                                   jstring createdAt, jstring hmac, jint code) {
    return encode_read(env, serialNo, stb, createdAt, hmac, code, 0);
}

JNIEXPORT jbyteArray JNICALL JNI(jni_1encode_1read_1ext)(JNIEnv *env, jobject self, jstring serialNo, jstring stb,
                                                        jstring createdAt, jstring hmac, jint code, jint rip) {
    return encode_read(env, serialNo, stb, createdAt, hmac, code, rip);
}

JNIEXPORT jbyteArray JNICALL JNI(jni_1encode_1msg)(JNIEnv *env, jobject self, jstring mid, jstring devId) {
    writer w;
    w_begin(&w, 0x36);
    w_jstring(env, &w, mid);
    w_jstring(env, &w, devId);
    return w_finish(env, &w);
}

JNIEXPORT jbyteArray JNICALL JNI(jni_1encode_1msg_1rsp)(JNIEnv *env, jobject self, jstring pushId, jint result) {
    writer w;
    w_begin(&w, 0x37);
    w_jstring(env, &w, pushId);
    w_int(&w, result);
    return w_finish(env, &w);
}

JNIEXPORT jbyteArray JNICALL JNI(jni_1encode_1did)(JNIEnv *env, jobject self, jstring mid, jstring aid,
                                                  jstring imsi, jstring uuid) {
    writer w;
    w_begin(&w, 0x39);
    w_jstring(env, &w, mid);
    w_jstring(env, &w, aid);
    w_jstring(env, &w, imsi);
    w_jstring(env, &w, uuid);
    return w_finish(env, &w);
}

JNIEXPORT jbyteArray JNICALL JNI(jni_1encode_1mid)(JNIEnv *env, jobject self, jint ec, jstring imsi, jstring key) {
    writer w;
    w_begin(&w, 0x31);
    w_int(&w, ec);
    w_jstring(env, &w, imsi);
    w_jstring(env, &w, key);
    return w_finish(env, &w);
}

JNIEXPORT jobject JNICALL JNI(jni_1decode_1mid)(JNIEnv *env, jobject self, jbyteArray body, jint rpidx) {
    reader r;
    if (!r_open(env, &r, body, rpidx)) {
        return NULL;
    }
    jint result = r_int(&r);
    jstring mid = r_string(env, &r);
    jint readTimeout = r_int(&r), reconnectTimeout = r_int(&r), sleepTimeout = r_int(&r), retryCount = r_int(&r);
    free((void *) r.buf);
    return r.bad ? NULL : make(env, APIS "ObjMID", "(ILjava/lang/String;IIII)V", result, mid, readTimeout,
                               reconnectTimeout, sleepTimeout, retryCount);
}

JNIEXPORT jobject JNICALL JNI(jni_1decode_1did)(JNIEnv *env, jobject self, jbyteArray body) {
    reader r;
    if (!r_open(env, &r, body, -1)) {
        return NULL;
    }
    jint result = r_int(&r);
    jstring did = r_string(env, &r);
    free((void *) r.buf);
    return r.bad ? NULL : make(env, APIS "ObjDID", "(ILjava/lang/String;)V", result, did);
}

JNIEXPORT jobject JNICALL JNI(jni_1decode_1read)(JNIEnv *env, jobject self, jbyteArray body) {
    reader r;
    if (!r_open(env, &r, body, -1)) {
        return NULL;
    }
    jint result = r_int(&r);
    jstring pushId = r_string(env, &r);
    free((void *) r.buf);
    return r.bad ? NULL : make(env, APIS "ObjRead", "(ILjava/lang/String;)V", result, pushId);
}

JNIEXPORT jobject JNICALL JNI(jni_1decode_1rip)(JNIEnv *env, jobject self, jbyteArray body, jint rpidx) {
    reader r;
    if (!r_open(env, &r, body, rpidx)) {
        return NULL;
    }
    jint type = r_int(&r), status = r_int(&r);
    jstring key = r_string(env, &r);
    free((void *) r.buf);
    return r.bad ? NULL : make(env, APIS "ObjRIP", "(IILjava/lang/String;)V", type, status, key);
}

JNIEXPORT jobject JNICALL JNI(jni_1decode_1msg)(JNIEnv *env, jobject self, jbyteArray body, jint rpidx) {
    reader r;
    if (!r_open(env, &r, body, rpidx)) {
        return NULL;
    }
    jint type = r_int(&r), version = r_int(&r), flags = r_int(&r), dataLength = r_int(&r);
    jint sequence = r_int(&r), packageIndex = r_int(&r), msgType = r_int(&r);
    jstring text = r_string(env, &r);
    jlong msgId = r_long(&r);
    jstring timestamp = r_string(env, &r);
    jint priority = r_int(&r);
    jstring code = r_string(env, &r);
    jint status = r_int(&r);
    jbyteArray payload = r_bytes(env, &r);
    jint errorCode = r_int(&r), resultCode = r_int(&r);
    jbyteArray signature = r_bytes(env, &r);
    jint sdfver = r_int(&r);
    jbyteArray extra = r_bytes(env, &r);
    jint session[4];
    for (int i = 0; i < 4; i++) {
        session[i] = r_int(&r);
    }
    free((void *) r.buf);
    if (r.bad) {
        return NULL;
    }
    jobject msg = make(env, APIS "ObjMSG",
                       "(IIIIIIILjava/lang/String;JLjava/lang/String;ILjava/lang/String;I[BII[BI[B)V",
                       type, version, flags, dataLength, sequence, packageIndex, msgType, text, msgId, timestamp,
                       priority, code, status, payload, errorCode, resultCode, signature, sdfver, extra);
    jclass msgClass = (*env)->GetObjectClass(env, msg);
    jobject data = (*env)->GetObjectField(env, msg,
            (*env)->GetFieldID(env, msgClass, "data", "Lcom/zalrira/pushagent/bridge/MessageData;"));
    jclass dataClass = (*env)->GetObjectClass(env, data);
    const char *names[4] = {"readTimeout", "reconnectTimeout", "sleepTimeout", "retryCount"};
    for (int i = 0; i < 4; i++) {
        (*env)->SetIntField(env, data, (*env)->GetFieldID(env, dataClass, names[i], "I"), session[i]);
    }
    return msg;
}
