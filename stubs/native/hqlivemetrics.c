/*
 * Stand-in for libhqlivemetrics, the maker's native live-class metrics SDK (not available).
 * It implements the natives of com.zaltenex.metrics.HqLiveMetricsManager. Each class instance
 * (handle) keeps its user info, base info and session in C. Instead of uploading, each posted
 * event is appended as one JSON line to events.log in the directory given as the app key at init
 * (Edu passes its metrics directory there); with no such directory the event is dropped.
 * The heartbeat is the number of events posted in the current session.
 */
#include "jni_strings.h"
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/time.h>

typedef struct {
    char session[40];
    int events;
    long long user_id;
    char *app_id, *platform, *app_version, *device_id;
    long long live_id, class_id, room_id, teacher_id, student_id, course_id;
    char *nickname, *avatar, *token;
} live_class;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static char *log_path;
static int session_seq;

static void replace(char **field, char *value) {
    free(*field);
    *field = value;
}

static void new_session(live_class *c) {
    struct timeval tv;
    gettimeofday(&tv, NULL);
    snprintf(c->session, sizeof c->session, "%llx-%d",
             (long long) tv.tv_sec * 1000 + tv.tv_usec / 1000, ++session_seq);
    c->events = 0;
}

static void put_json_string(FILE *f, const char *s) {
    fputc('"', f);
    for (; *s; s++) {
        unsigned char ch = (unsigned char) *s;
        if (ch == '"' || ch == '\\') fprintf(f, "\\%c", ch);
        else if (ch < 0x20) fprintf(f, "\\u%04x", ch);
        else fputc(ch, f);
    }
    fputc('"', f);
}

static void put_java_string(JNIEnv *env, FILE *f, jobject s) {
    if (s == NULL) {
        fputs("null", f);
        return;
    }
    char *chars = dup_string(env, (jstring) s);
    put_json_string(f, chars);
    free(chars);
}

JNIEXPORT jint JNICALL Java_com_zaltenex_metrics_HqLiveMetricsManager__1init(
        JNIEnv *env, jobject self, jstring config_path, jstring app_key, jint channel) {
    char *dir = dup_string(env, app_key);
    pthread_mutex_lock(&lock);
    free(log_path);
    log_path = NULL;
    if (dir[0] != '\0') {
        log_path = malloc(strlen(dir) + sizeof "/events.log");
        sprintf(log_path, "%s/events.log", dir);
    }
    pthread_mutex_unlock(&lock);
    free(dir);
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_zaltenex_metrics_HqLiveMetricsManager__1liveClass(JNIEnv *env, jobject self) {
    live_class *c = calloc(1, sizeof *c);
    c->app_id = strdup(""); c->platform = strdup(""); c->app_version = strdup(""); c->device_id = strdup("");
    c->nickname = strdup(""); c->avatar = strdup(""); c->token = strdup("");
    pthread_mutex_lock(&lock);
    new_session(c);
    pthread_mutex_unlock(&lock);
    return (jlong) (intptr_t) c;
}

JNIEXPORT jint JNICALL Java_com_zaltenex_metrics_HqLiveMetricsManager__1getHeartbeat(JNIEnv *env, jobject self, jlong h) {
    return ((live_class *) (intptr_t) h)->events;
}

JNIEXPORT void JNICALL Java_com_zaltenex_metrics_HqLiveMetricsManager__1setUserInfo(
        JNIEnv *env, jobject self, jlong h, jlong user_id, jstring app_id, jstring platform,
        jstring app_version, jstring device_id) {
    live_class *c = (live_class *) (intptr_t) h;
    pthread_mutex_lock(&lock);
    c->user_id = user_id;
    replace(&c->app_id, dup_string(env, app_id));
    replace(&c->platform, dup_string(env, platform));
    replace(&c->app_version, dup_string(env, app_version));
    replace(&c->device_id, dup_string(env, device_id));
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_zaltenex_metrics_HqLiveMetricsManager__1setBaseInfo(
        JNIEnv *env, jobject self, jlong h, jlong live_id, jlong class_id, jlong room_id,
        jlong teacher_id, jlong student_id, jlong course_id, jstring nickname, jstring avatar,
        jstring token) {
    live_class *c = (live_class *) (intptr_t) h;
    pthread_mutex_lock(&lock);
    c->live_id = live_id; c->class_id = class_id; c->room_id = room_id;
    c->teacher_id = teacher_id; c->student_id = student_id; c->course_id = course_id;
    replace(&c->nickname, dup_string(env, nickname));
    replace(&c->avatar, dup_string(env, avatar));
    replace(&c->token, dup_string(env, token));
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_zaltenex_metrics_HqLiveMetricsManager__1postEvent(
        JNIEnv *env, jobject self, jlong h, jstring module, jstring type, jlong code, jlong ctime,
        jlong duration, jstring context, jobject data) {
    live_class *c = (live_class *) (intptr_t) h;
    pthread_mutex_lock(&lock);
    c->events++;
    FILE *f = log_path == NULL ? NULL : fopen(log_path, "a");
    if (f != NULL) {
        fputs("{\"session\":", f); put_json_string(f, c->session);
        fprintf(f, ",\"user\":{\"userid\":%lld,\"appid\":", c->user_id); put_json_string(f, c->app_id);
        fputs(",\"platform\":", f); put_json_string(f, c->platform);
        fputs(",\"appversion\":", f); put_json_string(f, c->app_version);
        fputs(",\"deviceid\":", f); put_json_string(f, c->device_id);
        fprintf(f, "},\"base\":{\"liveid\":%lld,\"classid\":%lld,\"roomid\":%lld,\"teacherid\":%lld,"
                "\"studentid\":%lld,\"courseid\":%lld,\"nickname\":", c->live_id, c->class_id,
                c->room_id, c->teacher_id, c->student_id, c->course_id);
        put_json_string(f, c->nickname);
        fputs(",\"avatar\":", f); put_json_string(f, c->avatar);
        fputs(",\"token\":", f); put_json_string(f, c->token);
        fputs("},\"module\":", f); put_java_string(env, f, module);
        fputs(",\"type\":", f); put_java_string(env, f, type);
        fprintf(f, ",\"code\":%lld,\"ctime\":%lld,\"duration\":%lld,\"context\":",
                (long long) code, (long long) ctime, (long long) duration);
        put_java_string(env, f, context);
        fputs(",\"data\":{", f);
        if (data != NULL) {
            jclass map = (*env)->GetObjectClass(env, data);
            jobject entries = (*env)->CallObjectMethod(env, data,
                    (*env)->GetMethodID(env, map, "entrySet", "()Ljava/util/Set;"));
            jclass set = (*env)->GetObjectClass(env, entries);
            jobject it = (*env)->CallObjectMethod(env, entries,
                    (*env)->GetMethodID(env, set, "iterator", "()Ljava/util/Iterator;"));
            jclass iter = (*env)->FindClass(env, "java/util/Iterator");
            jclass entry = (*env)->FindClass(env, "java/util/Map$Entry");
            jmethodID has_next = (*env)->GetMethodID(env, iter, "hasNext", "()Z");
            jmethodID next = (*env)->GetMethodID(env, iter, "next", "()Ljava/lang/Object;");
            jmethodID key = (*env)->GetMethodID(env, entry, "getKey", "()Ljava/lang/Object;");
            jmethodID value = (*env)->GetMethodID(env, entry, "getValue", "()Ljava/lang/Object;");
            for (int n = 0; (*env)->CallBooleanMethod(env, it, has_next); n++) {
                jobject e = (*env)->CallObjectMethod(env, it, next);
                jobject k = (*env)->CallObjectMethod(env, e, key);
                jobject v = (*env)->CallObjectMethod(env, e, value);
                if (n > 0) fputc(',', f);
                if (k == NULL) put_json_string(f, "null"); else put_java_string(env, f, k);
                fputc(':', f);
                put_java_string(env, f, v);
                (*env)->DeleteLocalRef(env, e);
                (*env)->DeleteLocalRef(env, k);
                (*env)->DeleteLocalRef(env, v);
            }
        }
        fputs("}}\n", f);
        fclose(f);
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_zaltenex_metrics_HqLiveMetricsManager__1ressetSession(JNIEnv *env, jobject self, jlong h) {
    pthread_mutex_lock(&lock);
    new_session((live_class *) (intptr_t) h);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jstring JNICALL Java_com_zaltenex_metrics_HqLiveMetricsManager__1getSessionId(JNIEnv *env, jobject self, jlong h) {
    char session[40];
    pthread_mutex_lock(&lock);
    strcpy(session, ((live_class *) (intptr_t) h)->session);
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, session);
}
