/*
 * Holds typed references to the radio screen's views: a card, artist and title text, a cover and a
 * second image, play and pause buttons, and a progress bar. The inflate methods load the radio
 * layout and pass its root to bind. bind looks each view up by id in a fixed order and builds the
 * binding only when all eight are found. Callers then reach each view through the public fields
 * and the root through getRoot.
 */
package com.peltaro.peltaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltaro.peltaro.R;

public final class FragmentRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView currentArtistMain;

  @NonNull
  public final ImageView currentCoverMain;

  @NonNull
  public final TextView currentTitleMain;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final Button pauseBtn;

  @NonNull
  public final Button playBtn;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentRadioBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull TextView currentArtistMain, @NonNull ImageView currentCoverMain,
      @NonNull TextView currentTitleMain, @NonNull ImageView imageView2, @NonNull Button pauseBtn,
      @NonNull Button playBtn, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.currentArtistMain = currentArtistMain;
    this.currentCoverMain = currentCoverMain;
    this.currentTitleMain = currentTitleMain;
    this.imageView2 = imageView2;
    this.pauseBtn = pauseBtn;
    this.playBtn = playBtn;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent without
    // attaching. Attaching is left to the next step, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in field order, so the first absent id is the one reported. If both pauseBtn and
    // playBtn are missing, only pauseBtn appears in the error.
    missingId: {
      id = R.id.cardView;
      // findChildViewById searches the views below rootView and yields null when none of them has
      // the id, which sends control to the error path.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.currentArtistMain;
      TextView currentArtistMain = ViewBindings.findChildViewById(rootView, id);
      if (currentArtistMain == null) {
        break missingId;
      }

      id = R.id.currentCoverMain;
      ImageView currentCoverMain = ViewBindings.findChildViewById(rootView, id);
      if (currentCoverMain == null) {
        break missingId;
      }

      id = R.id.currentTitleMain;
      TextView currentTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (currentTitleMain == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.pauseBtn;
      Button pauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pauseBtn == null) {
        break missingId;
      }

      id = R.id.playBtn;
      Button playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException rather than the missing-view error.
      return new FragmentRadioBinding((ConstraintLayout) rootView, cardView, currentArtistMain,
          currentCoverMain, currentTitleMain, imageView2, pauseBtn, playBtn, progressBar);
    }
    // getResourceName returns the full package:type/entry form, so a missing progress bar yields a
    // message ending in com.peltaro.peltaro:id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
