/*
 * Stand-in for libpdnativeoboe.so, the app's own build of libpd on Oboe (ReLinker "pdnativeoboe",
 * loaded through PdConfig's PdBaseLoader); its source is not in the checkout. It holds no libpd and
 * opens no stream:
 * - PdConfig's four externals take the settings and do nothing with them;
 * - the SWIG natives of pd/oboestream/audio_stream_configJNI describe one plain default input and
 *   one plain default output stream: no audio API chosen, no device, no buffers, not in use.
 */
#include <jni.h>
#include <stdint.h>

/* org.fenrevio.common.audio.pd.PdConfig */

JNIEXPORT void JNICALL
Java_org_fenrevio_common_audio_pd_PdConfig_usePoolStream(JNIEnv *env, jobject self, jboolean requested)
{
}

JNIEXPORT void JNICALL
Java_org_fenrevio_common_audio_pd_PdConfig_setInputAudioApi(JNIEnv *env, jobject self, jint requested)
{
}

JNIEXPORT void JNICALL
Java_org_fenrevio_common_audio_pd_PdConfig_setOutputAudioApi(JNIEnv *env, jobject self, jint requested)
{
}

JNIEXPORT void JNICALL
Java_org_fenrevio_common_audio_pd_PdConfig_setInputPreset(JNIEnv *env, jobject self, jint preset)
{
}

/* org.fenrevio.common.audio.pd.oboestream.audio_stream_configJNI */

/* Values as the Java enums read them: AudioApi.Unspecified = 0, Direction.Output = 0 and
 * Input = 1, InputPreset.VoiceRecognition = 6. Device id 0 is "no device". */
enum { API_UNSPECIFIED = 0, DIRECTION_OUTPUT = 0, DIRECTION_INPUT = 1, PRESET_VOICE_RECOGNITION = 6 };

typedef struct {
    int audioApi;
    int bufferCapacityInFrames;
    int bufferSizeInFrames;
    int deviceId;
    int direction;
    int framesPerBurst;
    int framesPerCallback;
    jboolean inUse;
} AudioStreamConfig;

typedef struct {
    AudioStreamConfig base;
    int inputPreset;
} InputStreamConfig;

typedef struct {
    AudioStreamConfig base;
} OutputStreamConfig;

/* The two instances getInstance hands out; the Java wrappers of them are not owned. */
static InputStreamConfig inputInstance = {
    { API_UNSPECIFIED, 0, 0, 0, DIRECTION_INPUT, 0, 0, JNI_FALSE }, PRESET_VOICE_RECOGNITION
};
static OutputStreamConfig outputInstance = {
    { API_UNSPECIFIED, 0, 0, 0, DIRECTION_OUTPUT, 0, 0, JNI_FALSE }
};

#define HANDLE(p) ((jlong)(intptr_t)(p))
#define POINTER(type, h) ((type *)(intptr_t)(h))

/* A released wrapper passes 0; that is refused with a NullPointerException instead of a crash. */
static AudioStreamConfig *config(JNIEnv *env, jlong ptr)
{
    if (ptr == 0) {
        jclass npe = (*env)->FindClass(env, "java/lang/NullPointerException");
        if (npe != NULL) (*env)->ThrowNew(env, npe, "released AudioStreamConfig");
        return NULL;
    }
    return POINTER(AudioStreamConfig, ptr);
}

#define GETTER(field, jtype) \
JNIEXPORT jtype JNICALL \
Java_org_fenrevio_common_audio_pd_oboestream_audio_1stream_1configJNI_AudioStreamConfig_1##field##_1get( \
        JNIEnv *env, jclass cls, jlong ptr, jobject wrapper) \
{ \
    AudioStreamConfig *c = config(env, ptr); \
    return c == NULL ? 0 : (jtype) c->field; \
}

GETTER(audioApi, jint)
GETTER(bufferCapacityInFrames, jint)
GETTER(bufferSizeInFrames, jint)
GETTER(deviceId, jint)
GETTER(direction, jint)
GETTER(framesPerBurst, jint)
GETTER(framesPerCallback, jint)
GETTER(inUse, jboolean)

JNIEXPORT jlong JNICALL
Java_org_fenrevio_common_audio_pd_oboestream_audio_1stream_1configJNI_InputStreamConfig_1SWIGUpcast(
        JNIEnv *env, jclass cls, jlong ptr)
{
    return ptr == 0 ? 0 : HANDLE(&POINTER(InputStreamConfig, ptr)->base);
}

JNIEXPORT jlong JNICALL
Java_org_fenrevio_common_audio_pd_oboestream_audio_1stream_1configJNI_InputStreamConfig_1getInstance(
        JNIEnv *env, jclass cls)
{
    return HANDLE(&inputInstance);
}

JNIEXPORT jint JNICALL
Java_org_fenrevio_common_audio_pd_oboestream_audio_1stream_1configJNI_InputStreamConfig_1inputPreset_1get(
        JNIEnv *env, jclass cls, jlong ptr, jobject wrapper)
{
    if (config(env, ptr) == NULL) return 0;
    return POINTER(InputStreamConfig, ptr)->inputPreset;
}

JNIEXPORT jlong JNICALL
Java_org_fenrevio_common_audio_pd_oboestream_audio_1stream_1configJNI_OutputStreamConfig_1SWIGUpcast(
        JNIEnv *env, jclass cls, jlong ptr)
{
    return ptr == 0 ? 0 : HANDLE(&POINTER(OutputStreamConfig, ptr)->base);
}

JNIEXPORT jlong JNICALL
Java_org_fenrevio_common_audio_pd_oboestream_audio_1stream_1configJNI_OutputStreamConfig_1getInstance(
        JNIEnv *env, jclass cls)
{
    return HANDLE(&outputInstance);
}

/* Only the two static instances exist and their wrappers are not owned, so nothing is freed. */
JNIEXPORT void JNICALL
Java_org_fenrevio_common_audio_pd_oboestream_audio_1stream_1configJNI_delete_1AudioStreamConfig(
        JNIEnv *env, jclass cls, jlong ptr)
{
}

JNIEXPORT void JNICALL
Java_org_fenrevio_common_audio_pd_oboestream_audio_1stream_1configJNI_delete_1InputStreamConfig(
        JNIEnv *env, jclass cls, jlong ptr)
{
}

JNIEXPORT void JNICALL
Java_org_fenrevio_common_audio_pd_oboestream_audio_1stream_1configJNI_delete_1OutputStreamConfig(
        JNIEnv *env, jclass cls, jlong ptr)
{
}
