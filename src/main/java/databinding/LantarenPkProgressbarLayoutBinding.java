package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.SVGAImageView2;
import com.lantaren.widgets.pkprogress.PkProgressBar;

/** The PK progress bar with its fire animation (lantaren_pk_progressbar_layout). */
public final class LantarenPkProgressbarLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final PkProgressBar progressbar;
    public final SVGAImageView2 svgaVs;
    public final int variant;

    public LantarenPkProgressbarLayoutBinding(ConstraintLayout rootView, PkProgressBar progressbar,
            SVGAImageView2 svgaVs, int variant) {
        this.rootView = rootView;
        this.progressbar = progressbar;
        this.svgaVs = svgaVs;
        this.variant = variant;
    }

    /** The bar under the name the PK mic layout reads. */
    public PkProgressBar getPkProgressBar() {
        return progressbar;
    }

    /** The fire animation on the bar, shown while a PK runs. */
    public SVGAImageView2 getPkingBgSvga() {
        return svgaVs;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
