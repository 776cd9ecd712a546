/*
 * Stand-in for the native ID-card OCR engine "FinoOCRPIDCard" that com.norvivan.finocr.engine.cFinoOCRIDCard
 * loads: the three functions that the Java side declares. The engine is licensed to a package and this stand-in
 * holds no licence, so init always refuses (0, where 1 is success); nothing is ever recognised.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_norvivan_finocr_engine_cFinoOCRIDCard_JNIinit(JNIEnv *env, jclass cls,
        jstring iniPath, jstring dbPath, jstring keyPath, jstring androidId) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_norvivan_finocr_engine_cFinoOCRIDCard_JNIfree(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_norvivan_finocr_engine_cFinoOCRIDCard_JNIprocImgSep(JNIEnv *env, jclass cls,
        jbyteArray image, jint width, jint height, jint stride, jbyteArray text, jintArray idPos, jintArray idNumPos,
        jintArray licenseNumPos, jintArray picturePos, jint mode) {
    return 0;
}
