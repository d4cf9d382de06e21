/*
 * Builds and keeps the recordings dialog body for one showing of the list. load reads every take
 * from the database on Dispatchers.IO and passes them to show, which rebuilds all cards. remove
 * drops a single card after a delete. Each card's tiles reach playback, overdub, trim, export,
 * rename, share, delete and promotion. rows maps each take id to its card, so remove needs no
 * rebuild.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sound.recorder.widget.recording.InstrumentControlPanel
import sound.recorder.widget.recording.RecordingViews
import sound.recorder.widget.recording.database.AppDatabase
import sound.recorder.widget.recording.export.RecordingExporter
import sound.recorder.widget.recording.loadOverdub
import taiko.virtual.instrument.R

/**
 * The recordings list (ListDialogCallback kind 0): the takes saved in "drum_db", newest first,
 * each with play, trim, overdub, export, rename, share (JSON), delete and promote. [items] holds
 * the takes shown; load() reads them again after a change.
 */
class ListStore(
    @JvmField val panel: InstrumentControlPanel,
    @JvmField val context: Context,
    @JvmField val palette: ColorPalette,
    @JvmField val dialog: AlertDialog,
    @JvmField val countView: TextView,
    @JvmField val container: LinearLayout,
) {
    /**
     * Kept in display order. remove and the count label read it, and show replaces all of it.
     */
    @JvmField val items = ArrayList<RecordingEntity>()

    /** The row shown for each take id. */
    private val rows = HashMap<Int, View>()

    /** Reads every saved take off the main thread and shows them. */
    fun load() {
        // Only the query runs on Dispatchers.IO; show runs back in the scope's own context. A
        // failed read is logged and shown as an empty list, so the empty hint appears instead of
        // an error.
        RecordingViews.scope.launch {
            val list = try {
                withContext(Dispatchers.IO) { AppDatabase.getDatabase(context).recordingDao().getAll() }
            } catch (e: Exception) {
                Log.e("RecordingList", "load failed: ${e.message}")
                emptyList()
            }
            show(list)
        }
    }

    /** Shows [list]: one row per take, or the empty hint when there is none. */
    fun show(list: List<RecordingEntity>) {
        // Items, views and row map are all cleared first, so a second call to show, as after a
        // reload, rebuilds the list instead of appending to it.
        items.clear()
        items.addAll(list)
        container.removeAllViews()
        rows.clear()
        // The same 8sdp dimension is used as the gap below each card and as the card padding.
        val gap = context.resources.getDimensionPixelSize(R.dimen._8sdp)
        for (entity in items) {
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.bottomMargin = gap
            val row = buildRow(entity)
            // Keyed by id, so if two takes shared an id only the later card would be kept here.
            rows[entity.id] = row
            container.addView(row, params)
        }
        // Refreshes the count and the empty hint from items after all rows are in place.
        RecordingViews.bindListCount(countView, context, items, container, palette)
    }

    /** A take was deleted (DeleteClickListener): its row goes; the other rows stay as they are. */
    fun remove(entity: RecordingEntity) {
        // Matching is by id, not by object, so a deleted entity that is a different instance of
        // the same take still leaves the list.
        items.removeAll { it.id == entity.id }
        // A take with no row, for example one already removed, changes nothing here except the
        // count refresh.
        rows.remove(entity.id)?.let { container.removeView(it) }
        RecordingViews.bindListCount(countView, context, items, container, palette)
    }

    private fun buildRow(entity: RecordingEntity): View {
        // One mutable holder per card. The tiles read item.element when tapped instead of
        // capturing entity, and the holder itself goes to trim, export, rename, delete and the
        // promo button, so the take acted on is whatever the holder has at tap time.
        val item = Ref.ObjectRef<RecordingEntity>()
        item.element = entity

        val card = LinearLayout(context)
        card.orientation = LinearLayout.VERTICAL
        card.background = DialogViews.createRoundedDrawable(context, palette.surfaceColor, R.dimen._8sdp, palette.strokeColor)
        val pad = context.resources.getDimensionPixelSize(R.dimen._8sdp)
        card.setPadding(pad, pad, pad, pad)

        val title = TextView(context)
        title.text = entity.name
        title.setTextColor(palette.textColor)
        title.textSize = 14f
        title.setTypeface(Typeface.DEFAULT_BOLD)
        title.maxLines = 1
        title.ellipsize = TextUtils.TruncateAt.END
        card.addView(title)

        val info = TextView(context)
        info.text = infoText(entity)
        info.setTextColor(palette.secondaryTextColor)
        info.textSize = 11f
        card.addView(info)
        card.addView(DialogViews.createSpacer(context, R.dimen._6sdp))

        val first = LinearLayout(context)
        first.orientation = LinearLayout.HORIZONTAL
        RecordingViews.addWeighted(first, context, tile(R.drawable.zaif_rec_ic_play, R.string.list_play, palette.accentColor) { play(item.element) })
        RecordingViews.addWeighted(first, context, tile(R.drawable.zaif_rec_ic_trim, R.string.list_trim, palette.textColor) {
            TrimDialog.show(this, item, info)
        })
        RecordingViews.addWeighted(first, context, tile(R.drawable.zaif_rec_ic_queue_music, R.string.list_overdub, palette.textColor) { overdub(item.element) })
        RecordingViews.addWeighted(first, context, tile(R.drawable.zaif_rec_ic_music, R.string.list_export, palette.textColor) {
            // Exports are unlocked by a rewarded ad (or free exports, coins); premium is not asked.
            val showAd: ((() -> Unit) -> Unit)? = if (panel.noAds) null else { granted -> ActivityHolder.activity?.showRewardedAd(false) { granted() } }
            // With noAds the ad step is null. Otherwise the lambda shows a rewarded ad and calls
            // granted afterwards. The take that the export flow hands back is cast to
            // RecordingEntity and turned into the tutorial option.
            RecordingTask(context, item, showAd, { take: Any? -> tutorial(take as RecordingEntity) }, 6).invoke()
        })
        card.addView(first, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val second = LinearLayout(context)
        second.orientation = LinearLayout.HORIZONTAL
        RecordingViews.addWeighted(second, context, tile(R.drawable.zaif_rec_ic_edit, R.string.list_rename, palette.textColor) {
            RecordingTask(context, palette, item, title, 7).invoke()
        })
        RecordingViews.addWeighted(second, context, tile(R.drawable.zaif_rec_ic_share, R.string.share, palette.textColor) { shareJson(item.element) })
        RecordingViews.addWeighted(second, context, tile(R.drawable.zaif_rec_ic_delete, R.string.delete, palette.dangerColor) {
            RecordingTask(context, palette, item, this, 8).invoke()
        })
        val promo = FrameLayout(context)
        // The promoted state is read once, when the card is built.
        RecordingViews.bindPromoButton(promo, context, palette, item, isPromoted(context, entity.id))
        RecordingViews.addWeighted(second, context, promo)
        card.addView(second, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return card
    }

    private fun tile(icon: Int, label: Int, tint: Int, action: () -> Unit): LinearLayout =
        RecordingViews.createActionButton(context, palette, icon, context.getString(label), tint, action)

    /** Replays the take on the instrument; the panel's list button stops it. */
    private fun play(entity: RecordingEntity) {
        dialog.dismiss()
        InstrumentControlPanel.playRecording(panel, entity, null, null, 0)
    }

    /** Records over the take: its taps, music and audio play along, the result is a new take. */
    private fun overdub(entity: RecordingEntity) {
        dialog.dismiss()
        RecordingViews.scope.launch { loadOverdub(panel, entity) }
    }

    /**
     * The export dialog's tutorial video of the take: free (with the host's label as the app's
     * watermark) while free videos are left; without the watermark and unlocked for premium.
     * Starting it closes this list and films the replay (EditorTask kind 9).
     */
    private fun tutorial(entity: RecordingEntity): PurchaseCallback {
        // Premium or any free video left unlocks it. For example, with no premium and 0 free
        // videos left, the video is locked and its price is the export coin cost.
        val unlocked = panel.noAds || TutorialVideoConstants.freeVideosLeft(context) > 0
        // A locked video costs coins to open; its options then also sell the watermark's removal.
        val price = if (unlocked) 0 else RecordingExporter.getExportCoinCost()
        // The handler receives a dismiss function for the option sheet and calls it only when the
        // video will actually start.
        return PurchaseCallback(unlocked) { dismiss ->
            if (!unlocked && !CoinWallet.spend(context, price, "video")) {
                Toast.makeText(context, context.getString(R.string.coin_not_enough), Toast.LENGTH_SHORT).show()
            } else {
                dismiss()
                // A premium export carries no label. Otherwise the configured export label, if
                // any, is passed as the watermark.
                val brand = if (panel.noAds) null else panel.videoConfig?.exportSettings?.label
                // The same price fills both price arguments, and the anchor is null when no video
                // config or anchor is set.
                TutorialVideoDialog.show(context, entity.name, brand, panel.videoConfig?.anchorRef?.get(), price,
                    price, EditorTask(9, { dialog.dismiss() }, panel, entity))
            }
        }
    }

    /** Sends the take's row as a JSON file (FileProvider "<package>.provider"). */
    private fun shareJson(entity: RecordingEntity) {
        RecordingViews.scope.launch {
            // A fixed folder under the cache. The file name depends only on the take's name and
            // id, so sharing one take again reuses the same path.
            val dir = File(context.cacheDir, "shared_json")
            withContext(Dispatchers.IO) { dir.mkdirs() }
            // Each run of characters other than letters, digits, dot, underscore and dash becomes
            // one underscore, so "My take #1" becomes "My_take_1". An empty name becomes
            // "recording".
            val safeName = entity.name.replace(Regex("[^A-Za-z0-9._-]+"), "_").ifEmpty { "recording" }
            // The id suffix keeps takes with equal names apart, as in "My_take_1_12.json". The
            // whole entity is serialised with Gson.
            shareJsonTask(context, File(dir, "${safeName}_${entity.id}.json"), Gson().toJson(entity), entity)
        }
    }

    /**
     * Neither helper needs list state. infoText treats createdAt as epoch milliseconds and formats
     * it in the device locale with a new formatter on each call. isPromoted compares the id as a
     * string, and a missing set means no take is promoted.
     */
    companion object {
        /** "0:12.3  ·  15 Dec 2026 12:00" */
        @JvmStatic
        fun infoText(entity: RecordingEntity): String =
            RecordingViews.formatTime(entity.durationMs) + "  \u00b7  " +
                SimpleDateFormat("d MMM yyyy HH:mm", Locale.getDefault()).format(Date(entity.createdAt))

        /** Whether the take was already sent for review (EditorTask kind 12 keeps the ids). */
        @JvmStatic
        fun isPromoted(context: Context, id: Int): Boolean =
            context.getSharedPreferences("sample_promoted_notes", Context.MODE_PRIVATE)
                .getStringSet("promoted_ids", null)?.contains(id.toString()) == true
    }
}
