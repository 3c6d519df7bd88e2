package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class RecordBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView imgFm;

  public final ImageView imgHead;

  public final ImageView imgRecording;

  public final RecyclerView recyclerView2;

  public final MarqueeTextView vrNickname;

  public final MarqueeTextView vrTitle;

  public final TextView vrUid;

  /**
   * imgFm, imgHead and imgRecording are all ImageView, and vrNickname and vrTitle are both
   * MarqueeTextView, so swapping neighbours compiles. vrUid is a plain TextView here.
   */
  public RecordBinding(ConstraintLayout rootView, ImageView imgFm, ImageView imgHead,
      ImageView imgRecording, RecyclerView recyclerView2, MarqueeTextView vrNickname,
      MarqueeTextView vrTitle, TextView vrUid) {
    this.rootView = rootView;
    this.imgFm = imgFm;
    this.imgHead = imgHead;
    this.imgRecording = imgRecording;
    this.recyclerView2 = recyclerView2;
    this.vrNickname = vrNickname;
    this.vrTitle = vrTitle;
    this.vrUid = vrUid;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
