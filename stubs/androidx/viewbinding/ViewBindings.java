// Stand-in for the view binding library's ViewBindings, which no registry serves.
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
  public static <T extends View> T findChildViewById(View rootView, int id) {
    T view = rootView.findViewById(id);
    return view == rootView ? null : view;
  }
}
