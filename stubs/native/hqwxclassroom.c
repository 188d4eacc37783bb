/*
 * Stand-in for libhqwxclassroom, the maker's native classroom signalling client (not available).
 * It implements the natives of com.zaltenex.classroom.ClassRoomService with no server: each
 * context keeps the room id and app id that init was given, the contexts are kept together so
 * that a room's clients are found across them, and the Java callbacks run at once on the calling
 * thread. A login with a token enters the room: onLogin, then onEnterClassroom with the room id
 * as channel, then onRoomInfoChanged with the live platform ("yylive", the one the media stand-in
 * serves, until the server switches it); an empty token is refused with 1018 (token expired).
 * After each enter and leave, every client logged into that room hears onUserCountChanged with
 * the number logged in there. The server's side is played by the static natives of
 * com.zaltenex.classroom.ClassRoomServer (stubs/java), each reaching every client of a room.
 * Every uid names the user who logged in on that context.
 */
#include "jni_strings.h"
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct classroom classroom;
typedef struct {
    classroom *owner;
} classroom_service;

struct classroom {
    jobject self;
    long long room_id;
    char *app_id, *nick, *platform;
    int logged_in, token_seq;
    classroom_service service;
    classroom *next;
};

/* Every context, newest first. */
static classroom *contexts;

#define CTX ((classroom *) (intptr_t) ctx)

static jbyteArray bytes(JNIEnv *env, const char *s) {
    jsize n = (jsize) strlen(s);
    jbyteArray array = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, array, 0, n, (const jbyte *) s);
    return array;
}

static jmethodID callback(JNIEnv *env, classroom *c, const char *name, const char *sig) {
    jclass cls = (*env)->GetObjectClass(env, c->self);
    jmethodID id = (*env)->GetMethodID(env, cls, name, sig);
    (*env)->DeleteLocalRef(env, cls);
    return id;
}

static char *live_platform(classroom *c) {
    static const char *format = "{\"platform\":\"%s\",\"appid\":\"%s\",\"area\":0,"
            "\"doNotSupportNotice\":\"\\u5f53\\u524d\\u76f4\\u64ad\\u5e73\\u53f0\\u6682\\u4e0d\\u652f\\u6301\"}";
    char *json = malloc(strlen(format) + strlen(c->platform) + strlen(c->app_id) + 1);
    sprintf(json, format, c->platform, c->app_id);
    return json;
}

/*
 * Calls name on every client logged into the room, with the arguments that follow sig. With
 * leave, each client is out of the room after its call.
 */
static void play(JNIEnv *env, long long room_id, int leave, const char *name, const char *sig, ...) {
    classroom *c, *next;
    for (c = contexts; c != NULL && !(*env)->ExceptionCheck(env); c = next) {
        next = c->next;
        if (!c->logged_in || c->room_id != room_id) continue;
        c->logged_in = !leave;
        va_list args;
        va_start(args, sig);
        (*env)->CallVoidMethodV(env, c->self, callback(env, c, name, sig), args);
        va_end(args);
    }
}

static void report_user_count(JNIEnv *env, long long room_id) {
    int count = 0;
    for (classroom *c = contexts; c != NULL; c = c->next) {
        count += c->logged_in && c->room_id == room_id;
    }
    play(env, room_id, 0, "onUserCountChanged", "(I)V", (jint) count);
}

JNIEXPORT jlong JNICALL Java_com_zaltenex_classroom_ClassRoomService_nativeInit(
        JNIEnv *env, jobject self, jlong room_id, jlong lesson_id, jstring log_path, jstring app_id,
        jint org_id, jstring version, jstring sign_key, jstring device_id, jstring mac, jboolean extra) {
    classroom *c = calloc(1, sizeof *c);
    c->self = (*env)->NewGlobalRef(env, self);
    c->room_id = room_id;
    c->app_id = dup_string(env, app_id);
    c->nick = strdup("");
    c->platform = strdup("yylive");
    c->service.owner = c;
    c->next = contexts;
    contexts = c;
    return (jlong) (intptr_t) c;
}

JNIEXPORT void JNICALL Java_com_zaltenex_classroom_ClassRoomService_nativeunInit(JNIEnv *env, jobject self, jlong ctx) {
    classroom **link = &contexts;
    while (*link != CTX) link = &(*link)->next;
    *link = CTX->next;
    (*env)->DeleteGlobalRef(env, CTX->self);
    free(CTX->app_id);
    free(CTX->nick);
    free(CTX->platform);
    free(CTX);
}

JNIEXPORT jlong JNICALL Java_com_zaltenex_classroom_ClassRoomService_nativeGetClassroomService(JNIEnv *env, jobject self, jlong ctx) {
    return (jlong) (intptr_t) &CTX->service;
}

JNIEXPORT jbyteArray JNICALL Java_com_zaltenex_classroom_ClassRoomService_nativeGetRoomName(JNIEnv *env, jobject self, jlong ctx) {
    char name[40];
    if (!CTX->logged_in) return NULL;
    snprintf(name, sizeof name, "Room %lld", CTX->room_id);
    return bytes(env, name);
}

JNIEXPORT void JNICALL Java_com_zaltenex_classroom_ClassRoomService_nativeLogin(
        JNIEnv *env, jobject self, jlong ctx, jstring token, jstring nick, jstring extra) {
    classroom *c = CTX;
    char *t = dup_string(env, token);
    int refused = t[0] == '\0';
    free(t);
    jmethodID on_login = callback(env, c, "onLogin", "(ZI[B)V");
    if (refused) {
        (*env)->CallVoidMethod(env, c->self, on_login, JNI_FALSE, 1018, bytes(env, "token expired"));
        return;
    }
    free(c->nick);
    c->nick = dup_string(env, nick);
    c->logged_in = 1;
    (*env)->CallVoidMethod(env, c->self, on_login, JNI_TRUE, 0, bytes(env, ""));
    if ((*env)->ExceptionCheck(env)) return;
    char channel[24];
    snprintf(channel, sizeof channel, "%lld", c->room_id);
    (*env)->CallVoidMethod(env, c->self, callback(env, c, "onEnterClassroom", "(Z[B)V"), JNI_TRUE, bytes(env, channel));
    if ((*env)->ExceptionCheck(env)) return;
    char *json = live_platform(c);
    (*env)->CallVoidMethod(env, c->self, callback(env, c, "onRoomInfoChanged", "(J[B[B)V"),
            (jlong) c->room_id, bytes(env, c->platform), bytes(env, json));
    free(json);
    if ((*env)->ExceptionCheck(env)) return;
    report_user_count(env, c->room_id);
}

JNIEXPORT void JNICALL Java_com_zaltenex_classroom_ClassRoomService_nativeLogout(JNIEnv *env, jobject self, jlong ctx) {
    if (!CTX->logged_in) return;
    CTX->logged_in = 0;
    (*env)->CallVoidMethod(env, CTX->self, callback(env, CTX, "onLeaveClassroom", "(I)V"), 0);
    if ((*env)->ExceptionCheck(env)) return;
    report_user_count(env, CTX->room_id);
}

JNIEXPORT void JNICALL Java_com_zaltenex_classroom_ClassRoomService_nativeRefreshLiveToke(JNIEnv *env, jobject self, jlong ctx) {
    char token[96];
    snprintf(token, sizeof token, "%.40s:%lld:%d", CTX->app_id, CTX->room_id, ++CTX->token_seq);
    (*env)->CallVoidMethod(env, CTX->self, callback(env, CTX, "onUpdateLiveToken", "([B)V"), bytes(env, token));
}

JNIEXPORT jbyteArray JNICALL Java_com_zaltenex_classroom_ClassRoomService_nativeGetNickName(JNIEnv *env, jobject self, jlong ctx, jlong uid) {
    return CTX->logged_in ? bytes(env, CTX->nick) : NULL;
}

JNIEXPORT jbyteArray JNICALL Java_com_zaltenex_classroom_ClassRoomService_nativeGetCurLivePlatform(JNIEnv *env, jobject self, jlong ctx) {
    char *json = live_platform(CTX);
    jbyteArray array = bytes(env, json);
    free(json);
    return array;
}

/* ClassRoomServer: the server's side, told to every client logged into the room. */

JNIEXPORT void JNICALL Java_com_zaltenex_classroom_ClassRoomServer_kickOut(JNIEnv *env, jclass cls, jlong room_id, jstring reason) {
    char *r = dup_string(env, reason);
    play(env, room_id, 0, "onBekickOut", "([B)V", bytes(env, r));
    free(r);
}

JNIEXPORT void JNICALL Java_com_zaltenex_classroom_ClassRoomServer_loginElsewhere(JNIEnv *env, jclass cls, jlong room_id, jstring message) {
    char *m = dup_string(env, message);
    play(env, room_id, 0, "onBeOther", "([B)V", bytes(env, m));
    free(m);
}

JNIEXPORT void JNICALL Java_com_zaltenex_classroom_ClassRoomServer_expireToken(JNIEnv *env, jclass cls, jlong room_id) {
    play(env, room_id, 0, "onTokenExpire", "()V");
}

JNIEXPORT void JNICALL Java_com_zaltenex_classroom_ClassRoomServer_removeUser(JNIEnv *env, jclass cls, jlong room_id, jint reason) {
    play(env, room_id, 1, "onLeaveClassroom", "(I)V", reason);
}

JNIEXPORT void JNICALL Java_com_zaltenex_classroom_ClassRoomServer_netStatus(JNIEnv *env, jclass cls, jlong room_id, jint status) {
    play(env, room_id, 0, "onNetStatusChanged", "(I)V", status);
}

JNIEXPORT void JNICALL Java_com_zaltenex_classroom_ClassRoomServer_switchPlatform(JNIEnv *env, jclass cls, jlong room_id, jstring platform) {
    classroom *c, *next;
    for (c = contexts; c != NULL && !(*env)->ExceptionCheck(env); c = next) {
        next = c->next;
        if (!c->logged_in || c->room_id != room_id) continue;
        free(c->platform);
        c->platform = dup_string(env, platform);
        char *json = live_platform(c);
        (*env)->CallVoidMethod(env, c->self, callback(env, c, "onRoomInfoChanged", "(J[B[B)V"),
                room_id, bytes(env, c->platform), bytes(env, json));
        free(json);
    }
}
