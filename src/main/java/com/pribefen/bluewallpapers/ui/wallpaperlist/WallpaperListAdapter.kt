/*
 * Binds wallpapers to grid cells a third of screenSize's height tall, each showing its small
 * preview through Glide and calling glideCall with 0 and its position on tap.
 */
package com.pribefen.bluewallpapers.ui.wallpaperlist

import android.graphics.Point
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pribefen.bluewallpapers.data.model.Wallpaper
import com.pribefen.bluewallpapers.databinding.WallpaperListItemBinding

class WallpaperListAdapter(
    private val glideCall: (Int, Int) -> Unit,
    private val wallpapers: List<Wallpaper>,
    private val screenSize: Point
) : RecyclerView.Adapter<WallpaperListAdapter.ViewHolder>() {

    class ViewHolder(val binding: WallpaperListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = WallpaperListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        /**
         * With a 1080x2340 screenSize each cell is 2340 / 3 = 780 px tall, three per screen
         * height.
         */
        binding.root.layoutParams.height = screenSize.y / 3
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(holder.itemView).load(wallpapers[position].url_preview_small).into(holder.binding.wallpaperListItemImage)
        // The listener is reset on every bind, so a recycled holder reports its new position.
        holder.binding.wallpaperListItemClickableRipple.setOnClickListener { glideCall(0, position) }
    }

    override fun getItemCount() = wallpapers.size
}
