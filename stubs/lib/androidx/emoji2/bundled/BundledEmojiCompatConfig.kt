// A plain stand-in for androidx.emoji2:emoji2-bundled, written from the app's calls, not the
// library's code: an EmojiCompat config (AppStartup calls EmojiCompat.init with it) whose loader
// has no bundled emoji font to hand over, so EmojiCompat starts and reports the load as failed;
// text keeps the device's own emoji.
package androidx.emoji2.bundled

import android.content.Context
import androidx.emoji2.text.EmojiCompat

class BundledEmojiCompatConfig(context: Context) : EmojiCompat.Config(
    EmojiCompat.MetadataRepoLoader { callback -> callback.onFailed(IllegalStateException("no bundled emoji font")) }
)
