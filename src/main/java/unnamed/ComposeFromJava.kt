/*
 * Thin adapters that turn the primitive arguments Java can pass back into Compose types and
 * forward each one to a single Compose call. The private colorOf and offsetOf helpers, plus .dp
 * and .sp, do that conversion. The functions share no state and can be called in any order, except
 * for two pairings. textStyle casts its textAlign argument, so it expects a value from
 * textAlign(). basicText casts its overflow argument, so it expects a value from ellipsis(). The
 * JvmName annotation pins the Java class name, so Java callers reach these as static methods of
 * ComposeFromJava.
 */
@file:JvmName("ComposeFromJava")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Compose calls that the app's Java composables cannot make themselves, because their JVM names
// are mangled (value-class parameters): ComposeContentLambda's dialog button row, the studio
// screen (StudioScreenKt, ExportSheet) and its grid (GridDrawer) use them. Colours travel as the
// packed Color value (ColorKt.Color(long) in Java), sizes as plain dp or px floats, and offsets or
// sizes as x (width) in the high and y (height) in the low 32 bits.

/** Arrangement.spacedBy(gapDp.dp). */
fun spacedBy(gapDp: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(gapDp.dp)

/** Updater.set on the node being emitted: stores value and applies block when inserting or when value changed. */
fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) {
    // The caller chooses T, and it must match the type of the node currently being emitted,
    // because the block runs with that node as its receiver.
    Updater<T>(composer).set(value, block)
}

/**
 * Color stores a ULong, and toULong reinterprets the signed bits without change. A packed colour
 * whose top bit is set arrives from Java as a negative Long and still round-trips exactly with the
 * value.toLong() in withAlpha.
 */
private fun colorOf(value: Long): Color = Color(value.toULong())

/**
 * The high word is x and the low word is y, each taken as raw IEEE float bits; toInt keeps only
 * the low 32 bits. For example, 0x3F800000_40000000 decodes to Offset(1f, 2f).
 */
private fun offsetOf(packed: Long): Offset =
    Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

/** RoundedCornerShape(radiusDp.dp). */
fun rounded(radiusDp: Float): RoundedCornerShape = RoundedCornerShape(radiusDp.dp)

/** Modifier.clickable. Bit 0 of defaults leaves enabled at its default, true. */
fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, defaults: Int): Modifier =
    modifier.clickable(enabled = if (defaults and 1 != 0) true else enabled, onClickLabel = onClickLabel, onClick = onClick)

/** Modifier.background(color) with the default rectangle shape. */
fun background(color: Long, modifier: Modifier): Modifier = modifier.background(colorOf(color))

/** Modifier.padding(horizontal = horizontalDp.dp, vertical = verticalDp.dp). */
fun paddingSymmetric(modifier: Modifier, horizontalDp: Float, verticalDp: Float): Modifier =
    modifier.padding(horizontal = horizontalDp.dp, vertical = verticalDp.dp)

/** Modifier.padding(allDp.dp). */
fun padding(modifier: Modifier, allDp: Float): Modifier = modifier.padding(allDp.dp)

/**
 * Modifier.padding(start, top, end, bottom): a side whose defaults bit is set (start 1, top 2,
 * end 4, bottom 8) keeps 0; the others get valueDp.
 */
fun paddingWithDefaults(modifier: Modifier, valueDp: Float, defaults: Int): Modifier {
    // A set bit forces that side to 0 dp instead of valueDp. For example, defaults 5 (start and
    // end) with valueDp 8 gives start 0, top 8, end 0 and bottom 8.
    fun side(bit: Int) = if (defaults and bit != 0) 0.dp else valueDp.dp
    // start and end are layout-direction aware, so they swap physical sides in right-to-left
    // layouts.
    return modifier.padding(start = side(1), top = side(2), end = side(4), bottom = side(8))
}

/** Modifier.width(dp.dp). */
fun width(modifier: Modifier, dp: Float): Modifier = modifier.width(dp.dp)

/** Modifier.height(dp.dp). */
fun height(modifier: Modifier, dp: Float): Modifier = modifier.height(dp.dp)

/** Modifier.size(dp.dp). */
fun size(modifier: Modifier, dp: Float): Modifier = modifier.size(dp.dp)

/** The colour with its alpha replaced, as a packed Color value. */
fun withAlpha(color: Long, alpha: Float): Long = colorOf(color).copy(alpha = alpha).value.toLong()

/** SolidColor(color). */
fun solidColor(color: Long): Brush = SolidColor(colorOf(color))

/** Modifier.border(widthDp.dp, brush, shape), to chain with then. */
fun borderElement(widthDp: Float, brush: Brush, shape: Shape): Modifier = Modifier.border(widthDp.dp, brush, shape)

/** Brush.linearGradient over packed colours from start to end (packed offsets). */
fun linearGradient(colors: List<Long>, start: Long, end: Long): Brush =
    Brush.linearGradient(colors.map { colorOf(it) }, offsetOf(start), offsetOf(end))

/** TextAlign.Center or TextAlign.Start, boxed for Java. */
fun textAlign(centered: Boolean): Any = if (centered) TextAlign.Center else TextAlign.Start

/** TextOverflow.Ellipsis, boxed for Java. */
fun ellipsis(): Any = TextOverflow.Ellipsis

/** TextStyle(color, fontSize, fontWeight, textAlign); fontSize is a packed sp TextUnit (TextUnitKt.getSp). */
fun textStyle(color: Long, fontSize: Long, fontWeight: FontWeight?, textAlign: Any): TextStyle =
    TextStyle(color = colorOf(color), fontSize = Float.fromBits(fontSize.toInt()).sp, fontWeight = fontWeight,
        textAlign = textAlign as TextAlign)

/** BasicText(text, modifier, style, overflow = overflow, softWrap, maxLines, minLines). */
@Composable
fun basicText(text: String, modifier: Modifier, style: TextStyle, overflow: Any, softWrap: Boolean, maxLines: Int, minLines: Int) {
    // The cast throws ClassCastException unless overflow is a TextOverflow, for example the value
    // from ellipsis(). Compose also rejects a minLines below 1 or a maxLines below minLines with
    // an IllegalArgumentException.
    BasicText(text, modifier, style, overflow = overflow as TextOverflow, softWrap = softWrap, maxLines = maxLines, minLines = minLines)
}

/** BasicTextField for a String value, with a solid cursor brush. */
@Composable
fun basicTextField(value: String, onValueChange: (String) -> Unit, modifier: Modifier, textStyle: TextStyle, singleLine: Boolean, cursorBrush: Brush) {
    // The String overload hands onValueChange the whole new text on each edit, and the caller must
    // feed it back as value for the field to change. Every parameter not passed keeps its Compose
    // default.
    BasicTextField(value, onValueChange, modifier, textStyle = textStyle, singleLine = singleLine, cursorBrush = cursorBrush)
}

/** Density.toPx for dp. */
fun toPx(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }

/** DrawScope.size, packed as width (high 32 bits) and height (low 32 bits). */
fun getSize(scope: DrawScope): Long =
    (scope.size.width.toRawBits().toLong() shl 32) or (scope.size.height.toRawBits().toLong() and 0xffffffffL)

/** Stroke(width = widthPx). */
fun stroke(widthPx: Float): Stroke = Stroke(width = widthPx)

/** DrawScope.drawLine with the default (hairline) stroke width; the defaults mask is not needed. */
fun drawLineDefault(scope: DrawScope, color: Long, start: Long, end: Long, defaults: Int) {
    // The defaults mask is ignored. The stroke width stays at the Compose default hairline width,
    // which draws a line about one pixel wide at any density.
    scope.drawLine(colorOf(color), offsetOf(start), offsetOf(end))
}

/** DrawScope.drawLine(color, start, end, strokeWidth) with the default cap. */
fun drawLine(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float) {
    // strokeWidth is in pixels, not dp, so a dp width should go through toPx first; for example, 2
    // dp at density 2.5 gives 5f.
    scope.drawLine(colorOf(color), offsetOf(start), offsetOf(end), strokeWidth)
}

/** DrawScope.drawCircle(color, radius, center, style); a null style fills. The defaults mask is not needed. */
fun drawCircleDefault(scope: DrawScope, color: Long, radius: Float, center: Long, style: DrawStyle?, defaults: Int) {
    // A null style falls back to Fill and draws a solid disc. Pass the Stroke from stroke(widthPx)
    // to draw only an outline. radius is in pixels, and center uses the same packed x/y layout as
    // getSize.
    scope.drawCircle(colorOf(color), radius, offsetOf(center), style = style ?: Fill)
}
