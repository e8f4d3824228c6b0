/*
 * Robolectric tests that drive the app's activities against the server named in server_address,
 * expecting a blue, cyan and navy list on the first pager page and two wallpapers on the second.
 * Each test gets a fresh, fully set-up MainActivity and polls with waitFor, since downloads finish
 * on real background threads while the main looper only advances when the test idles it.
 */
package com.pribefen.bluewallpapers

import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pribefen.bluewallpapers.data.model.Wallpaper
import com.pribefen.bluewallpapers.databinding.WallpaperListItemBinding
import com.pribefen.bluewallpapers.ui.usewallpaper.UseWallpaperActivity
import com.pribefen.bluewallpapers.ui.wallpaperlist.WallpaperListFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WallpaperAppTest {

    /**
     * setup() runs create through resume and makes the activity visible; JUnit builds a new test
     * instance per test, so no activity is shared between tests.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val server = controller.get().getString(R.string.server_address)

    /**
     * Loops until done() is true or millis of wall time pass, sleeping for background work and
     * idling the main looper so posted results run; with the default done it simply waits out
     * millis.
     */
    private fun waitFor(millis: Long = 10_000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    private fun grid(page: Int, wallpapers: Int): RecyclerView {
        val fragments = controller.get().supportFragmentManager
        controller.get().findViewById<ViewPager2>(R.id.main_view_pager).currentItem = page
        // FragmentStateAdapter tags each fragment "f" plus its item ID, which by default equals
        // the position.
        waitFor { fragments.findFragmentByTag("f$page")?.view != null }
        return fragments.findFragmentByTag("f$page")!!.requireView().grid(wallpapers, View.INVISIBLE)
    }

    private fun View.grid(wallpapers: Int, loadingBar: Int): RecyclerView {
        val grid = findViewById<RecyclerView>(R.id.fragment_wallpaper_list_recycler_view)
        waitFor { grid.childCount == wallpapers }
        assertEquals(wallpapers, grid.adapter!!.itemCount)
        assertEquals(loadingBar, findViewById<View>(R.id.wallpaper_list_loading_bar).visibility)
        return grid
    }

    @Test
    fun tapOnOwnAppWallpaperOpensViewerThere() {
        // Taps the second cell, which should fill the viewer's list and start the viewer at index
        // 1.
        grid(0, 3).getChildAt(1).findViewById<View>(R.id.wallpaper_list_item_clickable_ripple).performClick()
        assertEquals(listOf("blue", "cyan", "navy").map { Wallpaper("$server$it.png", "$server${it}_small.png") },
            UseWallpaperActivity.wallpaperList)
        val intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(UseWallpaperActivity::class.java.name, intent.component!!.className)
        val viewer = Robolectric.buildActivity(UseWallpaperActivity::class.java, intent).setup().get()
        // The viewer's content view is the ViewPager2 itself, and the pager's first child is its
        // internal RecyclerView.
        val viewPager = viewer.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager2
        assertEquals(listOf(1, 3), listOf(viewPager.currentItem, viewPager.adapter!!.itemCount))
        val image = (viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView as ImageView
        waitFor { image.drawable != null }
        assertNotNull(image.drawable)
    }

    @Test
    fun otherAppPageShowsItsWallpapers() {
        grid(1, 2)
    }

    @Test
    fun recreatedActivityShowsEachWallpaperOnce() {
        grid(0, 3)
        // After recreation the page must still show three cells, not the list appended twice.
        controller.recreate()
        waitFor(1000)
        grid(0, 3)
    }

    @Test
    fun unknownAppNameKeepsGridEmptyUnderLoadingBar() {
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> throw e }
        val fragment = WallpaperListFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor(1000)
        // With nothing to show, the grid stays empty and the loading bar visible.
        fragment.requireView().grid(0, View.VISIBLE)
    }

    @Test
    fun itemBindingNamesMissingRipple() {
        val error = assertThrows(NullPointerException::class.java) {
            WallpaperListItemBinding.bind(CardView(controller.get()))
        }
        assertEquals("Missing required view with ID: com.pribefen.bluewallpapers:id/wallpaper_list_item_clickable_ripple",
            error.message)
    }
}
