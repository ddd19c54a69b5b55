/*
 * Binds the activity_web layout, a WebView with a progress bar, two text views and two image
 * views, to typed fields. Both inflate methods end in bind, which looks up the six children by id
 * in field order and throws a NullPointerException naming the first one absent; otherwise the
 * private constructor stores them with the root.
 */
package com.lanlevio.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlevio.language.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adSwitch;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final ProgressBar webProgress;

  /**
   * The binding only holds this reference; it loads nothing and sets no options on the page view.
   */
  @NonNull
  public final WebView webview;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adSwitch,
      @NonNull ImageView back, @NonNull TextView textView45, @NonNull TextView textView47,
      @NonNull ProgressBar webProgress, @NonNull WebView webview) {
    this.rootView = rootView;
    this.adSwitch = adSwitch;
    this.back = back;
    this.textView45 = textView45;
    this.textView47 = textView47;
    this.webProgress = webProgress;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; keeping attach false makes the inflater return the
    // layout root, and attaching through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id holds the id being searched, so after a break it names the missing view; with no
    // webProgress in the tree the block ends there and webview is never searched.
    missingId: {
      id = R.id.adSwitch;
      ImageView adSwitch = ViewBindings.findChildViewById(rootView, id);
      if (adSwitch == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.webProgress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose top view is another class fails here with
      // ClassCastException.
      return new ActivityWebBinding((ConstraintLayout) rootView, adSwitch, back, textView45,
          textView47, webProgress, webview);
    }
    // Turns the id into its full name, such as com.lanlevio.language:id/webProgress, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
