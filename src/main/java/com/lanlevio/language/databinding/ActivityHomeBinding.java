/*
 * Holds typed references to the home screen: eight Buttons, two FrameLayouts, two ImageViews and a
 * NavigationView inside a DrawerLayout root. inflate builds the layout and passes its root to
 * bind. bind looks up each child by id in field order and creates the instance only when every
 * lookup succeeds; otherwise it throws a NullPointerException naming the id that was not found.
 */
package com.lanlevio.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlevio.language.R;

/**
 * Typed references to R.layout.activity_home. drawL and the root are the same DrawerLayout, so it is
 * cast instead of looked up.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The same object as drawL, returned by getRoot.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout adHolder2;

  @NonNull
  public final FrameLayout adHolder4;

  @NonNull
  public final Button cameraButton;

  @NonNull
  public final Button conversationButton;

  @NonNull
  public final Button documentButton;

  @NonNull
  public final DrawerLayout drawL;

  @NonNull
  public final Button goToSettingsButton;

  @NonNull
  public final Button historyButton;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final Button learningButton;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final Button phraseButton;

  @NonNull
  public final Button translateButton;

  /**
   * rootView and drawL receive the same DrawerLayout instance.
   */
  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout adHolder2,
      @NonNull FrameLayout adHolder4, @NonNull Button cameraButton,
      @NonNull Button conversationButton, @NonNull Button documentButton,
      @NonNull DrawerLayout drawL, @NonNull Button goToSettingsButton,
      @NonNull Button historyButton, @NonNull ImageView imageView25, @NonNull ImageView imageView7,
      @NonNull Button learningButton, @NonNull NavigationView navView, @NonNull Button phraseButton,
      @NonNull Button translateButton) {
    this.rootView = rootView;
    this.adHolder2 = adHolder2;
    this.adHolder4 = adHolder4;
    this.cameraButton = cameraButton;
    this.conversationButton = conversationButton;
    this.documentButton = documentButton;
    this.drawL = drawL;
    this.goToSettingsButton = goToSettingsButton;
    this.historyButton = historyButton;
    this.imageView25 = imageView25;
    this.imageView7 = imageView7;
    this.learningButton = learningButton;
    this.navView = navView;
    this.phraseButton = phraseButton;
    this.translateButton = translateButton;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root layout parameters for
    // that parent. It is then added only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, and success returns from
    // inside it.
    missingId: {
      id = R.id.adHolder2;
      FrameLayout adHolder2 = ViewBindings.findChildViewById(rootView, id);
      if (adHolder2 == null) {
        break missingId;
      }

      id = R.id.adHolder4;
      FrameLayout adHolder4 = ViewBindings.findChildViewById(rootView, id);
      if (adHolder4 == null) {
        break missingId;
      }

      id = R.id.cameraButton;
      Button cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.conversationButton;
      Button conversationButton = ViewBindings.findChildViewById(rootView, id);
      if (conversationButton == null) {
        break missingId;
      }

      id = R.id.documentButton;
      Button documentButton = ViewBindings.findChildViewById(rootView, id);
      if (documentButton == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root itself serves as drawL. A root of
      // another type throws ClassCastException at this point, before the later lookups run.
      DrawerLayout drawL = (DrawerLayout) rootView;

      id = R.id.goToSettingsButton;
      Button goToSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingsButton == null) {
        break missingId;
      }

      id = R.id.historyButton;
      Button historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.imageView25;
      ImageView imageView25 = ViewBindings.findChildViewById(rootView, id);
      if (imageView25 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.learningButton;
      Button learningButton = ViewBindings.findChildViewById(rootView, id);
      if (learningButton == null) {
        break missingId;
      }

      id = R.id.navView;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.phraseButton;
      Button phraseButton = ViewBindings.findChildViewById(rootView, id);
      if (phraseButton == null) {
        break missingId;
      }

      id = R.id.translateButton;
      Button translateButton = ViewBindings.findChildViewById(rootView, id);
      if (translateButton == null) {
        break missingId;
      }

      // Every view is non-null here, and the root is passed twice: once as rootView and once as
      // drawL.
      return new ActivityHomeBinding((DrawerLayout) rootView, adHolder2, adHolder4, cameraButton,
          conversationButton, documentButton, drawL, goToSettingsButton, historyButton, imageView25,
          imageView7, learningButton, navView, phraseButton, translateButton);
    }
    // getResourceName gives the id's full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
