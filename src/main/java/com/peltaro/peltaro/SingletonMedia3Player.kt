/*
 * Builds one ExoPlayer on the first getInstance call and returns that same player afterwards; the
 * context passed on later calls goes unused.
 */
package com.peltaro.peltaro

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer

object SingletonMedia3Player {
    private var player: ExoPlayer? = null

    fun getInstance(context: Context): ExoPlayer {
        if (player == null) {
            player = SimpleExoPlayer.Builder(context).build()
        }
        return player!!
    }
}
