/*
 * Binds the offline translate layout: two ImageViews, a RecyclerView and two TextViews under a
 * LinearLayout root. The inflate overloads build the tree and pass it to bind. bind resolves
 * adSwitch, imgBack, list, textView59 and title in that order. It builds the binding only when all
 * five are present; otherwise it throws, and nothing from the partial lookup is kept.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlevio.language.R;

/**
 * Typed references to R.layout.item_offline_translate.
 */
public final class ItemOfflineTranslateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adSwitch;

  @NonNull
  public final ImageView imgBack;

  /**
   * The list view is only referenced here; its adapter and items are set elsewhere.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView textView59;

  @NonNull
  public final TextView title;

  private ItemOfflineTranslateBinding(@NonNull LinearLayout rootView, @NonNull ImageView adSwitch, @NonNull ImageView imgBack, @NonNull RecyclerView list, @NonNull TextView textView59, @NonNull TextView title) {
    this.rootView = rootView;
    this.adSwitch = adSwitch;
    this.imgBack = imgBack;
    this.list = list;
    this.textView59 = textView59;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfflineTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root is detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfflineTranslateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's LinearLayout root, not parent.
    View root = inflater.inflate(R.layout.item_offline_translate, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfflineTranslateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adSwitch;
      ImageView adSwitch = ViewBindings.findChildViewById(rootView, id);
      if (adSwitch == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.textView59;
      TextView textView59 = ViewBindings.findChildViewById(rootView, id);
      if (textView59 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemOfflineTranslateBinding((LinearLayout) rootView, adSwitch, imgBack, list, textView59, title);
    }
    // Example: if textView59 is absent, the first three views were found but are dropped, title is
    // never searched, and the message names textView59's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
