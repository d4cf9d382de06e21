@file:JvmName("ComposeFromJava")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.unit.dp

// Compose calls that the app's Java composables cannot make themselves, because their JVM names
// are mangled (value-class parameters): ComposeContentLambda's dialog button row uses them.

/** Arrangement.spacedBy(gapDp.dp). */
fun spacedBy(gapDp: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(gapDp.dp)

/** Updater.set on the node being emitted: stores value and applies block when inserting or when value changed. */
fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) {
    Updater<T>(composer).set(value, block)
}
