// Stand-in for BlurView (eightbitlab.com.blurview.BlurAlgorithm): the blur implementation handed to
// BlurView.setupWith. The app only passes one in; it calls none of its members.
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
