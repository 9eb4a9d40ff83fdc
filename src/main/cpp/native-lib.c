/* native-lib: gives the app its server's base URL. The address comes from the environment
 * variable SHOOT_MAIN_URL (for example http://127.0.0.1:8080/); the library holds none itself. */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_com_evtazo_shoot_splash_SplashScreenActivity_stringFromJNI(JNIEnv *env, jobject thiz) {
    const char *url = getenv("SHOOT_MAIN_URL");
    return (*env)->NewStringUTF(env, url ? url : "");
}
