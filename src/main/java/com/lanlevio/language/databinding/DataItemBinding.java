/*
 * Binds the data_item layout, a LinearLayout root containing a ConstraintLayout, two text views
 * and a delete icon, to typed fields. Both inflate methods hand the new root to bind, which
 * resolves four children by id in order, reuses the root as nativeHolder123, and throws a
 * NullPointerException naming the first missing id.
 */
package com.lanlevio.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlevio.language.R;

public final class DataItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView itemInput;

  @NonNull
  public final TextView itemResult;

  /**
   * Not a child: bind stores the root LinearLayout here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final LinearLayout nativeHolder123;

  @NonNull
  public final ConstraintLayout relativeLayout2;

  private DataItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteIcon,
      @NonNull TextView itemInput, @NonNull TextView itemResult,
      @NonNull LinearLayout nativeHolder123, @NonNull ConstraintLayout relativeLayout2) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.itemInput = itemInput;
    this.itemResult = itemResult;
    this.nativeHolder123 = nativeHolder123;
    this.relativeLayout2 = relativeLayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach false the inflater returns the layout root; with true it would return the parent
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of checks decides which id is reported: deleteIcon, item_input, item_result, then
    // relativeLayout2.
    missingId: {
      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.item_input;
      TextView itemInput = ViewBindings.findChildViewById(rootView, id);
      if (itemInput == null) {
        break missingId;
      }

      id = R.id.item_result;
      TextView itemResult = ViewBindings.findChildViewById(rootView, id);
      if (itemResult == null) {
        break missingId;
      }

      // A cast of the root instead of a search, so it cannot be reported missing and leaves id
      // unchanged.
      LinearLayout nativeHolder123 = (LinearLayout) rootView;

      id = R.id.relativeLayout2;
      ConstraintLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      return new DataItemBinding((LinearLayout) rootView, deleteIcon, itemInput, itemResult,
          nativeHolder123, relativeLayout2);
    }
    // Resolves the id to its name, for example com.lanlevio.language:id/item_result, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
