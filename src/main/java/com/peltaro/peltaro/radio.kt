/*
 * Shows the radio station's now-playing title, artist and cover, and starts or stops the audio
 * playback service. Data flows from asynchronous OkHttp calls through read, which parses JSON with
 * Gson, into updateUI, which posts the result to the main thread. fetchArtwork stores a value in
 * the shared artwork field, and updateUI reads it to choose between the bundled logo and the cover
 * URL. Polling runs between onResume and onPause. The receiver and the service binding are set up
 * in onStart and released in onStop. The play, pause and spinner visibility follows "PlayerState"
 * broadcasts.
 */
package com.peltaro.peltaro

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.squareup.picasso.Picasso
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class radio : Fragment() {
    private lateinit var playButton: Button
    private lateinit var pauseButton: Button
    private lateinit var progressBar: ProgressBar

    private val client = OkHttpClient()
    private val gson = Gson()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as a field so removeCallbacks can cancel the exact instance that reposts itself.
     */
    private var fetchPlayingNowTask: Runnable? = null

    private lateinit var currentCoverMain: ImageView
    private lateinit var currentTitleMain: TextView
    private lateinit var currentArtistMain: TextView
    private lateinit var playerStateReceiver: BroadcastReceiver
    /**
     * Written on an OkHttp thread and read on the main thread in updateUI. It stays null until
     * controls.json succeeds.
     */
    private var artwork: String? = null

    private var service: AudioPlayerService? = null
    /**
     * Set from the return value of bindService in onStart and by onServiceConnected, and checked
     * in onStop before unbinding.
     */
    private var serviceBound: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_radio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playButton = view.findViewById(R.id.playBtn)
        pauseButton = view.findViewById(R.id.pauseBtn)
        progressBar = view.findViewById(R.id.progressBar)

        currentCoverMain = view.findViewById(R.id.currentCoverMain)
        currentTitleMain = view.findViewById(R.id.currentTitleMain)
        currentArtistMain = view.findViewById(R.id.currentArtistMain)

        // Initially hide the progress bar and pause button, show the play button
        progressBar.visibility = View.GONE
        playButton.visibility = View.VISIBLE
        pauseButton.visibility = View.GONE

        // Starting the service as a foreground service and also binding it lets the service
        // outlive the fragment while still giving it a reference. The buttons are not changed
        // here; they wait for the "buffering" and "ready" broadcasts.
        playButton.setOnClickListener {
            val serviceIntent = Intent(context, AudioPlayerService::class.java).apply {
                putExtra("inputExtra", "Playing audio")
            }
            context?.startForegroundService(serviceIntent)
            context?.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
        }

        // Stopping the service and flipping the buttons happen at once. stopPlayer is reached only
        // if a connection has already set service.
        pauseButton.setOnClickListener {
            val serviceIntent = Intent(context, AudioPlayerService::class.java)
            context?.stopService(serviceIntent)
            pauseButton.visibility = View.GONE
            playButton.visibility = View.VISIBLE
            service?.stopPlayer()
        }

        // Setup Repeating Fetching Task
        fetchPlayingNowTask = object : Runnable {
            override fun run() {
                fetchPlayingNow()
                handler.postDelayed(this, 5000) // Fetch every 5 seconds
            }
        }
        fetchArtwork()
        fetchPlayingNow()
        // The direct fetchPlayingNow call above and this first run both fetch right away, so two
        // requests go out at start.
        fetchPlayingNowTask?.let { handler.post(it) } // Start fetching
    }

    private fun fetchPlayingNow() {
        val request = Request.Builder()
            .url("https://radio-app.example/playingNow.json")
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) { e.printStackTrace() }
            override fun onResponse(call: Call, response: Response) {
                response.use {
                    // Throwing here skips updateUI, so the title, artist and cover keep their last
                    // values.
                    if (!it.isSuccessful) throw IOException("Unexpected code $response")
                    updateUI(read(it, PlayingNow::class.java))
                }
            }
        })
    }

    private fun fetchArtwork() {
        val request = Request.Builder()
            .url("https://radio-app.example/controls.json")
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (!it.isSuccessful) throw IOException("Unexpected code $response")
                    // If this request fails, artwork stays null and updateUI falls back to the
                    // cover URL.
                    artwork = read(it, Controls::class.java).artwork
                }
            }
        })

    }

    /**
     * The body read by Gson into type. An empty or malformed body fails like a non-success code:
     * OkHttp logs the IOException and what the screen shows stays until the next fetch.
     */
    private fun <T> read(response: Response, type: Class<T>): T {
        val body = try {
            gson.fromJson(response.body?.charStream(), type)
        } catch (e: JsonParseException) {
            throw IOException("Malformed body $response", e)
        }
        // Gson returns null rather than throwing when the input is empty, so that case is turned
        // into an IOException here.
        return body ?: throw IOException("Empty body $response")
    }

    private fun updateUI(data: PlayingNow) {
        // Called from an OkHttp thread, so view writes must be posted to the UI thread. If the
        // fragment is detached, activity is null and the update is dropped.
        activity?.runOnUiThread {
            currentTitleMain.text = data.title
            currentArtistMain.text = data.artist
            // For example, artwork "logo" loads the packaged asset. Any other value, including
            // null, loads data.cover.
            if (artwork == "logo") {
                Picasso.get().load("file:///android_asset/logo1024.jpg").into(currentCoverMain)
            } else {
                Picasso.get().load(data.cover).into(currentCoverMain)
            }
        }
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The cast requires the service to return its LocalBinder. Any other binder would
            // throw ClassCastException here.
            val binder = service as AudioPlayerService.LocalBinder
            this@radio.service = binder.getService()
            serviceBound = true
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            serviceBound = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Resume fetching when fragment is visible, without stacking a second loop
        fetchPlayingNowTask?.let {
            handler.removeCallbacks(it)
            handler.post(it)
        }
        // Before the binding connects, service is null, so the play button is shown.
        if (service?.isPlayerPlaying() == true) {
            pauseButton.visibility = View.VISIBLE
            playButton.visibility = View.GONE
        } else {
            pauseButton.visibility = View.GONE
            playButton.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        fetchPlayingNowTask?.let { handler.removeCallbacks(it) }
    }

    override fun onStart() {
        super.onStart()

        // A new receiver is built on every start. "buffering" hides both buttons and shows the
        // spinner, "ready" shows only pause, and any other state is ignored.
        playerStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.getStringExtra("state")) {
                    "buffering" -> {
                        playButton.visibility = View.GONE
                        pauseButton.visibility = View.GONE
                        progressBar.visibility = View.VISIBLE
                    }
                    "ready" -> {
                        progressBar.visibility = View.GONE
                        playButton.visibility = View.GONE
                        pauseButton.visibility = View.VISIBLE
                    }
                }
            }
        }
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(playerStateReceiver, IntentFilter("PlayerState"))

        val serviceIntent = Intent(context, AudioPlayerService::class.java)
        // With BIND_AUTO_CREATE the binding creates the service if it is not running. A false
        // result means nothing was bound, and onStop then skips unbinding.
        serviceBound = context?.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE) == true
    }

    override fun onStop() {
        super.onStop()
        // Paired with the registration in onStart, so broadcasts never reach views of a stopped
        // fragment.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(playerStateReceiver)
        // unbindService throws IllegalArgumentException for a connection that is not bound, so it
        // is called only when the binding in onStart was made, even if not yet connected.
        if (serviceBound) {
            context?.unbindService(connection)
            serviceBound = false
        }
    }

    /**
     * There is nothing left to release here: polling stops in onPause, and the receiver and
     * binding are released in onStop.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
