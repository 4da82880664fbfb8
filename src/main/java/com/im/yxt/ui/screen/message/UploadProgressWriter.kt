/*
 * Stores a progress value under mid in the current state's uploadProgress map.
 */
package com.im.yxt.ui.screen.message

internal fun MessageViewModel.putUploadProgress(mid: Long, progress: Int) {
    viewState.value.uploadProgress[mid] = progress
}
