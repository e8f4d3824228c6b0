/*
 * Holds typed references to the views of the wallpaper list item layout: a CardView root, a ripple
 * overlay view and an image. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which looks up each
 * child by id and builds the holder, or throws naming the first id it cannot find.
 */
package com.pribefen.bluewallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribefen.bluewallpapers.R;

public final class WallpaperListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View wallpaperListItemClickableRipple;

  @NonNull
  public final ImageView wallpaperListItemImage;

  private WallpaperListItemBinding(@NonNull CardView rootView,
      @NonNull View wallpaperListItemClickableRipple, @NonNull ImageView wallpaperListItemImage) {
    this.rootView = rootView;
    this.wallpaperListItemClickableRipple = wallpaperListItemClickableRipple;
    this.wallpaperListItemImage = wallpaperListItemImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached so that the layout's own root is returned, while
    // parent still supplies layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.wallpaper_list_item, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.wallpaper_list_item_clickable_ripple;
      View wallpaperListItemClickableRipple = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperListItemClickableRipple == null) {
        break missingId;
      }

      id = R.id.wallpaper_list_item_image;
      ImageView wallpaperListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperListItemImage == null) {
        break missingId;
      }

      // The layout's root view must be a CardView, otherwise this cast throws.
      return new WallpaperListItemBinding((CardView) rootView,
          wallpaperListItemClickableRipple, wallpaperListItemImage);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
