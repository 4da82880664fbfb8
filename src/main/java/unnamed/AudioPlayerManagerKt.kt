/*
 * Appends a double-quote mark to a seconds count, so 12 becomes 12".
 */
@file:JvmName("AudioPlayerManagerKt")

package unnamed

private const val TAG = "VoiceContent"
private const val SECOND_SYMBOL = "\""
fun formatSecondsAsQuote(seconds: Int): String {
    return "${seconds}${SECOND_SYMBOL}"
}
