/*
 * Shows a grid of wallpapers for the app name passed in the fragment arguments. The name is read
 * in onAttach and later used in onViewCreated to choose a source: either the chunk that MyApp
 * loads, or a fetch through the view model. The items go into the view model's list, which the
 * adapter also holds, so a recreated view reuses it instead of loading again. Small previews are
 * preloaded at low priority with Glide. Tapping an item hands the list and position to
 * UseWallpaperActivity through its companion fields, which are set before the activity starts.
 */
package com.pribefen.bluewallpapers.ui.wallpaperlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.pribefen.bluewallpapers.MyApp
import com.pribefen.bluewallpapers.R
import com.pribefen.bluewallpapers.databinding.FragmentWallpaperListBinding
import com.pribefen.bluewallpapers.ui.usewallpaper.UseWallpaperActivity
import com.pribefen.bluewallpapers.utils.getScreenSizePortrait
import com.pribefen.bluewallpapers.utils.toWallpaperList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class WallpaperListFragment : Fragment(R.layout.fragment_wallpaper_list) {

    private val viewModel: WallpapersListViewModel by viewModels()

    /**
     * Stays empty when the arguments lack the name, which sends onViewCreated down the fetch path
     * with an empty name.
     */
    private var bundleAppName = ""

    lateinit var binding: FragmentWallpaperListBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let { bundle ->
            bundle.getString(BUNDLE_EXTRA_APP_NAME)?.let { appName ->
                bundleAppName = appName
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWallpaperListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: RecyclerView = view.findViewById(R.id.fragment_wallpaper_list_recycler_view)

        // The adapter calls this with a flag and a position; only a flag of 0 opens the viewer,
        // and any other value does nothing.
        val glideCall = { portrait: Int, position: Int ->
            if (portrait == 0) {
                UseWallpaperActivity.startingPosition = position
                // toList copies the items, so later changes to the view model's list do not reach
                // the viewer's list.
                UseWallpaperActivity.wallpaperList = viewModel.wallpapers.toList()
                startActivity(
                    Intent(requireContext(), UseWallpaperActivity::class.java)
                )
            }
        }

        val wallpaperListAdapter = WallpaperListAdapter(glideCall,
            viewModel.wallpapers,
            requireActivity().getScreenSizePortrait())
        recyclerView.adapter = wallpaperListAdapter

        recyclerView.layoutManager = GridLayoutManager(requireContext(), 12, GridLayoutManager.VERTICAL, false)

        (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
            object: GridLayoutManager.SpanSizeLookup() {
                // Every item takes 4 of the 12 spans, so each row shows 12 / 4 = 3 wallpapers.
                override fun getSpanSize(position: Int): Int {
                    return 4
                }
            }
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = null

        if (bundleAppName == "Blue Wallpapers") {
            // For this name the chunk comes from MyApp, so the coroutine polls every 10 ms until
            // it is non-null.
            lifecycleScope.launchWhenCreated {
                // wait until the app has loaded the wallpaper chunk
                while (MyApp.instance.wallpaperChunk == null) {
                    delay(10)
                }
                withContext(Dispatchers.Main) {
                    // The list survives view recreation in the view model, so this check keeps the
                    // chunk from being added a second time.
                    if (viewModel.wallpapers.isEmpty()) {
                        viewModel.wallpapers.addAll(MyApp.instance.wallpaperChunk!!.toWallpaperList())
                        // preload small previews at low priority
                        viewModel.wallpapers.forEach { wallpaper ->
                            Glide.with(requireContext())
                                .load(wallpaper.url_preview_small)
                                .priority(Priority.LOW)
                                .preload()
                        }
                        wallpaperListAdapter.notifyDataSetChanged()
                    }
                    binding.wallpaperListLoadingBar.visibility = View.INVISIBLE
                }
            }

        } else {
            // The callback checks emptiness again before adding, while the adapter refresh and
            // hiding the loading bar run in every case.
            if (viewModel.wallpapers.isEmpty()) {
                // get our wallpapers
                viewModel.getWallpaperChunk(bundleAppName) { wallpaperChunk ->
                    if (viewModel.wallpapers.isEmpty()) {
                        // add wallpapers to our list
                        viewModel.wallpapers.addAll(wallpaperChunk.toWallpaperList())
                        // preload small previews at low priority
                        context?.let {
                            // Preloading is skipped when the fragment has no context, for example
                            // after it has been detached.
                            viewModel.wallpapers.forEach { wallpaper ->
                                Glide.with(requireContext())
                                    .load(wallpaper.url_preview_small)
                                    .priority(Priority.LOW)
                                    .preload()
                            }
                        }
                    }
                    wallpaperListAdapter.notifyDataSetChanged()
                    binding.wallpaperListLoadingBar.visibility = View.INVISIBLE
                }

            } else {
                // our list is already filled, so hide the loading bar
                binding.wallpaperListLoadingBar.visibility = View.INVISIBLE
            }
        }
    }

    companion object {
        private const val BUNDLE_EXTRA_APP_NAME = "bundle extra app name"

        /**
         * The name goes into the arguments, which are kept when the fragment is recreated, so
         * onAttach can read it back each time.
         */
        fun newInstance(appName: String): WallpaperListFragment {
            return WallpaperListFragment().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_EXTRA_APP_NAME, appName)
                }
            }
        }
    }
}
