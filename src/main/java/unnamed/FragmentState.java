/*
 * Holds mutable bookkeeping for one fragment: the sink that receives samples, two SparseArrays
 * keyed by int, ready, end and keyframe flags, and start and end positions and times. The
 * constructor sets up only the arrays, the sink and isReady.
 */
package unnamed;

import android.util.SparseArray;

public final class FragmentState {
   public int index;
   public final SampleSink source;
   public final SparseArray tracks;
   public final SparseArray trackEnds;
   public boolean hasKeyframe;
   public boolean isReady;
   public boolean isEnd;
   public long endPosition;
   public long startPosition;
   public long endTime;
   public long startTime;

   /**
    * The est and er flags are not stored, and the long fields keep their default of 0 until the
    * owner sets them.
    */
   public FragmentState(SampleSink source, boolean est, boolean er) {
      this.tracks = new SparseArray();
      this.trackEnds = new SparseArray();
      this.source = source;
      new ByteBitReader(new byte[128], 0, 0);
      this.isReady = false;
   }

}
