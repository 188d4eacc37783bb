/*
 * Stand-in for libhqwxbase.so, the maker's base native library that Edu.init2 loads through
 * SoLoader before the classroom and whiteboard engines. The Java side declares no native methods
 * for it; loading it only has to succeed and report the JNI version it needs.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) {
        return JNI_ERR;
    }
    return JNI_VERSION_1_6;
}
