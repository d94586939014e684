/*
 * Stand-in for the native audio engine libSuperpoweredExample.so that
 * com.pelvevex.activity.MainActivity loads (outside code that cannot be had).
 * It implements exactly the natives that class declares. It does NO effect processing and has
 * no audio output: it opens the file, works out the length of a PCM WAV file, and runs a
 * position clock while "playing" (stopped at the end), reported back through
 * getDuration(ms) once loaded and javaDefineString(positionMs) on updateSeed().
 * SaveRecord (and FrequencyDomain) write the input audio unchanged to the output file.
 * Built by the Maven build with gcc for the machine it runs on (target/native).
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <string.h>
#include <time.h>

static struct {
    int loaded;
    char path[4096];
    long dataOffset;
    long dataSize;
    int channels;
    int bitsPerSample;
    int byteRate;
    int blockAlign;
    int durationMs;
    int playing;
    int anchorPosMs;
    long long anchorTimeMs;
} engine;

static long long nowMs(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (long long) ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

static uint32_t le32(const unsigned char *b) {
    return b[0] | (b[1] << 8) | (b[2] << 16) | ((uint32_t) b[3] << 24);
}

static int le16(const unsigned char *b) {
    return b[0] | (b[1] << 8);
}

/* Reads the RIFF/WAVE header of a PCM file; returns 1 when its length is known. */
static int readWav(FILE *f) {
    unsigned char h[12], c[8], fmt[16];
    long fileSize;
    int haveFmt = 0;
    fseek(f, 0, SEEK_END);
    fileSize = ftell(f);
    fseek(f, 0, SEEK_SET);
    if (fread(h, 1, 12, f) != 12 || memcmp(h, "RIFF", 4) != 0 || memcmp(h + 8, "WAVE", 4) != 0) {
        return 0;
    }
    while (fread(c, 1, 8, f) == 8) {
        uint32_t size = le32(c + 4);
        if (memcmp(c, "fmt ", 4) == 0 && size >= 16) {
            if (fread(fmt, 1, 16, f) != 16) {
                return 0;
            }
            if (le16(fmt) != 1) {
                return 0;
            }
            engine.channels = le16(fmt + 2);
            engine.byteRate = (int) le32(fmt + 8);
            engine.blockAlign = le16(fmt + 12);
            engine.bitsPerSample = le16(fmt + 14);
            haveFmt = engine.byteRate > 0 && engine.blockAlign > 0;
            fseek(f, (long) (size - 16 + (size & 1)), SEEK_CUR);
        } else if (memcmp(c, "data", 4) == 0) {
            if (!haveFmt) {
                return 0;
            }
            engine.dataOffset = ftell(f);
            engine.dataSize = (long) size;
            if (engine.dataSize > fileSize - engine.dataOffset) {
                engine.dataSize = fileSize - engine.dataOffset;
            }
            engine.durationMs = (int) (engine.dataSize * 1000LL / engine.byteRate);
            return 1;
        } else {
            fseek(f, (long) (size + (size & 1)), SEEK_CUR);
        }
    }
    return 0;
}

/* The clock's position; it stops at the end of the file. */
static int positionMs(void) {
    if (engine.playing) {
        long long pos = engine.anchorPosMs + (nowMs() - engine.anchorTimeMs);
        if (pos >= engine.durationMs) {
            engine.playing = 0;
            engine.anchorPosMs = engine.durationMs;
            return engine.durationMs;
        }
        return (int) pos;
    }
    return engine.anchorPosMs;
}

static void copyFile(JNIEnv *env, jstring in, jstring out) {
    const char *inPath = (*env)->GetStringUTFChars(env, in, NULL);
    const char *outPath = (*env)->GetStringUTFChars(env, out, NULL);
    FILE *src = fopen(inPath, "rb");
    if (src != NULL) {
        FILE *dst = fopen(outPath, "wb");
        if (dst != NULL) {
            char buf[65536];
            size_t n;
            while ((n = fread(buf, 1, sizeof buf, src)) > 0) {
                fwrite(buf, 1, n, dst);
            }
            fclose(dst);
        }
        fclose(src);
    }
    (*env)->ReleaseStringUTFChars(env, in, inPath);
    (*env)->ReleaseStringUTFChars(env, out, outPath);
}

JNIEXPORT void JNICALL Java_com_pelvevex_activity_MainActivity_SuperpoweredExample(JNIEnv *env, jobject thiz,
        jint sampleRate, jint bufferSize, jstring path, jfloat tempo, jfloat pitch, jfloat bass, jfloat reverb,
        jfloat treble, jfloat mid, jfloat volume, jfloat state) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f;
    memset(&engine, 0, sizeof engine);
    strncpy(engine.path, p, sizeof engine.path - 1);
    (*env)->ReleaseStringUTFChars(env, path, p);
    f = fopen(engine.path, "rb");
    if (f == NULL) {
        return;
    }
    engine.loaded = readWav(f);
    fclose(f);
    if (engine.loaded) {
        jclass cls = (*env)->GetObjectClass(env, thiz);
        jmethodID getDuration = (*env)->GetMethodID(env, cls, "getDuration", "(I)V");
        (*env)->CallVoidMethod(env, thiz, getDuration, engine.durationMs);
    }
}

/* The effect parameters change nothing here: no effect processing. */
JNIEXPORT void JNICALL Java_com_pelvevex_activity_MainActivity_ChangeState(JNIEnv *env, jobject thiz,
        jfloat tempo, jfloat pitch, jfloat bass, jfloat reverb, jfloat treble, jfloat mid, jfloat volume, jfloat state) {
}

JNIEXPORT void JNICALL Java_com_pelvevex_activity_MainActivity_onPlayPause(JNIEnv *env, jobject thiz, jboolean play) {
    if (!engine.loaded) {
        return;
    }
    if (play && !engine.playing) {
        if (engine.anchorPosMs >= engine.durationMs) {
            engine.anchorPosMs = 0;
        }
        engine.anchorTimeMs = nowMs();
        engine.playing = 1;
    } else if (!play && engine.playing) {
        engine.anchorPosMs = positionMs();
        engine.playing = 0;
    }
}

JNIEXPORT void JNICALL Java_com_pelvevex_activity_MainActivity_onSeed(JNIEnv *env, jobject thiz, jint seek) {
    if (!engine.loaded) {
        return;
    }
    engine.anchorPosMs = seek < 0 ? 0 : (seek > engine.durationMs ? engine.durationMs : seek);
    engine.anchorTimeMs = nowMs();
}

JNIEXPORT void JNICALL Java_com_pelvevex_activity_MainActivity_updateSeed(JNIEnv *env, jobject thiz) {
    jclass cls;
    jmethodID define;
    if (!engine.loaded) {
        return;
    }
    cls = (*env)->GetObjectClass(env, thiz);
    define = (*env)->GetMethodID(env, cls, "javaDefineString", "(I)V");
    (*env)->CallVoidMethod(env, thiz, define, positionMs());
}

JNIEXPORT void JNICALL Java_com_pelvevex_activity_MainActivity_release(JNIEnv *env, jobject thiz) {
    memset(&engine, 0, sizeof engine);
}

/* The 16-bit samples at the current position (empty for other sample sizes). */
JNIEXPORT jshortArray JNICALL Java_com_pelvevex_activity_MainActivity_GetBuffer(JNIEnv *env, jobject thiz) {
    short buf[4096];
    jsize n = 0;
    FILE *f;
    if (engine.loaded && engine.bitsPerSample == 16 && (f = fopen(engine.path, "rb")) != NULL) {
        long offset = (long) ((long long) positionMs() * engine.byteRate / 1000);
        offset -= offset % engine.blockAlign;
        if (offset < engine.dataSize) {
            size_t want = sizeof buf;
            if ((long) want > engine.dataSize - offset) {
                want = (size_t) (engine.dataSize - offset);
            }
            fseek(f, engine.dataOffset + offset, SEEK_SET);
            n = (jsize) (fread(buf, 1, want, f) / 2);
        }
        fclose(f);
    }
    jshortArray result = (*env)->NewShortArray(env, n);
    (*env)->SetShortArrayRegion(env, result, 0, n, buf);
    return result;
}

JNIEXPORT void JNICALL Java_com_pelvevex_activity_MainActivity_FrequencyDomain(JNIEnv *env, jobject thiz,
        jint sampleRate, jint bufferSize, jint length, jfloat tempo, jfloat pitch, jfloat bass, jfloat reverb,
        jfloat treble, jfloat mid, jstring path, jstring saveFile) {
    copyFile(env, path, saveFile);
}

/* FrequencyDomain finishes before it returns: nothing is left to stop. */
JNIEXPORT void JNICALL Java_com_pelvevex_activity_MainActivity_StopDomain(JNIEnv *env, jobject thiz) {
}

JNIEXPORT void JNICALL Java_com_pelvevex_activity_MainActivity_SaveRecord(JNIEnv *env, jobject thiz,
        jstring path, jstring outPath) {
    copyFile(env, path, outPath);
}
