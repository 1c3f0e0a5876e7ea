package com.peltaro.peltaro

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.URL
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A fragment representing a list of Items.
 */

class Recent : Fragment() {

    private var columnCount = 1
    private var artwork: String? = null
    private val url = "https://station.example/recent.json"

    lateinit var recyclerView: RecyclerView
    var titles: List<MediaItem> = mutableListOf()
    private val handler = Handler(Looper.getMainLooper())
    private var poll: Job? = null
    private val updateData = object : Runnable {
        override fun run() {
            poll = CoroutineScope(Dispatchers.IO).launch {
                // A failed poll (offline, timed out, a malformed file) keeps the shown list; the
                // next one runs in 5 s.
                val newTitles = try {
                    fetchAndParseJson()
                } catch (e: IOException) {
                    e.printStackTrace()
                    return@launch
                } catch (e: JSONException) {
                    e.printStackTrace()
                    return@launch
                }
                // The adapter is replaced only when the fetched list differs from the current one
                // by List equality, so unchanged polls cause no rebind.
                if (newTitles != titles) {
                    titles = newTitles
                    // Views must be touched on the main thread, while the fetch ran on IO.
                    withContext(Dispatchers.Main) {
                        recyclerView.adapter = RecentRecyclerViewAdapter(titles)
                    }
                }
            }
            // The next run is queued 5000 ms after this run starts, without waiting for the fetch
            // launched above to finish.
            handler.postDelayed(this, 5000)  // Schedule next execution in 5 seconds
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is absent, which gives the single-column list below.
            columnCount = it.getInt(ARG_COLUMN_COUNT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_recent_list, container, false)
        if (view is RecyclerView) {
            recyclerView = view
            recyclerView.layoutManager = when {
                // A count of zero or below also gives a single-column list.
                columnCount <= 1 -> LinearLayoutManager(context)
                else -> GridLayoutManager(context, columnCount)
            }
            // The first run fires immediately; onDestroyView removes the callback.
            handler.post(updateData)  // Start the periodic data update
            // Convert dp to pixels
            val additionalPaddingPx = resources.getDimension(R.dimen.bottom_navigation_height).toInt()

            // Set bottom padding for the RecyclerView
            recyclerView.setPadding(0, 0, 0, additionalPaddingPx)
            // The padding is kept scrollable, so the last rows can be scrolled clear of the bottom
            // navigation.
            recyclerView.clipToPadding = false  // Ensure padding is considered during clipping

        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CoroutineScope(Dispatchers.IO).launch {
            // Start readJson value for artwork
            try {
                val controls = URL("https://station.example/controls.json").readText()
                val jsonObject = JSONObject(controls)
                artwork = jsonObject.getString("artwork")
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

    }

    private suspend fun fetchAndParseJson():  List<MediaItem> {
        // Start readJson value for artwork
        val controls = URL("https://station.example/controls.json").readText()
        val jsonObject = JSONObject(controls)
        // The artwork setting is re-read on every poll, so each list is built against the current
        // value.
        artwork = jsonObject.getString("artwork")
        // Make an HTTP request to fetch the JSON data
        val mAPIResponse = URL(url).readText()

        // Parse the JSON data and populate the list
        val jsonArray = JSONArray(mAPIResponse)
        val mediaItems = mutableListOf<MediaItem>()
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            val title = jsonObject.getString("title")
            val artist = jsonObject.getString("artist")
            // With "logo", every item shows the bundled asset and "cover" is never read. Otherwise
            // a missing key makes getString throw JSONException.
            val cover = if (artwork=="logo") {
                "file:///android_asset/logo1024.jpg"
            } else {
                jsonObject.getString("cover")
            }
            val hour = jsonObject.getString("hour")
            mediaItems.add(MediaItem(title, artist, cover, hour))
        }
        return mediaItems
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(updateData)  // Stop the periodic data update when the view is destroyed
        poll?.cancel()  // A fetch still in flight then sets no adapter on the destroyed view
    }

    companion object {
        const val ARG_COLUMN_COUNT = "column-count"
        @JvmStatic
        fun newInstance(columnCount: Int) =
            Recent().apply {
                // Kept in arguments so the count survives fragment recreation and onCreate can
                // read it back.
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                }
            }
    }
}
