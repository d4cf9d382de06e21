/*
 * Holds unrelated static helpers for view visibility, list building and joining, time conversion,
 * crypto setup, array concatenation and asynchronous logging.
 */
package unnamed;

import android.view.View;

import j$.util.Objects;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.ECParameterSpec;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.logging.Level;

public abstract class CommonUtils {
    public static Boolean cached;

    /**
     * Returns null only when the view is attached, VISIBLE and has non-zero alpha. Otherwise it
     * returns a short code for the first problem found, so a detached view reports notAttached
     * whatever its visibility.
     */
    public static String getVisibilityProblem(View v) {
        if (!v.isAttachedToWindow()) {
            return "notAttached";
        } else {
            int visibility = v.getVisibility();
            // The values 8, 4 and 0 are the Android View GONE, INVISIBLE and VISIBLE constants.
            if (visibility == 8) {
                return "viewGone";
            } else if (visibility == 4) {
                return "viewInvisible";
            } else if (visibility != 0) {
                return "viewNotVisible";
            } else if (v.getAlpha() == 0.0F) {
                return "viewAlphaZero";
            } else {
                return null;
            }
        }
    }

    public static ArrayList toArrayList(SourceIterator iterator) {
        ArrayList arrayList = new ArrayList();
        iterator.getClass();
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        return arrayList;
    }

    // The input counts seconds from 1904-01-01; 2082844800 seconds lie between that and 1970-01-01
    public static Date fromUnixSeconds(long instant) {
        // For example, an input of 2082844800 gives the Date for epoch milliseconds 0.
        return new Date((-2082844800L + instant) * 1000L);
    }

    public static AeadSetup getAead() {
        try {
            AeadSetup aead = AeadSetupHolder.INSTANCE;
            if (FipsMode.isEnabled()) {
                // In FIPS mode this always fails. If Errors.handle returns rather than throwing,
                // the caller receives null.
                throw new GeneralSecurityException("Cannot use non-FIPS-compliant AeadConfigurationV1 in FIPS mode");
            }
            return AeadSetupHolder.INSTANCE;
        } catch (GeneralSecurityException error) {
            Errors.handle(error);
            return null;
        }
    }

    public static long[] concatLongArrays(long[]... arrays) {
        // The lengths are summed in a long so that an overflowing total is caught by the check
        // instead of wrapping to a wrong array size.
        long totalLength = 0L;
        for (long[] array : arrays) {
            totalLength += (long) array.length;
        }
        int totalLengthInt = (int) totalLength;
        ArgChecks.checkArgument("the total number of elements (%s) in the arrays must fit in an int", totalLength, totalLength == (long) totalLengthInt);
        long[] result = new long[totalLengthInt];
        int position = 0;
        for (long[] array : arrays) {
            int arrayLength = array.length;
            System.arraycopy(array, 0, result, position, arrayLength);
            position += arrayLength;
        }
        return result;
    }

    public static ECParameterSpec getCurveSpec(CurveType curve) throws NoSuchAlgorithmException {
        // Ordinals 0, 1 and 2 map to the three stored curve specs. Any other ordinal throws
        // NoSuchAlgorithmException.
        int ordinal = curve.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return CurveSpecs.curve1;
            }
            if (ordinal == 2) {
                return CurveSpecs.curve2;
            }
            throw new NoSuchAlgorithmException("curve not implemented:".concat(curve.toString()));
        }
        return CurveSpecs.curve0;
    }

    public static AbstractList transformList(List list, Mapper transformation) {
        // The wrapper type matches the source list's access pattern, so indexed reads on a
        // sequential list do not all go through one random-access wrapper.
        if (Interpolator.supportsRandomAccess(list)) {
            return new MappedRandomAccessList(list, transformation);
        }
        return new MappedSequentialList(list, transformation);
    }

    /**
     * Elements are appended with the separator only between them, and an empty iterator appends
     * nothing. A null element throws from requireNonNull, after the earlier elements have already
     * been appended.
     */
    public static final void appendJoined(StringBuilder sb, Iterator iter, String separator) {
        try {
            if (iter.hasNext()) {
                Object next = iter.next();
                Objects.requireNonNull(next);
                ((Appendable) sb).append(
                        next instanceof CharSequence ? (CharSequence) next : next.toString());
                while (iter.hasNext()) {
                    ((Appendable) sb).append(separator);
                    Object nextElement = iter.next();
                    Objects.requireNonNull(nextElement);
                    ((Appendable) sb).append(
                            nextElement instanceof CharSequence
                                    ? (CharSequence) nextElement
                                    : nextElement.toString());
                }
            }
        } catch (IOException e) {
            Intrinsics2.propagate(e);
        }
    }

    public static final void logAsync(
            Level level,
            Executor executor,
            Exception error,
            String message,
            Object... params) {
        PendingLogRecord record = new PendingLogRecord(level, error, message, params);
        int debugFlag = LogConfig.mode;
        LoggingContext context = ContextStore.current();
        ContextTarget targetContext = context.target;
        // When the current context has no usable target, one is resolved from the context before
        // the record is queued.
        if (targetContext == null || targetContext == ContextTargets.EMPTY) {
            targetContext = ContextResolver.resolve(context);
        }
        AudioFormatHolder holder = new AudioFormatHolder();
        // The log record is built on the calling thread but written on the executor.
        executor.execute(new LogTask(holder, targetContext, record));
    }

    // Strips leading zero bytes, keeping a single zero byte if the high bit would otherwise be set
    public static byte[] toTwosComplement(byte[] source) {
        // For example, {0, 0, 0x80} starts at index 2 and gets prefix 1, giving {0, 0x80}. An
        // all-zero {0, 0} steps back to index 1 and gives {0}.
        int startIndex = 0;
        while (startIndex < source.length && source[startIndex] == 0)
            startIndex++;
        if (startIndex == source.length)
            startIndex--;
        int prefix = (source[startIndex] & 0x80) == 0x80 ? 1 : 0;
        byte[] result = new byte[(source.length - startIndex) + prefix];
        System.arraycopy(source, startIndex, result, prefix, result.length - prefix);
        return result;
    }

}
