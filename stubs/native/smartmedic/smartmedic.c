/*
 * Stand-in for the SmartMedic engine's native library (libsmartmedic), which can't be had: the functions that
 * com.solrelia.smartmedic.core.SmartMedicJni declares. The signature database is a text file, one signature a
 * line, as "text" or "text=threat name": an installed app whose package name is a signature, or a file that
 * contains one, is reported with that threat. The database is the "signatures" file in the folder given to
 * nativeSetDbPathReload (or that file itself). The licence can't be verified without the vendor, so every
 * licence is refused, like a licence server stand-in: the reports that need one (detected, special and
 * remote-management package lists) stay empty.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libsmartmedic.so smartmedic.c
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

#define MAX_SIGNATURES 1024
#define CB_START 0
#define CB_FILE_START 1
#define CB_FILE_END 2
#define CB_END 3

static char db_path[4096];
static char *sig_text[MAX_SIGNATURES];
static char *sig_name[MAX_SIGNATURES];
static int sig_count;
static int licensed;
static volatile int cancelled;

static void free_signatures(void) {
    for (int i = 0; i < sig_count; i++) free(sig_text[i]);
    sig_count = 0;
}

static void load_signatures(void) {
    char path[4200];
    struct stat st;
    free_signatures();
    if (stat(db_path, &st) == 0 && S_ISDIR(st.st_mode))
        snprintf(path, sizeof path, "%s/signatures", db_path);
    else
        snprintf(path, sizeof path, "%s", db_path);
    FILE *f = fopen(path, "r");
    if (!f) return;
    char line[1024];
    while (sig_count < MAX_SIGNATURES && fgets(line, sizeof line, f)) {
        line[strcspn(line, "\r\n")] = 0;
        if (!line[0]) continue;
        char *copy = strdup(line);
        char *eq = strchr(copy, '=');
        if (eq) *eq = 0;
        sig_text[sig_count] = copy;
        sig_name[sig_count] = eq ? eq + 1 : copy;
        sig_count++;
    }
    fclose(f);
}

static const char *match_package(const char *package) {
    for (int i = 0; i < sig_count; i++)
        if (strcmp(sig_text[i], package) == 0) return sig_name[i];
    return NULL;
}

static const char *match_file(const char *path) {
    FILE *f = fopen(path, "rb");
    if (!f) return NULL;
    fseek(f, 0, SEEK_END);
    long size = ftell(f);
    fseek(f, 0, SEEK_SET);
    char *data = malloc(size + 1);
    size_t got = fread(data, 1, size, f);
    fclose(f);
    const char *found = NULL;
    for (int i = 0; i < sig_count && !found; i++) {
        size_t n = strlen(sig_text[i]);
        for (size_t at = 0; n && at + n <= got; at++)
            if (memcmp(data + at, sig_text[i], n) == 0) { found = sig_name[i]; break; }
    }
    free(data);
    return found;
}

static jobject installed_packages(JNIEnv *env, jobject context) {
    jclass ctx_class = (*env)->GetObjectClass(env, context);
    jmethodID get_pm = (*env)->GetMethodID(env, ctx_class, "getPackageManager", "()Landroid/content/pm/PackageManager;");
    jobject pm = (*env)->CallObjectMethod(env, context, get_pm);
    jclass pm_class = (*env)->FindClass(env, "android/content/pm/PackageManager");
    jmethodID get_installed = (*env)->GetMethodID(env, pm_class, "getInstalledPackages", "(I)Ljava/util/List;");
    return (*env)->CallObjectMethod(env, pm, get_installed, 0);
}

static int callback(JNIEnv *env, jobject thiz, int event, const char *report) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID cb = (*env)->GetMethodID(env, cls, "callbackEvent", "(IILjava/lang/String;)I");
    jstring text = (*env)->NewStringUTF(env, report);
    int rv = (*env)->CallIntMethod(env, thiz, cb, 0, event, text);
    (*env)->DeleteLocalRef(env, text);
    if ((*env)->ExceptionCheck(env)) return 0;
    return rv;
}

static jstring utf(JNIEnv *env, const char *text) {
    return (*env)->NewStringUTF(env, text ? text : "");
}

#define JNI(ret, name) JNIEXPORT ret JNICALL Java_com_solrelia_smartmedic_core_SmartMedicJni_##name

JNI(void, nativeStrOptionSetup)(JNIEnv *env, jobject thiz, jobject ctx, jstring sig, jstring key, jstring dummy) {
    licensed = 0; /* no licence key can be verified here */
}

JNI(void, nativeSetDbPathReload)(JNIEnv *env, jobject thiz, jobject ctx, jstring path, jstring tmp) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    snprintf(db_path, sizeof db_path, "%s", p);
    (*env)->ReleaseStringUTFChars(env, path, p);
    load_signatures();
}

JNI(void, nativeReload)(JNIEnv *env, jobject thiz) {
    load_signatures();
}

JNI(jstring, nativeLastDbLog)(JNIEnv *env, jobject thiz) {
    char log[4300];
    snprintf(log, sizeof log, "%d signatures from %s", sig_count, db_path);
    return utf(env, log);
}

JNI(void, nativeOptionSetup)(JNIEnv *env, jobject thiz, jobject ctx, jint su_file, jint delay_exit, jint option) {
}

/* Hands the installed packages' names, one a line, to notifyPkgList; answers how many. */
JNI(jint, nativeGetPkgInfo)(JNIEnv *env, jobject thiz, jobject ctx) {
    jobject list = installed_packages(env, ctx);
    jclass list_class = (*env)->FindClass(env, "java/util/List");
    jmethodID size = (*env)->GetMethodID(env, list_class, "size", "()I");
    jmethodID get = (*env)->GetMethodID(env, list_class, "get", "(I)Ljava/lang/Object;");
    jclass info_class = (*env)->FindClass(env, "android/content/pm/PackageInfo");
    jfieldID name_field = (*env)->GetFieldID(env, info_class, "packageName", "Ljava/lang/String;");
    int n = (*env)->CallIntMethod(env, list, size);
    jclass sb_class = (*env)->FindClass(env, "java/lang/StringBuilder");
    jobject sb = (*env)->NewObject(env, sb_class, (*env)->GetMethodID(env, sb_class, "<init>", "()V"));
    jmethodID append = (*env)->GetMethodID(env, sb_class, "append", "(Ljava/lang/String;)Ljava/lang/StringBuilder;");
    for (int i = 0; i < n; i++) {
        jobject info = (*env)->CallObjectMethod(env, list, get, i);
        if (i) (*env)->CallObjectMethod(env, sb, append, utf(env, "\n"));
        (*env)->CallObjectMethod(env, sb, append, (*env)->GetObjectField(env, info, name_field));
    }
    jstring all = (*env)->CallObjectMethod(env, sb, (*env)->GetMethodID(env, sb_class, "toString", "()Ljava/lang/String;"));
    jclass cls = (*env)->GetObjectClass(env, thiz);
    (*env)->CallIntMethod(env, thiz, (*env)->GetMethodID(env, cls, "notifyPkgList", "(Ljava/lang/String;)I"), all);
    return n;
}

/*
 * Scans the installed apps: CB_START with their number, then for each CB_FILE_START with its package and
 * CB_FILE_END with the threat found (empty when clean), then CB_END. Stops when cancelled or when a callback
 * answers 0 (the Java side suppresses its callbacks). Answers how many apps were found.
 */
JNI(jint, nativeCheckAll)(JNIEnv *env, jobject thiz, jobject ctx, jboolean virtual_root, jboolean privacy) {
    cancelled = 0;
    jobject list = installed_packages(env, ctx);
    jclass list_class = (*env)->FindClass(env, "java/util/List");
    jmethodID size = (*env)->GetMethodID(env, list_class, "size", "()I");
    jmethodID get = (*env)->GetMethodID(env, list_class, "get", "(I)Ljava/lang/Object;");
    jclass info_class = (*env)->FindClass(env, "android/content/pm/PackageInfo");
    jfieldID name_field = (*env)->GetFieldID(env, info_class, "packageName", "Ljava/lang/String;");
    int n = (*env)->CallIntMethod(env, list, size);
    int found = 0;
    char count[16];
    snprintf(count, sizeof count, "%d", n);
    if (!callback(env, thiz, CB_START, count)) return 0;
    for (int i = 0; i < n && !cancelled; i++) {
        jobject info = (*env)->CallObjectMethod(env, list, get, i);
        jstring name = (*env)->GetObjectField(env, info, name_field);
        const char *package = (*env)->GetStringUTFChars(env, name, NULL);
        const char *threat = match_package(package);
        int go = callback(env, thiz, CB_FILE_START, package);
        (*env)->ReleaseStringUTFChars(env, name, package);
        if (threat) found++;
        go = callback(env, thiz, CB_FILE_END, threat ? threat : "") && go;
        (*env)->DeleteLocalRef(env, name);
        (*env)->DeleteLocalRef(env, info);
        if (!go) return found;
    }
    callback(env, thiz, CB_END, "");
    return found;
}

JNI(void, nativeCheckCancel)(JNIEnv *env, jobject thiz, jobject ctx) {
    cancelled = 1;
}

JNI(jstring, nativeCheckFile)(JNIEnv *env, jobject thiz, jobject ctx, jstring path) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    const char *threat = match_file(p);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return utf(env, threat);
}

/* Checks each file of the ';'-separated list; answers the first threat found. */
JNI(jstring, nativeCheckFilePath)(JNIEnv *env, jobject thiz, jobject ctx, jstring paths, jstring pre_binary_id) {
    const char *p = (*env)->GetStringUTFChars(env, paths, NULL);
    char *list = strdup(p), *save = NULL;
    (*env)->ReleaseStringUTFChars(env, paths, p);
    const char *threat = NULL;
    for (char *item = strtok_r(list, ";", &save); item && !threat; item = strtok_r(NULL, ";", &save))
        threat = match_file(item);
    jstring result = utf(env, threat);
    free(list);
    return result;
}

JNI(jstring, nativeGetDetectedPkgInfo)(JNIEnv *env, jobject thiz, jobject ctx) {
    return utf(env, "");
}

JNI(jstring, nativeGetSpecialPkgInfo)(JNIEnv *env, jobject thiz, jobject ctx) {
    return utf(env, "");
}

JNI(jstring, nativeCheckRmAllPkg)(JNIEnv *env, jobject thiz, jobject ctx) {
    return utf(env, "");
}

JNI(jstring, nativeCheckRmInternal)(JNIEnv *env, jobject thiz, jobject ctx) {
    return utf(env, "");
}

static const char *su_paths[] = { "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/app/Superuser.apk", NULL };

static const char *find_su(void) {
    for (int i = 0; su_paths[i]; i++)
        if (access(su_paths[i], F_OK) == 0) return su_paths[i];
    return NULL;
}

/* Root check: the path of the first su binary found, empty when there is none. */
JNI(jstring, nativeCheckRoot)(JNIEnv *env, jobject thiz) {
    return utf(env, find_su());
}

JNI(jstring, nativeCheckRoot1)(JNIEnv *env, jobject thiz, jobject ctx, jboolean async) {
    return utf(env, find_su());
}

/* As nativeCheckRoot, with the given files checked too. */
JNI(jstring, nativeCheckRootAndReturnPackage)(JNIEnv *env, jobject thiz, jobject ctx, jboolean async, jobjectArray paths) {
    int n = paths ? (*env)->GetArrayLength(env, paths) : 0;
    for (int i = 0; i < n; i++) {
        jstring item = (*env)->GetObjectArrayElement(env, paths, i);
        if (!item) continue;
        const char *p = (*env)->GetStringUTFChars(env, item, NULL);
        int exists = access(p, F_OK) == 0;
        jstring result = exists ? utf(env, p) : NULL;
        (*env)->ReleaseStringUTFChars(env, item, p);
        if (exists) return result;
    }
    return utf(env, find_su());
}

/* Installed apps that the signature list names, one a line. */
JNI(jstring, nativeGetInstRtApps)(JNIEnv *env, jobject thiz, jobject ctx) {
    jobject list = installed_packages(env, ctx);
    jclass list_class = (*env)->FindClass(env, "java/util/List");
    jmethodID size = (*env)->GetMethodID(env, list_class, "size", "()I");
    jmethodID get = (*env)->GetMethodID(env, list_class, "get", "(I)Ljava/lang/Object;");
    jclass info_class = (*env)->FindClass(env, "android/content/pm/PackageInfo");
    jfieldID name_field = (*env)->GetFieldID(env, info_class, "packageName", "Ljava/lang/String;");
    int n = (*env)->CallIntMethod(env, list, size);
    char out[8192] = "";
    for (int i = 0; i < n; i++) {
        jstring name = (*env)->GetObjectField(env, (*env)->CallObjectMethod(env, list, get, i), name_field);
        const char *package = (*env)->GetStringUTFChars(env, name, NULL);
        if (match_package(package) && strlen(out) + strlen(package) + 2 < sizeof out) {
            if (out[0]) strcat(out, "\n");
            strcat(out, package);
        }
        (*env)->ReleaseStringUTFChars(env, name, package);
    }
    return utf(env, out);
}

JNI(jint, nativeIsWhiteEmDevice)(JNIEnv *env, jobject thiz, jobject ctx) {
    return 0;
}

/* A random key made once per process. */
JNI(jbyteArray, getMasterKey)(JNIEnv *env, jclass cls) {
    static unsigned char key[16];
    static int made;
    if (!made) {
        FILE *f = fopen("/dev/urandom", "rb");
        if (f) { made = fread(key, 1, sizeof key, f) == sizeof key; fclose(f); }
    }
    jbyteArray out = (*env)->NewByteArray(env, sizeof key);
    (*env)->SetByteArrayRegion(env, out, 0, sizeof key, (const jbyte *) key);
    return out;
}
