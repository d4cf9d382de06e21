package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The trim bar of a take: the whole length [durationMs], the kept range [startMs]..[endMs] and the
 * preview playhead ([playheadMs], -1 hides it).
 */
class TrimRangeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var durationMs: Long = 0L
        set(value) { field = value; invalidate() }

    var startMs: Long = 0L
        set(value) { field = value; invalidate() }

    var endMs: Long = 0L
        set(value) { field = value; invalidate() }

    var playheadMs: Long = -1L
        set(value) { field = value; invalidate() }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var trackColor: Int = 0x33000000
    var rangeColor: Int = 0xFF1E88E5.toInt()
    var playheadColor: Int = 0xFFE53935.toInt()

    private fun xOf(ms: Long): Float {
        val w = (width - paddingLeft - paddingRight).toFloat()
        if (durationMs <= 0L) return paddingLeft.toFloat()
        return paddingLeft + w * ms.coerceIn(0L, durationMs) / durationMs
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        paint.color = trackColor
        canvas.drawRect(paddingLeft.toFloat(), top, (width - paddingRight).toFloat(), bottom, paint)
        paint.color = rangeColor
        canvas.drawRect(xOf(startMs), top, xOf(endMs), bottom, paint)
        if (playheadMs >= 0L) {
            paint.color = playheadColor
            val x = xOf(playheadMs)
            canvas.drawRect(x - 1.5f, top, x + 1.5f, bottom, paint)
        }
    }
}
