/*
 * An immutable mission record holding a key, target, reward, title string resource, minutes flag
 * and emoji.
 */
package sound.recorder.widget.rewards

import androidx.annotation.StringRes

data class RewardMission(
    val key: String,
    val target: Int,
    val reward: Int,
    @StringRes val titleRes: Int,
    val inMinutes: Boolean = false,
    val emoji: String = "\ud83c\udfaf"
)
