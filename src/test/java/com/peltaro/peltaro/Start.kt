package com.peltaro.peltaro

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): launches the app, performs the taps named by -Dtaps (view id names,
 * comma-separated), lets the main looper run -Dwait seconds after the start and after each tap,
 * and prints what the screen shows each time. Not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun run() {
        val wait = System.getProperty("wait", "4").toLong()
        val host = Host()
        host.runUntil(wait)
        println("== started\n" + host.screen())
        for (tap in System.getProperty("taps", "").split(',').filter { it.isNotBlank() }) {
            host.tap(tap.trim())
            host.runUntil(wait)
            println("== after tap $tap\n" + host.screen())
        }
    }
}
