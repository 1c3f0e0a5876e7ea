package com.peltaro.peltaro

/** One recently aired track; a data class, so Recent compares fetched lists by value. */
data class MediaItem(val title: String, val artist: String, val cover: String, val hour: String)
