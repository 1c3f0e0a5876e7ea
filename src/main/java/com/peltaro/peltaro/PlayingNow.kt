package com.peltaro.peltaro

/** playingNow.json, read by Gson. */
data class PlayingNow(val title: String, val artist: String, val cover: String)
