/*
 * Shows a fixed list of MediaItem entries as rows inflated from fragment_recent. The adapter only
 * reads the list, so new data needs a new adapter. Each ViewHolder looks up its four views once,
 * and onBindViewHolder fills them for each position, with Picasso loading the cover into its
 * ImageView.
 */
package com.peltaro.peltaro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso

class RecentRecyclerViewAdapter(
    private val values: List<MediaItem>
) : RecyclerView.Adapter<RecentRecyclerViewAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_recent, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        holder.titleView.text = item.title
        holder.artistView.text = item.artist
        Picasso.get().load(item.cover).into(holder.coverView)
        // The hour is shown as given after the label, so an hour of "14:00" displays as "Aired at:
        // 14:00".
        val aired = "Aired at: " + item.hour
        holder.hourView.text = aired
    }

    override fun getItemCount(): Int = values.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.title)
        val artistView: TextView = view.findViewById(R.id.artist)
        val coverView: ImageView = view.findViewById(R.id.cover)
        val hourView: TextView = view.findViewById(R.id.hour)
    }
}
