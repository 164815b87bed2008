/*
 * Stand-in for the native library rtmp_audio (System.loadLibrary("rtmp_audio")) behind
 * com.xl.rtmpaudio.RtmpPlayer and com.xl.rtmpaudio.RtmpPublisher; the original library is not
 * served by any registry. It has no audio device and no RTMP stream: it checks the url, keeps the
 * play/publish state of each instance and reports it back through the classes' onEventCallback(int)
 * (0 stopped, 1 preparing, 2 playing/publishing, 3 stopping), so starting and stopping behave as
 * with the real library, only silently.
 *
 * RtmpPlayer.startReceiveData(url) runs on the player's own thread: a bad url reports 0 at once;
 * otherwise it reports 2 and then blocks while the Java field canPlay stays 1, reporting 0 when
 * stop() clears it.
 * RtmpPublisher: initNative() sets up the instance, openPublisher(url) starts a publishing thread
 * that reports 2 (or 0 for a bad url), closePublisher() asks it to end, after which it reports 0;
 * the Java side then calls deinit(), which releases the instance.
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define POLL_NS (20 * 1000 * 1000L)
#define MAX_PUBLISHERS 16

static JavaVM *g_vm;

static void sleep_poll(void) {
    struct timespec ts = {0, POLL_NS};
    nanosleep(&ts, NULL);
}

/* An rtmp:// (or rtmps/rtmpt) url with a host part. */
static int valid_url(const char *url) {
    const char *host;
    if (url == NULL) {
        return 0;
    }
    if (strncmp(url, "rtmp://", 7) == 0) {
        host = url + 7;
    } else if (strncmp(url, "rtmps://", 8) == 0 || strncmp(url, "rtmpt://", 8) == 0) {
        host = url + 8;
    } else {
        return 0;
    }
    return *host != '\0' && *host != '/' && *host != ':';
}

static int url_ok(JNIEnv *env, jstring jurl) {
    const char *url;
    int ok;
    if (jurl == NULL) {
        return 0;
    }
    url = (*env)->GetStringUTFChars(env, jurl, NULL);
    if (url == NULL) {
        return 0;
    }
    ok = valid_url(url);
    (*env)->ReleaseStringUTFChars(env, jurl, url);
    return ok;
}

/* Calls obj.onEventCallback(state); returns 0 when the Java side threw. */
static int report(JNIEnv *env, jobject obj, int state) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID cb = (*env)->GetMethodID(env, cls, "onEventCallback", "(I)V");
    (*env)->DeleteLocalRef(env, cls);
    if (cb == NULL) {
        return 0;
    }
    (*env)->CallVoidMethod(env, obj, cb, (jint) state);
    return !(*env)->ExceptionCheck(env);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) reserved;
    g_vm = vm;
    return JNI_VERSION_1_6;
}

/* ---------------------------------------------------------------- RtmpPlayer */

JNIEXPORT void JNICALL Java_com_xl_rtmpaudio_RtmpPlayer_startReceiveData(JNIEnv *env, jobject thiz, jstring jurl) {
    jclass cls;
    jfieldID canPlay;

    if (!url_ok(env, jurl)) {
        report(env, thiz, 0);
        return;
    }
    cls = (*env)->GetObjectClass(env, thiz);
    canPlay = (*env)->GetFieldID(env, cls, "canPlay", "I");
    (*env)->DeleteLocalRef(env, cls);
    if (canPlay == NULL) {
        return;
    }
    /* stop() may already have come before this thread got here. */
    if ((*env)->GetIntField(env, thiz, canPlay) == 1) {
        if (!report(env, thiz, 2)) {
            return;
        }
        while ((*env)->GetIntField(env, thiz, canPlay) == 1) {
            sleep_poll();
        }
    }
    report(env, thiz, 0);
}

/* ------------------------------------------------------------- RtmpPublisher */

typedef struct session {
    jobject obj;            /* global ref to the publisher, for the thread's callbacks */
    char *url;
    volatile int stop;
} session;

typedef struct slot {
    jobject obj;            /* global ref identifying the instance; NULL when free */
    session *running;       /* the publishing session, NULL when none */
} slot;

static slot g_slots[MAX_PUBLISHERS];
static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;

/* Caller holds g_lock. */
static slot *find_slot(JNIEnv *env, jobject thiz, int create) {
    int i;
    for (i = 0; i < MAX_PUBLISHERS; i++) {
        if (g_slots[i].obj != NULL && (*env)->IsSameObject(env, g_slots[i].obj, thiz)) {
            return &g_slots[i];
        }
    }
    if (!create) {
        return NULL;
    }
    for (i = 0; i < MAX_PUBLISHERS; i++) {
        if (g_slots[i].obj == NULL) {
            g_slots[i].obj = (*env)->NewGlobalRef(env, thiz);
            g_slots[i].running = NULL;
            return &g_slots[i];
        }
    }
    return NULL;
}

static void *publish_thread(void *arg) {
    session *s = (session *) arg;
    JNIEnv *env = NULL;
    int i;

    if ((*g_vm)->AttachCurrentThread(g_vm, (void **) &env, NULL) != JNI_OK) {
        return NULL;
    }
    if (valid_url(s->url) && !s->stop) {
        if (report(env, s->obj, 2)) {
            while (!s->stop) {
                sleep_poll();
            }
        } else {
            (*env)->ExceptionDescribe(env);
            (*env)->ExceptionClear(env);
        }
    }

    /* The instance no longer has a running session once 0 is reported. */
    pthread_mutex_lock(&g_lock);
    for (i = 0; i < MAX_PUBLISHERS; i++) {
        if (g_slots[i].running == s) {
            g_slots[i].running = NULL;
        }
    }
    pthread_mutex_unlock(&g_lock);

    if (!report(env, s->obj, 0)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
    (*env)->DeleteGlobalRef(env, s->obj);
    free(s->url);
    free(s);
    (*g_vm)->DetachCurrentThread(g_vm);
    return NULL;
}

JNIEXPORT void JNICALL Java_com_xl_rtmpaudio_RtmpPublisher_initNative(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&g_lock);
    find_slot(env, thiz, 1);
    pthread_mutex_unlock(&g_lock);
}

JNIEXPORT void JNICALL Java_com_xl_rtmpaudio_RtmpPublisher_openPublisher(JNIEnv *env, jobject thiz, jstring jurl) {
    slot *sl;
    session *s;
    pthread_t tid;
    pthread_attr_t attr;
    const char *url = NULL;

    pthread_mutex_lock(&g_lock);
    sl = find_slot(env, thiz, 1);
    if (sl == NULL || sl->running != NULL) {
        /* No room for another instance, or already publishing: nothing new to start. */
        pthread_mutex_unlock(&g_lock);
        return;
    }
    s = (session *) calloc(1, sizeof(session));
    if (s == NULL) {
        pthread_mutex_unlock(&g_lock);
        return;
    }
    s->obj = (*env)->NewGlobalRef(env, thiz);
    if (jurl != NULL) {
        url = (*env)->GetStringUTFChars(env, jurl, NULL);
    }
    s->url = url != NULL ? strdup(url) : NULL;
    if (url != NULL) {
        (*env)->ReleaseStringUTFChars(env, jurl, url);
    }
    sl->running = s;

    pthread_attr_init(&attr);
    pthread_attr_setdetachstate(&attr, PTHREAD_CREATE_DETACHED);
    if (pthread_create(&tid, &attr, publish_thread, s) != 0) {
        sl->running = NULL;
        pthread_mutex_unlock(&g_lock);
        pthread_attr_destroy(&attr);
        (*env)->DeleteGlobalRef(env, s->obj);
        free(s->url);
        free(s);
        report(env, thiz, 0);
        return;
    }
    pthread_attr_destroy(&attr);
    pthread_mutex_unlock(&g_lock);
}

JNIEXPORT void JNICALL Java_com_xl_rtmpaudio_RtmpPublisher_closePublisher(JNIEnv *env, jobject thiz) {
    slot *sl;
    pthread_mutex_lock(&g_lock);
    sl = find_slot(env, thiz, 0);
    if (sl != NULL && sl->running != NULL) {
        sl->running->stop = 1;
    }
    pthread_mutex_unlock(&g_lock);
}

JNIEXPORT void JNICALL Java_com_xl_rtmpaudio_RtmpPublisher_deinit(JNIEnv *env, jobject thiz) {
    slot *sl;
    pthread_mutex_lock(&g_lock);
    sl = find_slot(env, thiz, 0);
    if (sl != NULL) {
        if (sl->running != NULL) {
            /* Released while still publishing: the session ends on its own. */
            sl->running->stop = 1;
            sl->running = NULL;
        }
        (*env)->DeleteGlobalRef(env, sl->obj);
        sl->obj = NULL;
    }
    pthread_mutex_unlock(&g_lock);
}
