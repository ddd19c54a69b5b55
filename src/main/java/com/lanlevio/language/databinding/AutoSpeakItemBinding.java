/*
 * Binds the auto_speak_item layout, whose only view is a SwitchMaterial that is both the root and
 * the switchAutoSpeak field. bind looks up no ids; it only casts the root, so its failures are a
 * null root or a root of another class.
 */
package com.lanlevio.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlevio.language.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class AutoSpeakItemBinding implements ViewBinding {
  @NonNull
  private final SwitchMaterial rootView;

  /**
   * Same object as rootView and getRoot(); there is no child to find.
   */
  @NonNull
  public final SwitchMaterial switchAutoSpeak;

  private AutoSpeakItemBinding(@NonNull SwitchMaterial rootView,
      @NonNull SwitchMaterial switchAutoSpeak) {
    this.rootView = rootView;
    this.switchAutoSpeak = switchAutoSpeak;
  }

  @Override
  @NonNull
  public SwitchMaterial getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoSpeakItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoSpeakItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auto_speak_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoSpeakItemBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds silently; without it, a null root would yield a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a SwitchMaterial.
    SwitchMaterial switchAutoSpeak = (SwitchMaterial) rootView;

    return new AutoSpeakItemBinding((SwitchMaterial) rootView, switchAutoSpeak);
  }
}
