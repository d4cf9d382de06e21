/*
 * taiko-native: the project's audio engine behind taiko.virtual.instrument.SoundPlayUtils.
 *
 * It keeps the loaded samples (copied PCM), a fixed pool of voices that are mixed together,
 * a global volume, and a step sequencer (rows x steps pattern, one sample per row, 16th-note
 * steps at the given bpm) that fires its rows' samples from inside the mixer, sample-accurately.
 *
 * Only the audio-device output is a stand-in: there is no sound device here, so instead of an
 * Oboe stream a background pthread renders the mix in real time (paced by CLOCK_MONOTONIC at
 * OUT_RATE frames per second) into a stereo ring buffer in memory. Everything else is the
 * real engine. Plain C99 + pthreads, only <jni.h>; all state is guarded by one mutex.
 *
 * Build: gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *            -o libtaiko-native.so src/main/cpp/taiko_native.c -lpthread -lm
 */
#define _POSIX_C_SOURCE 200809L

#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define MAX_SAMPLES 32
#define MAX_VOICES 32
#define MAX_ROWS 32
#define MAX_STEPS 256
#define OUT_RATE 48000
#define OUT_CHANNELS 2
#define BLOCK_FRAMES 240          /* 5 ms per render block */
#define RING_FRAMES OUT_RATE      /* one second of rendered output is kept */
#define STEPS_PER_BEAT 4          /* 16th notes */

typedef struct {
    float *data;     /* interleaved, frames * channels */
    int frames;
    int channels;
    int rate;
} Sample;

typedef struct {
    int active;
    int sample;
    double pos;      /* position in source frames */
    double inc;      /* source frames per output frame */
    float gain;
    unsigned long long serial; /* start order, for stealing the oldest voice */
} Voice;

static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;

static Sample g_samples[MAX_SAMPLES];
static Voice g_voices[MAX_VOICES];
static float g_global_volume = 1.0f;

/* counters */
static unsigned long long g_voice_serial;
static long long g_voices_started;
static long long g_voices_stolen;
static long long g_plays;
static long long g_plays_ignored;
static int g_last_played = -1;
static long long g_play_counts[MAX_SAMPLES];
static long long g_seq_hits;
static int g_seq_last = -1;

/* output stand-in */
static pthread_t g_thread;
static int g_thread_running;
static int g_stop_requested;
static int g_opens;
static long long g_frames_rendered;
static float g_ring[RING_FRAMES * OUT_CHANNELS];
static int g_ring_pos;
static float g_peak;             /* peak of the last rendered block */
static long long g_clipped;

/* sequencer */
static int *g_pattern;           /* rows x steps, row-major: pattern[row * steps + step] */
static int g_seq_rows;
static int g_seq_steps;
static float g_seq_bpm = 120.0f;
static int g_row_sample[MAX_ROWS];
static int g_row_sample_init;
static int g_seq_running;
static int g_seq_step = -1;      /* step last fired, -1 when stopped */
static double g_seq_countdown;   /* output frames until the next step fires */

/* ---- engine core (call with g_lock held) ---- */

static void init_row_samples_locked(void)
{
    if (g_row_sample_init) return;
    /* Until seqSetRowSampleNative says otherwise, row r plays sample r. */
    for (int r = 0; r < MAX_ROWS; r++) g_row_sample[r] = r < MAX_SAMPLES ? r : -1;
    g_row_sample_init = 1;
}

static double step_frames_locked(void)
{
    float bpm = g_seq_bpm > 0.0f ? g_seq_bpm : 120.0f;
    return (double)OUT_RATE * 60.0 / (double)bpm / STEPS_PER_BEAT;
}

/* Starts a voice; returns 1 if started. */
static int start_voice_locked(int index, float gain)
{
    if (index < 0 || index >= MAX_SAMPLES || g_samples[index].data == NULL) return 0;
    if (!(gain >= 0.0f)) gain = 0.0f; /* also catches NaN */
    if (gain > 4.0f) gain = 4.0f;
    int slot = -1;
    for (int i = 0; i < MAX_VOICES; i++) {
        if (!g_voices[i].active) { slot = i; break; }
    }
    if (slot < 0) {
        /* pool full: steal the oldest voice */
        slot = 0;
        for (int i = 1; i < MAX_VOICES; i++)
            if (g_voices[i].serial < g_voices[slot].serial) slot = i;
        g_voices_stolen++;
    }
    Voice *v = &g_voices[slot];
    v->active = 1;
    v->sample = index;
    v->pos = 0.0;
    v->inc = (double)g_samples[index].rate / (double)OUT_RATE;
    v->gain = gain;
    v->serial = ++g_voice_serial;
    g_voices_started++;
    return 1;
}

static int active_voices_locked(void)
{
    int n = 0;
    for (int i = 0; i < MAX_VOICES; i++) n += g_voices[i].active;
    return n;
}

static void seq_fire_step_locked(int step)
{
    if (g_pattern == NULL || step < 0 || step >= g_seq_steps) return;
    for (int r = 0; r < g_seq_rows; r++) {
        if (g_pattern[r * g_seq_steps + step] == 0) continue;
        int s = r < MAX_ROWS ? g_row_sample[r] : -1;
        if (start_voice_locked(s, 1.0f)) {
            g_seq_hits++;
            g_seq_last = s;
        }
    }
}

/* Renders frames into out (interleaved stereo), advancing the sequencer. */
static void render_locked(float *out, int frames)
{
    float peak = 0.0f;
    for (int f = 0; f < frames; f++) {
        if (g_seq_running && g_seq_steps > 0) {
            while (g_seq_countdown <= 0.0) {
                g_seq_step = (g_seq_step + 1) % g_seq_steps;
                seq_fire_step_locked(g_seq_step);
                g_seq_countdown += step_frames_locked();
            }
            g_seq_countdown -= 1.0;
        }
        float l = 0.0f, r = 0.0f;
        for (int i = 0; i < MAX_VOICES; i++) {
            Voice *v = &g_voices[i];
            if (!v->active) continue;
            const Sample *s = &g_samples[v->sample];
            int i0 = (int)v->pos;
            if (s->data == NULL || i0 >= s->frames) { v->active = 0; continue; }
            float frac = (float)(v->pos - i0);
            int i1 = i0 + 1 < s->frames ? i0 + 1 : i0;
            const float *a = s->data + (size_t)i0 * s->channels;
            const float *b = s->data + (size_t)i1 * s->channels;
            float sl = a[0] + (b[0] - a[0]) * frac;
            float sr = sl;
            if (s->channels >= 2) sr = a[1] + (b[1] - a[1]) * frac;
            l += sl * v->gain;
            r += sr * v->gain;
            v->pos += v->inc;
            if ((int)v->pos >= s->frames) v->active = 0;
        }
        l *= g_global_volume;
        r *= g_global_volume;
        if (l > 1.0f) { l = 1.0f; g_clipped++; } else if (l < -1.0f) { l = -1.0f; g_clipped++; }
        if (r > 1.0f) { r = 1.0f; g_clipped++; } else if (r < -1.0f) { r = -1.0f; g_clipped++; }
        out[f * 2] = l;
        out[f * 2 + 1] = r;
        if (fabsf(l) > peak) peak = fabsf(l);
        if (fabsf(r) > peak) peak = fabsf(r);
    }
    g_peak = peak;
    g_frames_rendered += frames;
}

/* ---- output stand-in: real-time render thread writing into the ring buffer ---- */

static void timespec_add_ns(struct timespec *t, long long ns)
{
    long long total = (long long)t->tv_nsec + ns;
    t->tv_sec += (time_t)(total / 1000000000LL);
    t->tv_nsec = (long)(total % 1000000000LL);
}

static long long timespec_diff_ns(const struct timespec *a, const struct timespec *b)
{
    return (long long)(a->tv_sec - b->tv_sec) * 1000000000LL + (a->tv_nsec - b->tv_nsec);
}

static void *render_thread(void *arg)
{
    (void)arg;
    float block[BLOCK_FRAMES * OUT_CHANNELS];
    const long long block_ns = (long long)BLOCK_FRAMES * 1000000000LL / OUT_RATE;
    struct timespec deadline;
    clock_gettime(CLOCK_MONOTONIC, &deadline);
    for (;;) {
        pthread_mutex_lock(&g_lock);
        if (g_stop_requested) { pthread_mutex_unlock(&g_lock); break; }
        render_locked(block, BLOCK_FRAMES);
        for (int f = 0; f < BLOCK_FRAMES; f++) {
            g_ring[g_ring_pos * 2] = block[f * 2];
            g_ring[g_ring_pos * 2 + 1] = block[f * 2 + 1];
            g_ring_pos = (g_ring_pos + 1) % RING_FRAMES;
        }
        pthread_mutex_unlock(&g_lock);

        timespec_add_ns(&deadline, block_ns);
        struct timespec now;
        clock_gettime(CLOCK_MONOTONIC, &now);
        /* If we fell far behind (e.g. the process was suspended), resync instead of bursting. */
        if (timespec_diff_ns(&now, &deadline) > 100000000LL) deadline = now;
        while (clock_nanosleep(CLOCK_MONOTONIC, TIMER_ABSTIME, &deadline, NULL) != 0) {
            /* interrupted by a signal: sleep again until the deadline */
        }
    }
    return NULL;
}

/* Stops the render thread if running. Call WITHOUT g_lock held. */
static void output_close(void)
{
    pthread_t t;
    int running;
    pthread_mutex_lock(&g_lock);
    running = g_thread_running;
    t = g_thread;
    if (running) g_stop_requested = 1;
    pthread_mutex_unlock(&g_lock);
    if (!running) return;
    pthread_join(t, NULL);
    pthread_mutex_lock(&g_lock);
    g_thread_running = 0;
    g_stop_requested = 0;
    pthread_mutex_unlock(&g_lock);
}

/* Starts the render thread if not running. Call WITHOUT g_lock held. Returns 1 if running. */
static int output_open(void)
{
    int ok;
    pthread_mutex_lock(&g_lock);
    if (g_thread_running) {
        ok = 1;
    } else {
        g_stop_requested = 0;
        ok = pthread_create(&g_thread, NULL, render_thread, NULL) == 0;
        g_thread_running = ok;
        if (ok) g_opens++;
    }
    pthread_mutex_unlock(&g_lock);
    return ok;
}

/* ---- JNI: private final (instance) natives of taiko.virtual.instrument.SoundPlayUtils ---- */

JNIEXPORT void JNICALL
Java_taiko_virtual_instrument_SoundPlayUtils_loadSampleNative(JNIEnv *env, jobject self,
        jint index, jfloatArray pcm, jint channels, jint sampleRate)
{
    (void)self;
    if (pcm == NULL || index < 0 || index >= MAX_SAMPLES || channels < 1 || sampleRate <= 0)
        return;
    jsize len = (*env)->GetArrayLength(env, pcm);
    int frames = len / channels;
    float *copy = NULL;
    if (frames > 0) {
        copy = (float *)malloc((size_t)frames * (size_t)channels * sizeof(float));
        if (copy == NULL) return;
        (*env)->GetFloatArrayRegion(env, pcm, 0, frames * channels, copy);
        if ((*env)->ExceptionCheck(env)) { free(copy); return; }
    }
    float *old;
    pthread_mutex_lock(&g_lock);
    /* Voices still playing the previous content of this slot are stopped. */
    for (int i = 0; i < MAX_VOICES; i++)
        if (g_voices[i].active && g_voices[i].sample == index) g_voices[i].active = 0;
    old = g_samples[index].data;
    g_samples[index].data = copy;
    g_samples[index].frames = copy ? frames : 0;
    g_samples[index].channels = channels;
    g_samples[index].rate = sampleRate;
    pthread_mutex_unlock(&g_lock);
    free(old);
}

JNIEXPORT void JNICALL
Java_taiko_virtual_instrument_SoundPlayUtils_playNative(JNIEnv *env, jobject self,
        jint index, jfloat volume)
{
    (void)env; (void)self;
    pthread_mutex_lock(&g_lock);
    if (start_voice_locked(index, volume)) {
        g_plays++;
        g_last_played = index;
        g_play_counts[index]++;
    } else {
        g_plays_ignored++;
    }
    pthread_mutex_unlock(&g_lock);
}

JNIEXPORT void JNICALL
Java_taiko_virtual_instrument_SoundPlayUtils_setGlobalVolumeNative(JNIEnv *env, jobject self,
        jfloat volume)
{
    (void)env; (void)self;
    if (!(volume >= 0.0f)) volume = 0.0f;
    if (volume > 1.0f) volume = 1.0f;
    pthread_mutex_lock(&g_lock);
    g_global_volume = volume;
    pthread_mutex_unlock(&g_lock);
}

/* Opens (or, if already open, reopens) the output, as after an audio-device change. */
JNIEXPORT jboolean JNICALL
Java_taiko_virtual_instrument_SoundPlayUtils_initOboe(JNIEnv *env, jobject self)
{
    (void)env; (void)self;
    output_close();
    return output_open() ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_taiko_virtual_instrument_SoundPlayUtils_isOboeInitialized(JNIEnv *env, jobject self)
{
    (void)env; (void)self;
    int running;
    pthread_mutex_lock(&g_lock);
    running = g_thread_running && !g_stop_requested;
    pthread_mutex_unlock(&g_lock);
    return running ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jstring JNICALL
Java_taiko_virtual_instrument_SoundPlayUtils_getDiagnostics(JNIEnv *env, jobject self)
{
    (void)self;
    char buf[4096];
    size_t n = 0;
    pthread_mutex_lock(&g_lock);
    int loaded = 0;
    for (int i = 0; i < MAX_SAMPLES; i++) loaded += g_samples[i].data != NULL;
    n += (size_t)snprintf(buf + n, sizeof buf - n,
        "taiko-native output=memory init=%d opens=%d rate=%d channels=%d rendered=%lld"
        " samples=%d voices=%d/%d started=%lld stolen=%lld plays=%lld last=%d ignored=%lld"
        " volume=%.3f peak=%.4f clipped=%lld seq=%s step=%d steps=%d rows=%d bpm=%.1f"
        " seqhits=%lld seqlast=%d counts=",
        g_thread_running && !g_stop_requested, g_opens, OUT_RATE, OUT_CHANNELS,
        g_frames_rendered, loaded, active_voices_locked(), MAX_VOICES, g_voices_started,
        g_voices_stolen, g_plays, g_last_played, g_plays_ignored, g_global_volume, g_peak,
        g_clipped, g_seq_running ? "running" : "stopped", g_seq_running ? g_seq_step : -1,
        g_seq_steps, g_seq_rows, g_seq_bpm, g_seq_hits, g_seq_last);
    int first = 1;
    for (int i = 0; i < MAX_SAMPLES && n < sizeof buf - 32; i++) {
        if (g_samples[i].data == NULL && g_play_counts[i] == 0) continue;
        n += (size_t)snprintf(buf + n, sizeof buf - n, "%s%d:%lld", first ? "" : ",", i,
                              g_play_counts[i]);
        first = 0;
    }
    if (first && n < sizeof buf - 2) n += (size_t)snprintf(buf + n, sizeof buf - n, "-");
    pthread_mutex_unlock(&g_lock);
    return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT void JNICALL
Java_taiko_virtual_instrument_SoundPlayUtils_seqSetPatternNative(JNIEnv *env, jobject self,
        jintArray pattern, jint steps, jfloat bpm)
{
    (void)self;
    int *copy = NULL;
    int rows = 0;
    if (pattern != NULL && steps > 0) {
        if (steps > MAX_STEPS) steps = MAX_STEPS;
        jsize len = (*env)->GetArrayLength(env, pattern);
        rows = len / steps;
        if (rows > MAX_ROWS) rows = MAX_ROWS;
        if (rows > 0) {
            copy = (int *)malloc((size_t)rows * (size_t)steps * sizeof(int));
            if (copy == NULL) return;
            (*env)->GetIntArrayRegion(env, pattern, 0, rows * steps, (jint *)copy);
            if ((*env)->ExceptionCheck(env)) { free(copy); return; }
        }
    }
    int *old;
    pthread_mutex_lock(&g_lock);
    init_row_samples_locked();
    old = g_pattern;
    g_pattern = copy;
    g_seq_rows = copy ? rows : 0;
    g_seq_steps = copy ? steps : 0;
    if (bpm > 0.0f && bpm <= 1000.0f) g_seq_bpm = bpm;
    if (g_seq_steps > 0 && g_seq_step >= g_seq_steps) g_seq_step %= g_seq_steps;
    if (g_seq_countdown > step_frames_locked()) g_seq_countdown = step_frames_locked();
    pthread_mutex_unlock(&g_lock);
    free(old);
}

JNIEXPORT void JNICALL
Java_taiko_virtual_instrument_SoundPlayUtils_seqSetRowSampleNative(JNIEnv *env, jobject self,
        jint row, jint sample)
{
    (void)env; (void)self;
    if (row < 0 || row >= MAX_ROWS) return;
    pthread_mutex_lock(&g_lock);
    init_row_samples_locked();
    g_row_sample[row] = (sample >= 0 && sample < MAX_SAMPLES) ? sample : -1;
    pthread_mutex_unlock(&g_lock);
}

/* Starts at step 0 on the next rendered frame. The sequencer is clocked by the output, so the
 * output is opened here if it is not already. */
JNIEXPORT void JNICALL
Java_taiko_virtual_instrument_SoundPlayUtils_seqStartNative(JNIEnv *env, jobject self)
{
    (void)env; (void)self;
    pthread_mutex_lock(&g_lock);
    init_row_samples_locked();
    g_seq_running = 1;
    g_seq_step = -1;
    g_seq_countdown = 0.0;
    pthread_mutex_unlock(&g_lock);
    output_open();
}

JNIEXPORT void JNICALL
Java_taiko_virtual_instrument_SoundPlayUtils_seqStopNative(JNIEnv *env, jobject self)
{
    (void)env; (void)self;
    pthread_mutex_lock(&g_lock);
    g_seq_running = 0;
    g_seq_step = -1;
    pthread_mutex_unlock(&g_lock);
}

/* Current step (0-based), or -1 when stopped or before the first step has fired. */
JNIEXPORT jint JNICALL
Java_taiko_virtual_instrument_SoundPlayUtils_seqCurrentNative(JNIEnv *env, jobject self)
{
    (void)env; (void)self;
    int step;
    pthread_mutex_lock(&g_lock);
    step = g_seq_running ? g_seq_step : -1;
    pthread_mutex_unlock(&g_lock);
    return step;
}

JNIEXPORT void JNICALL JNI_OnUnload(JavaVM *vm, void *reserved)
{
    (void)vm; (void)reserved;
    output_close();
}
