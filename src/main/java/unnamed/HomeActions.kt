package unnamed

/**
 * What Home's three actions do: play the drum, open the studio, open the settings.
 */
class HomeActions(
    val primary: () -> Unit,
    val secondary: () -> Unit,
    val tertiary: () -> Unit
)
