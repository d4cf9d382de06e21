/*
 * Draws Home as a full-screen column of three full-width tappable labels, centred vertically. The
 * labels are wired to the HomeActions callbacks in the order play, studio, settings. @file:JvmName
 * makes Java see these functions in a class named HomeScreen.
 */
@file:JvmName("HomeScreen")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import taiko.virtual.instrument.R

/**
 * Home: the program's three actions.
 */
@Composable
fun render(actions: HomeActions) {
    // Background comes before padding, so the brown also fills the 32 dp margin; spacedBy puts 16
    // dp between buttons and centres the group vertically.
    Column(
        modifier = Modifier.fillMaxSize().background(Color(0xFF3E2723)).padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Labels come from string resources, so they follow the app's locale.
        HomeButton(stringResource(R.string.home_play), actions.primary)
        HomeButton(stringResource(R.string.home_studio), actions.secondary)
        HomeButton(stringResource(R.string.home_settings), actions.tertiary)
    }
}

@Composable
private fun HomeButton(text: String, onClick: () -> Unit) {
    // Modifier order matters: the red background and click area span the full width, and padding
    // is applied inside them, so the 16 dp margin is red and tappable too.
    BasicText(
        text = text,
        style = TextStyle(color = Color.White, fontSize = 20.sp),
        modifier = Modifier.fillMaxWidth().background(Color(0xFFC62828)).clickable(onClick = onClick).padding(16.dp)
    )
}
