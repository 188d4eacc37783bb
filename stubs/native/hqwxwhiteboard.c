/*
 * Stand-in for libhqwxwhiteboard.so, the maker's whiteboard engine that Edu.init2 loads through
 * SoLoader. The Java side declares no native methods for it (the whiteboard service stand-in is
 * Java); loading it only has to succeed and report the JNI version it needs.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) {
        return JNI_ERR;
    }
    return JNI_VERSION_1_6;
}
