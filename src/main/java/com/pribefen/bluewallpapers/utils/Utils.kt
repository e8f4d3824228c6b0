/*
 * Helpers that download an app's JSON list, parse it into Wallpapers, and give the screen size in
 * portrait order.
 */
package com.pribefen.bluewallpapers.utils

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.net.Uri
import com.pribefen.bluewallpapers.R
import com.pribefen.bluewallpapers.data.model.Wallpaper
import org.json.JSONArray
import java.io.IOException
import java.net.URL

fun Context.downloadWallpaperChunk(appName: String): String? = try {
    // Reserved characters are percent-encoded, so appName "Sky Blue" fetches Sky%20Blue.json under
    // server_address.
    URL(getString(R.string.server_address) + Uri.encode(appName) + ".json").readText()
} catch (e: IOException) {
    null
}

fun String.toWallpaperList(): List<Wallpaper> {
    val array = JSONArray(this)
    return List(array.length()) { i ->
        array.getJSONObject(i).run { Wallpaper(getString("url"), getString("url_preview_small")) }
    }
}

fun Activity.getScreenSizePortrait(): Point = resources.displayMetrics.run {
    // A 2340x1080 landscape display gives Point(1080, 2340).
    Point(minOf(widthPixels, heightPixels), maxOf(widthPixels, heightPixels))
}
