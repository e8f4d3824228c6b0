/*
 * Fills a horizontal pager from the app_names string array: one page per name, each a
 * WallpaperListFragment built for that name when the pager first needs it, so an empty array gives
 * no pages.
 */
package com.pribefen.bluewallpapers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.pribefen.bluewallpapers.ui.wallpaperlist.WallpaperListFragment

class MainActivity : FragmentActivity(R.layout.activity_main) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appNames = resources.getStringArray(R.array.app_names)
        findViewById<ViewPager2>(R.id.main_view_pager).adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = appNames.size
            override fun createFragment(position: Int) = WallpaperListFragment.newInstance(appNames[position])
        }
    }
}
