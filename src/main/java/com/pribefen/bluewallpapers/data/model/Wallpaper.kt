/*
 * Full-size and small-preview image URLs of one wallpaper, as toWallpaperList reads them.
 */
package com.pribefen.bluewallpapers.data.model

data class Wallpaper(val url: String, val url_preview_small: String)
