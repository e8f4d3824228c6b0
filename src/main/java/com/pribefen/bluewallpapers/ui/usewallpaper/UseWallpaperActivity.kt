/*
 * Full-screen swipe viewer over the shared wallpaperList, opening at startingPosition; callers set
 * both companion fields before starting it. Each page is an ImageView into which Glide loads the
 * full-size url.
 */
package com.pribefen.bluewallpapers.ui.usewallpaper

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.pribefen.bluewallpapers.data.model.Wallpaper

class UseWallpaperActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewPager = ViewPager2(this)
        viewPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ImageView(parent.context)) {}.apply {
                    // ViewPager2 throws unless each page fills it, hence match_parent.
                    itemView.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                Glide.with(holder.itemView).load(wallpaperList[position].url).into(holder.itemView as ImageView)
            }

            override fun getItemCount() = wallpaperList.size
        }
        // Called after the adapter is set so the item exists; ViewPager2 clamps the index into
        // range, and false jumps there without scrolling.
        viewPager.setCurrentItem(startingPosition, false)
        setContentView(viewPager)
    }

    companion object {
        var startingPosition = 0
        var wallpaperList: List<Wallpaper> = emptyList()
    }
}
