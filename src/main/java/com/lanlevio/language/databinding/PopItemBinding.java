/*
 * Binds the popup layout's three TextViews under a LinearLayout root. inflate creates the tree and
 * always routes it through bind. bind looks up clickItem1, clickItem2 and clickItem3 in order and
 * builds the binding only if all are present. The first absent one aborts the lookup with an
 * exception naming its id.
 */
package com.lanlevio.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlevio.language.R;

/**
 * Typed references to R.layout.pop_item: the history popup entries copy, share and delete.
 */
public final class PopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clickItem1;

  @NonNull
  public final TextView clickItem2;

  @NonNull
  public final TextView clickItem3;

  private PopItemBinding(@NonNull LinearLayout rootView, @NonNull TextView clickItem1,
      @NonNull TextView clickItem2, @NonNull TextView clickItem3) {
    this.rootView = rootView;
    this.clickItem1 = clickItem1;
    this.clickItem2 = clickItem2;
    this.clickItem3 = clickItem3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the popup's LinearLayout as the returned view; parent, if given,
    // only shapes its layout parameters.
    View root = inflater.inflate(R.layout.pop_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clickItem1;
      TextView clickItem1 = ViewBindings.findChildViewById(rootView, id);
      if (clickItem1 == null) {
        break missingId;
      }

      id = R.id.clickItem2;
      TextView clickItem2 = ViewBindings.findChildViewById(rootView, id);
      if (clickItem2 == null) {
        break missingId;
      }

      id = R.id.clickItem3;
      TextView clickItem3 = ViewBindings.findChildViewById(rootView, id);
      if (clickItem3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PopItemBinding((LinearLayout) rootView, clickItem1, clickItem2, clickItem3);
    }
    // Example: if clickItem2 is missing, clickItem3 is not searched and the message names
    // clickItem2's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
