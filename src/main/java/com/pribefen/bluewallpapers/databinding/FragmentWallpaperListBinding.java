/*
 * Gives typed access to the fragment_wallpaper_list layout's loading bar: inflate builds the tree,
 * attaches it only on request, then bind looks up the bar by ID below the root.
 */
package com.pribefen.bluewallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribefen.bluewallpapers.R;

public final class FragmentWallpaperListBinding implements ViewBinding {
  private final View rootView;

  public final ProgressBar wallpaperListLoadingBar;

  private FragmentWallpaperListBinding(View rootView, ProgressBar wallpaperListLoadingBar) {
    this.rootView = rootView;
    this.wallpaperListLoadingBar = wallpaperListLoadingBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentWallpaperListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false still uses parent for layout params; attaching is left to
    // addView, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWallpaperListBinding bind(View rootView) {
    return new FragmentWallpaperListBinding(rootView,
        ViewBindings.findChildViewById(rootView, R.id.wallpaper_list_loading_bar));
  }
}
