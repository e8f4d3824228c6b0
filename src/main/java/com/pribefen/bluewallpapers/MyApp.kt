/*
 * Sets instance at creation, then a background thread downloads this app's own chunk into
 * wallpaperChunk, which is null until that ends and stays null on failure.
 */
package com.pribefen.bluewallpapers

import android.app.Application
import com.pribefen.bluewallpapers.utils.downloadWallpaperChunk
import kotlin.concurrent.thread

class MyApp : Application() {

    @Volatile var wallpaperChunk: String? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        thread { wallpaperChunk = downloadWallpaperChunk(getString(R.string.app_name)) }
    }

    companion object {
        lateinit var instance: MyApp
    }
}
