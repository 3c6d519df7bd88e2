/*
 * Holds typed references to a LinearLayout-rooted layout with a progress bar, a text view, a
 * TabLayout and a ViewPager2. It also holds a VoiceDialogBinding, which is a binding object, not a
 * View. The constructor stores them once, and the getters below return four of them under other
 * names.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import talnebex.VoiceDialogBinding;

public final class TabPagerBinding5 implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressBar progressBar1;

  public final TextView textView27;

  public final TabLayout tabLayout;

  public final VoiceDialogBinding voiceLayoutDialog;

  public final ViewPager2 vp2;

  public TabPagerBinding5(LinearLayout rootView, ProgressBar progressBar1, TextView textView27,
      TabLayout tabLayout, VoiceDialogBinding voiceLayoutDialog, ViewPager2 vp2) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
    this.textView27 = textView27;
    this.tabLayout = tabLayout;
    this.voiceLayoutDialog = voiceLayoutDialog;
    this.vp2 = vp2;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }


  /** The views under the names the salary advance screen reads. */
  public VoiceDialogBinding getTitleBar() {
    // Returns the nested binding object itself, not a view inside it.
    return voiceLayoutDialog;
  }

  public ViewPager2 getViewPager() {
    return vp2;
  }

  /**
   * Returns textView27. The TabLayout has no getter and is reached only through its public field.
   */
  public TextView getTitleText() {
    return textView27;
  }

  public ProgressBar getProgressBar() {
    return progressBar1;
  }
}
