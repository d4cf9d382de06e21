package unnamed

import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.delay

suspend fun fadeInImage(
    image: ImageView?,
    spinner: SpinnerFragment
) {

    val delayTime = 1000L

    // Cancellation during this one-second wait skips showing the image.
    delay(delayTime)

    image?.visibility = View.VISIBLE

    if (image != null) {
        try {
            image.startAnimation(spinner.fadeInAnimation)
        } catch (e: Exception) {
            // a failed animation leaves the image shown without it
        }
    }
}
