/*
 * Keeps wallpapers across activity recreation and downloads a chunk on the IO dispatcher in
 * viewModelScope, which cancels it when the ViewModel clears; onChunk runs back on the main
 * thread, only if the download gave text.
 */
package com.pribefen.bluewallpapers.ui.wallpaperlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribefen.bluewallpapers.MyApp
import com.pribefen.bluewallpapers.data.model.Wallpaper
import com.pribefen.bluewallpapers.utils.downloadWallpaperChunk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WallpapersListViewModel : ViewModel() {

    val wallpapers = mutableListOf<Wallpaper>()

    fun getWallpaperChunk(appName: String, onChunk: (String) -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { MyApp.instance.downloadWallpaperChunk(appName) }?.let(onChunk)
        }
    }
}
