/*
 * Data-binding mapper whose static initializer puts the recordings-list fragment layout id under
 * key 1 in a sparse array.
 */
package sound.recorder.widget;

import android.util.SparseIntArray;

import taiko.virtual.instrument.R;

import unnamed.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        SparseIntArray sparseIntArray = new SparseIntArray(1);
        sparseIntArray.put(R.layout.fragment_recordings_list, 1);
    }
}
