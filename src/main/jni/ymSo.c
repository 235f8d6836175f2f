#include <jni.h>

/* 隐私协议上报的 AES-128 密钥和向量 */
JNIEXPORT jstring JNICALL Java_com_xm_cmycontrol_utils_JNIUtils_apKey(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "Ym7sDk2aGr9pRt4k");
}

JNIEXPORT jstring JNICALL Java_com_xm_cmycontrol_utils_JNIUtils_apIVKey(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "Ym3iV8qLw5nZc1xe");
}
