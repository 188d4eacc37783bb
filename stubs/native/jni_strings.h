/* Helper shared by the native stand-ins in this folder: a malloc'd C copy of a Java string. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

/* A null string gives "". The caller frees the copy. */
static char *dup_string(JNIEnv *env, jstring s) {
    if (s == NULL) return strdup("");
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return copy;
}
