/* Engine stand-in for libcocos2dcpp, the game's native library: the Cocos2d-x engine and the game's C++ code
 * are not rebuilt here. Each of naomic's native calls is printed as one line on Java's System.out. */
#include <jni.h>
#include <stdio.h>

static void println(JNIEnv *env, const char *line)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, system, outField);
    jmethodID printlnMethod = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, printlnMethod, (*env)->NewStringUTF(env, line));
}

static void printString(JNIEnv *env, const char *name, jstring value)
{
    char line[256];
    const char *chars = value ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
    snprintf(line, sizeof line, "cocos2dcpp: %s(%s)", name, chars ? chars : "null");
    if (chars)
        (*env)->ReleaseStringUTFChars(env, value, chars);
    println(env, line);
}

JNIEXPORT void JNICALL Java_com_norsalio_ginga_naomic_GetUUID(JNIEnv *env, jclass cls, jstring uuid)
{
    printString(env, "GetUUID", uuid);
}

JNIEXPORT void JNICALL Java_com_norsalio_ginga_naomic_GetLanguage(JNIEnv *env, jclass cls, jstring name)
{
    printString(env, "GetLanguage", name);
}

JNIEXPORT void JNICALL Java_com_norsalio_ginga_naomic_Purchases(JNIEnv *env, jclass cls, jint iIndex)
{
    char line[64];
    snprintf(line, sizeof line, "cocos2dcpp: Purchases(%d)", (int) iIndex);
    println(env, line);
}
