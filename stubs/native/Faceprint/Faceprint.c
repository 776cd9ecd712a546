/*
 * Stand-in for the native face-quality engine "Faceprint" that bio.face.Faceprint loads: the five functions that
 * the Java side declares. The engine can't be had: init reports it unavailable (-1), a quality check rates nothing
 * (-1, with a zero score), and the version names this stand-in.
 */
#include <jni.h>

static jint no_quality(JNIEnv *env, jintArray qualityResult) {
    if (qualityResult != NULL && (*env)->GetArrayLength(env, qualityResult) > 0) {
        jint zero = 0;
        (*env)->SetIntArrayRegion(env, qualityResult, 0, 1, &zero);
    }
    return -1;
}

JNIEXPORT jint JNICALL Java_bio_face_Faceprint_QualityCheckBMP(JNIEnv *env, jobject self, jbyteArray image, jint length, jintArray qualityResult) {
    return no_quality(env, qualityResult);
}

JNIEXPORT jint JNICALL Java_bio_face_Faceprint_QualityCheckJPG(JNIEnv *env, jobject self, jbyteArray image, jint length, jintArray qualityResult) {
    return no_quality(env, qualityResult);
}

JNIEXPORT jint JNICALL Java_bio_face_Faceprint_jniFALibInit(JNIEnv *env, jobject self, jstring config, jint configFlag,
        jbyteArray first, jint firstLength, jbyteArray second, jint secondLength, jbyteArray third, jint thirdLength,
        jbyteArray fourth, jint fourthLength, jbyteArray output) {
    return -1;
}

JNIEXPORT jint JNICALL Java_bio_face_Faceprint_jniFALibUnInit(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT jstring JNICALL Java_bio_face_Faceprint_jniGetVersion(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "Faceprint stand-in");
}
