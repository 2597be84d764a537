/*
 * Stand-in for libsaavi.so, the app's own native library that app.core.NativeSecrets loads
 * (ReLinker "saavi"); its source is not in the checkout. The three externals of
 * org.fenrevio.shruti.saavi.Saavi return empty strings: no key is made, no hidden value is held.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_org_fenrevio_shruti_saavi_Saavi_podhuNative(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL
Java_org_fenrevio_shruti_saavi_Saavi_podhuKadavuNative(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL
Java_org_fenrevio_shruti_saavi_Saavi_podhuUppuNative(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "");
}
