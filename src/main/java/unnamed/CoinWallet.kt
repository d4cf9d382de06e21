/*
 * Keeps one integer under KEY_BALANCE in the "coin_wallet" preferences. spend and refund are
 * synchronized on this object, so two callers cannot read the same balance and overwrite each
 * other's change. apply writes to disk in the background, but the in-memory value changes at once,
 * so the next read already sees it.
 */
package unnamed

import android.content.Context

/**
 * The user's coin balance, kept in preferences. Coins pay for exports and for tutorial videos
 * without a watermark; every spend is logged to analytics.
 */
object CoinWallet {
    private const val PREFS = "coin_wallet"
    private const val KEY_BALANCE = "balance"

    @JvmStatic
    fun balance(context: Context): Int =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_BALANCE, 0)

    @JvmStatic
    fun symbol(): String = "\uD83E\uDE99"

    /** Takes [amount] coins for [purpose]; false, and nothing taken, when the balance is short. */
    @JvmStatic
    @Synchronized
    fun spend(context: Context, amount: Int, purpose: String): Boolean {
        // Negative amounts are refused. An amount of 0 passes, and a spend of 0 is still logged.
        if (amount < 0) return false
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val balance = prefs.getInt(KEY_BALANCE, 0)
        // For example, with a balance of 10, spending 12 returns false and leaves 10, while
        // spending 4 leaves 6 and logs 4.
        if (balance < amount) return false
        prefs.edit().putInt(KEY_BALANCE, balance - amount).apply()
        AnalyticsEvents.logCreditSpent(context, amount, purpose)
        return true
    }

    /** Gives back [amount] coins, e.g. for a tutorial video that failed. */
    @JvmStatic
    @Synchronized
    fun refund(context: Context, amount: Int) {
        // Zero or negative amounts change nothing and log nothing.
        if (amount <= 0) return
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.edit().putInt(KEY_BALANCE, prefs.getInt(KEY_BALANCE, 0) + amount).apply()
        AnalyticsEvents.logCreditEarned(context, amount)
    }
}
