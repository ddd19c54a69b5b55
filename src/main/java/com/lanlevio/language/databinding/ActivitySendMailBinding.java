/*
 * Holds typed references to the five child views of the contact form layout, plus its root. Either
 * inflate overload builds the view tree and passes the new root to bind. bind finds each child,
 * and the private constructor runs only after all five lookups succeed. The binding keeps no other
 * state, so a missing view surfaces as a NullPointerException naming that id rather than as a
 * half-filled object.
 */
package com.lanlevio.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlevio.language.R;

/**
 * Typed references to R.layout.activity_send_mail: the contact form.
 */
public final class ActivitySendMailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText mailField;

  @NonNull
  public final EditText messageField;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button sendButton;

  private ActivitySendMailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull EditText mailField, @NonNull EditText messageField, @NonNull ProgressBar progress,
      @NonNull Button sendButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.mailField = mailField;
    this.messageField = messageField;
    this.progress = progress;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendMailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached and gets no layout parameters from a parent until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root rather than
    // parent. parent only supplies layout parameters here, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_send_mail, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendMailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.mailField;
      EditText mailField = ViewBindings.findChildViewById(rootView, id);
      if (mailField == null) {
        break missingId;
      }

      id = R.id.messageField;
      EditText messageField = ViewBindings.findChildViewById(rootView, id);
      if (messageField == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout. bind on any other view type
      // throws ClassCastException, even after every child was found.
      return new ActivitySendMailBinding((ConstraintLayout) rootView, backButton, mailField,
          messageField, progress, sendButton);
    }
    // id still holds the lookup that failed. For example, if mailField is absent, the message
    // names that id, and messageField, progress and sendButton are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
