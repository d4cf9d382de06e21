/*
 * Turns a step pattern into one mono float buffer at 44,100 samples per second, and hands exported
 * files to other apps. render finds the track names used on any step and decodes each of them
 * once. It downmixes and resamples each sample, places a copy at every set step for the requested
 * number of bars, and sums the copies. The mix is scaled down if it peaks above 0.95. Progress
 * goes to the callback as a fraction, and the coroutine is checked for cancellation before each
 * decode.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

import taiko.virtual.instrument.SoundPlayUtils;

// Renders a pattern to mono 44.1 kHz float samples and shares exported files.
public final class SoundExporter {
    /**
     * Used for decoding sample resources, building FileProvider URIs and starting share
     * activities.
     */
    public final Context context;

    public SoundExporter(Context context) {
        this.context = context;
    }

    /**
     * Returns the mixed float[] or null when no sample decodes. onProgress receives Float values
     * up to 1.
     */
    public Object render(Pattern2 pattern, int bars, Function1 onProgress, CoroutineScope request) {
        // Each step is a quarter beat: at 120 bpm this is 60000 / 120 / 4 = 125 ms.
        double stepMs = 60000.0 / pattern.bpm / 4.0;
        int numSteps = pattern.steps;
        List<String> sampleNames = pattern.sounds;

        // keep only the sounds that are used on at least one step
        List<String> usedNames = new ArrayList<>();
        Iterator<String> nameIterator = sampleNames.iterator();
        int track = 0;
        while (nameIterator.hasNext()) {
            String name = nameIterator.next();
            int nextTrack = track + 1;
            // track is negative only after int overflow, which throws.
            if (track < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // With numSteps 0 the range is empty, so no track counts as used and render returns
            // null further down.
            IntRange steps = RangesKt.until(0, numSteps);
            if (!((Object) steps instanceof Collection) || !((Collection) (Object) steps).isEmpty()) {
                Iterator stepIterator = steps.iterator();
                while (((IntProgressionIterator) stepIterator).hasNext()) {
                    if (pattern.isSet(track, ((IntIterator) stepIterator).nextInt())) {
                        usedNames.add(name);
                        break;
                    }
                }
            }
            track = nextTrack;
        }
        // Going through a set removes duplicate names while keeping first-seen order, so a name
        // shared by several tracks is decoded once.
        List<String> activeNames = CollectionsKt.toList(CollectionsKt.toMutableSet(usedNames));

        Map<String, float[]> loaded = new HashMap<>();
        int current = 0;
        for (String soundName : activeNames) {
            int nextCurrent = current + 1;
            if (current < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Throws CancellationException if the request's job has been cancelled, stopping the
            // render between decodes.
            JobKt.ensureActive(request.getCoroutineContext());

            Pair entry = null;
            // Linear search by name. A name with no entry gets no sample, but it still advances
            // progress.
            for (Object candidate : SoundPlayUtils.sampleList) {
                if (Intrinsics.areEqual(((Pair) candidate).getFirst(), soundName)) {
                    entry = (Pair) candidate;
                    break;
                }
            }

            Pair piece = null;
            if (entry != null) {
                // The pair's second value is the resource id. If decodeResource returns null, this
                // sound is skipped.
                int soundId = ((Number) entry.getSecond()).intValue();
                SoundPlayUtils.DecodedSound decoded = SoundPlayUtils.decodeResource(context, soundId);
                if (decoded != null) {
                    int sampleRate = decoded.sampleRate;
                    float[] rawSamples = decoded.samples;
                    int channelCount = decoded.channels;
                    if (channelCount <= 1) {
                        Integer rate = sampleRate;
                        piece = new Pair(rawSamples, rate);
                    } else {
                        // average the interleaved channels down to mono
                        int frameCount = rawSamples.length / channelCount;
                        float[] mono = new float[frameCount];
                        for (int frame = 0; frame < frameCount; frame++) {
                            float sum = 0.0F;
                            for (int channel = 0; channel < channelCount; channel++) {
                                sum += rawSamples[frame * channelCount + channel];
                            }
                            mono[frame] = sum / channelCount;
                        }
                        Integer rate = sampleRate;
                        piece = new Pair(mono, rate);
                    }
                }
            }

            if (piece != null) {
                float[] singleShot = (float[]) piece.getFirst();
                int rawInt = ((Number) piece.getSecond()).intValue();
                // linear resample to 44.1 kHz
                if (rawInt != 44100 && singleShot.length != 0) {
                    int length = singleShot.length;
                    double ratio = rawInt / 44100.0;
                    // Example: 48,000 samples at 48 kHz give ratio about 1.0884 and 44,100 output
                    // samples.
                    int outLength = (int) (length / ratio);
                    float[] resampled = new float[outLength];
                    for (int index = 0; index < outLength; index++) {
                        double position = index * ratio;
                        int lower = (int) position;
                        // Clamping both neighbours to the last index keeps reads in bounds at the
                        // tail. There, upper equals lower and the sample is copied unchanged.
                        int lastIndex = singleShot.length - 1;
                        if (lower > lastIndex) {
                            lower = lastIndex;
                        }
                        int upper = lower + 1;
                        int lastIndex2 = singleShot.length - 1;
                        if (upper > lastIndex2) {
                            upper = lastIndex2;
                        }
                        float base = singleShot[lower];
                        // Example: position 10.884 blends slot 10 and slot 11 with weight 0.884
                        // toward slot 11.
                        resampled[index] = (singleShot[upper] - base) * (float) (position - lower) + base;
                    }
                    singleShot = resampled;
                }
                // Keyed by name, so tracks with the same name share one array.
                loaded.put(soundName, singleShot);
            }

            // decoding takes the first 80% of the progress
            float done = current + 1.0F;
            int size = activeNames.size();
            // Example with 3 sounds: after the second one, progress is 2 / 3 * 0.8, about 0.533.
            int divisor = size < 1 ? 1 : size;
            onProgress.invoke(done / divisor * 0.8F);
            current = nextCurrent;
        }

        // In this case progress never reaches 1.
        if (loaded.isEmpty()) {
            android.util.Log.w("SoundExporter", "no sound could be decoded");
            return null;
        }

        // The ceiling applies to milliseconds before conversion. At 125 ms, 16 steps and 2 bars
        // this gives 4000 ms, or 176,400 samples.
        int lengthSamples = (int) (Math.ceil(stepMs * (numSteps * bars)) * 44100.0 / 1000.0);
        // Grows to cover any sample tail that runs past the pattern's end.
        int maxEnd = lengthSamples;

        List<Pair> hits = new ArrayList<>();
        for (int bar = 0; bar < bars; bar++) {
            for (int step = 0; step < numSteps; step++) {
                // Hits are placed for track indexes 0 to 7, each looked up by its track's name.
                for (int trackIndex = 0; trackIndex < 8; trackIndex++) {
                    if (pattern.isSet(trackIndex, step)) {
                        float[] sample = loaded.get(sampleNames.get(trackIndex));
                        if (sample != null) {
                            // Truncated to int. For bar 1, step 4 with 16 steps at 125 ms, this is
                            // 20 * 125 = 2500 ms, or sample 110,250.
                            int startSample = (int) ((bar * numSteps + step) * stepMs * 44100.0 / 1000.0);
                            Integer start = startSample;
                            hits.add(new Pair(start, sample));
                            maxEnd = Math.max(maxEnd, startSample + sample.length);
                        }
                    }
                }
            }
        }

        // 4410 extra samples of silence at the end
        int totalLength = Math.max(lengthSamples, maxEnd) + 4410;
        // The new array is zero-filled, so unhit regions are silent. Every offset plus sample
        // length fits, because totalLength is at least maxEnd.
        float[] output = new float[totalLength];

        for (Pair hit : hits) {
            int offset = ((Number) hit.getFirst()).intValue();
            float[] sample = (float[]) hit.getSecond();
            for (int index = 0; index < sample.length; index++) {
                // Overlapping hits add, so simultaneous sounds can exceed 1.
                output[offset + index] += sample[index];
            }
        }

        // simple peak-normalize so stacked concurrent hits don't clip/overdrive on their own.
        float peak = 0f;
        for (int index = 0; index < output.length; index++) {
            peak = Math.max(peak, Math.abs(output[index]));
        }
        // Example: a peak of 1.9 gives scale 0.5. Mixes at or below 0.95 are left alone, and quiet
        // mixes are never raised.
        if (peak > 0.95f) {
            float scale = 0.95f / peak;
            for (int index = 0; index < output.length; index++) {
                output[index] *= scale;
            }
        }

        onProgress.invoke(1.0f);
        return output;
    }

    public Intent createShareIntent(File file, StudioExportFormat format) {
        // The authority, the package name plus ".export", must match a FileProvider declared for
        // the app. Otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".export", file);
        // The read-permission flag lets the receiving app open the content URI.
        return new Intent("android.intent.action.SEND")
                .setType(format.mimeType)
                .putExtra("android.intent.extra.STREAM", uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    // Shares directly to the first installed WhatsApp package, otherwise through a chooser.
    public void share(File file, StudioExportFormat format, String chooserTitle) {
        PackageManager packageManager = context.getPackageManager();
        // Candidate packages are tried in this order.
        List shareActivities = CollectionsKt.listOf(new String[]{"com.whatsapp", "com.whatsapp.w4b"});

        Iterator iterator = shareActivities.iterator();
        String directPackageName = null;
        String next = null;
        // Stops at the first package that has a launch intent. A null result means the package is
        // not installed or has no launcher entry.
        while (true) {
            if (iterator.hasNext()) {
                next = (String) iterator.next();
                if (packageManager.getLaunchIntentForPackage(next) == null) {
                    continue;
                }
                directPackageName = next;
            }
            break;
        }
        if (directPackageName == null) {
            Intent chooser = Intent.createChooser(createShareIntent(file, format), chooserTitle);
            // NEW_TASK is required because the context may not be an Activity.
            Intent newTask = chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(newTask);
            return;
        }
        // setPackage sends the intent straight to that package without showing a chooser.
        Intent newTask2 = createShareIntent(file, format).setPackage(directPackageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(newTask2);
    }
}
