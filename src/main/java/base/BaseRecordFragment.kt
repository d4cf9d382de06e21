/*
 * Gives the record-widget fragments one preferences store, opened when the fragment attaches, and
 * two getters that read from it where and how a finished take is saved. Before onAttach runs, or
 * when a key is absent, each getter returns its default.
 */
package base

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import viewmodel.RecordViewModel

/** Base of the voice-record widgets: the widget's preferences and how finished takes are saved. */
open class BaseRecordFragment : Fragment() {

    /** The "recordingWidget" preferences, from attach on. */
    var sharedPreferences: SharedPreferences? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        sharedPreferences = context.getSharedPreferences("recordingWidget", Context.MODE_PRIVATE)
    }

    /** Where a saved take goes: RecordViewModel.SAVE_APP_FOLDER (default) or SAVE_MUSIC_FOLDER. */
    val saveMode: Int
        get() = sharedPreferences?.getInt("saveMode", RecordViewModel.SAVE_APP_FOLDER)
            ?: RecordViewModel.SAVE_APP_FOLDER

    /** Save flags, e.g. RecordViewModel.KEEP_ORIGINAL; none by default. */
    val saveOptions: Int
        get() = sharedPreferences?.getInt("saveOptions", 0) ?: 0
}
