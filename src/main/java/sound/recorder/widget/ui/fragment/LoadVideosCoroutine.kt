package sound.recorder.widget.ui.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import unnamed.VideoList

/**
 * Loads the videos for FragmentVideo (launched on the IO dispatcher): a first load, or with
 * isLoadMore the next page.
 */
class LoadVideosCoroutine(private val fragment: FragmentVideo, private val isLoadMore: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadVideos(fragment, isLoadMore)
    }
}

/** Waits for a Play services task: its result, or its failure thrown. */
private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { cont ->
    addOnSuccessListener { result -> cont.resume(result) }
    addOnFailureListener { error -> cont.resumeWithException(error) }
}

// ---------------------------
// Suspend: load videos
// ---------------------------
internal suspend fun loadVideos(videoFragment: FragmentVideo,isLoadMore: Boolean) {
        try {
            val cm =
                videoFragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNet = cm.activeNetwork
            val caps = activeNet?.let { cm.getNetworkCapabilities(it) }
            // Counts as online only if an active network reports a cellular, Wi-Fi, Ethernet or
            // Bluetooth transport.
            val isOnline = activeNet != null && caps != null &&
                (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))

            // Offline with a cache: the cache is served without paging. A copy is passed so that
            // replacing the cache later leaves the shown list as it is. Offline with no cache
            // still tries the fetch.
            if (!isOnline && FragmentVideo.cachedVideos != null) {
                val cachedCopy = ArrayList(FragmentVideo.cachedVideos!!)
                withContext(Dispatchers.Main) { applyCachedVideos(videoFragment,cachedCopy, isLoadMore) }
                return
            }

            val querySnapshot = videoFragment.firestore?.collection("videos")?.get()?.await()
            // Null when firestore is null; fallback videos are shown instead.
            if (querySnapshot == null) {
                withContext(Dispatchers.Main) { loadFallbackVideos(videoFragment,isLoadMore) }
                return
            }

            val fetched = ArrayList<VideoItem>()
            for (doc in querySnapshot.documents) {
                val vi = VideoItem()
                vi.datePublish = doc.getString("datepublish")
                vi.description = doc.getString("description")
                vi.thumbnail = doc.getString("thumbnail")
                vi.url = doc.getString("url")
                vi.videoId = VideoItem.videoIdOf(vi.url)
                vi.title = doc.getString("title")
                fetched.add(vi)
            }

            // Only a first load replaces the cache and its timestamp. The cache keeps every
            // fetched document, not just one page.
            if (!isLoadMore) {
                FragmentVideo.cachedVideos = fetched
                FragmentVideo.cacheTimestamp = System.currentTimeMillis()
            }

            // Keep only the items of the current page (50 per page, pages start at 1)
            val pageItems = ArrayList<VideoItem>()
            for ((index, v) in fetched.withIndex()) {
                val pos = index + 1
                // The whole collection is fetched each time. Page 2 keeps positions 51–100, which
                // are indices 50–99.
                if (pos > (videoFragment.currentPage - 1) * 50 &&
                    pos <= (videoFragment.currentPage) * 50
                ) {
                    pageItems.add(v)
                }
            }

            withContext(Dispatchers.Main) { applyVideos(videoFragment,pageItems, isLoadMore) }
        } catch (e: Exception) {
            // Any failure, including a failed fetch, is reported on the main thread.
            withContext(Dispatchers.Main) { handleLoadError(videoFragment,isLoadMore, e) }
        }
}

// ---------------------------
// Main thread: show the outcome
// ---------------------------

/** Offline with a cache: the cached videos, all on one page. */
private fun applyCachedVideos(videoFragment: FragmentVideo, cached: ArrayList<Any?>, isLoadMore: Boolean) {
    val binding = videoFragment.binding ?: return
    binding.loadingView.visibility = View.GONE
    videoFragment.displayVideos(VideoList().apply { items = cached }, false)
}

/** No Firestore to ask: the cached videos if there are any, else the "No Data" notice. */
private fun loadFallbackVideos(videoFragment: FragmentVideo, isLoadMore: Boolean) {
    val binding = videoFragment.binding ?: return
    binding.loadingView.visibility = View.GONE
    val cached = FragmentVideo.cachedVideos
    videoFragment.displayVideos(VideoList().apply { items = ArrayList(cached ?: ArrayList<Any?>()) }, false)
}

/** A fetched page: shown, and the page counter moves on to the next one. */
private fun applyVideos(videoFragment: FragmentVideo, pageItems: ArrayList<VideoItem>, isLoadMore: Boolean) {
    val binding = videoFragment.binding ?: return
    binding.loadingView.visibility = View.GONE
    videoFragment.displayVideos(VideoList().apply { items = ArrayList<Any?>(pageItems) }, true)
}

/** A failed load: the spinner stops and the error is shown. */
private fun handleLoadError(videoFragment: FragmentVideo, isLoadMore: Boolean, e: Exception) {
    val binding = videoFragment.binding ?: return
    binding.loadingView.visibility = View.GONE
    videoFragment.showErrorSnackbar(videoFragment.activity, e.message.toString())
}
