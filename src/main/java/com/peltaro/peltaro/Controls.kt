package com.peltaro.peltaro

/** controls.json, read by Gson: an artwork of "logo" shows the bundled logo instead of covers. */
data class Controls(val artwork: String)
