/*
 * Binds the system animation layout: a SystemBannerLayout root holding a click View and a
 * VapAnimView. inflate builds the tree without a parent, checks both children in order and passes
 * them to the constructor. A missing child ends in a NullPointerException naming its id.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.vap.VapAnimView;
import com.lantaren.widgets.SystemBannerLayout;
import androidx.viewbinding.ViewBindings;

public final class SystemAnimBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final SystemBannerLayout rootView;

    @NonNull
    public final View clickView;

    @NonNull
    public final VapAnimView vapAnimView;

    public SystemAnimBinding(
            @NonNull SystemBannerLayout rootView,
            @NonNull View clickView,
            @NonNull VapAnimView vapAnimView) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.vapAnimView = vapAnimView;
    }

    /**
     * Overrides with the narrower SystemBannerLayout return type, so callers get the banner layout
     * without a cast.
     */
    @Override
    @NonNull
    public final SystemBannerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SystemAnimBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root element's layout_ attributes are not turned into layout
        // params here; whoever adds the view to a container must supply them. The false flag makes
        // inflate return the layout root itself.
        View root = inflater.inflate(R.layout.lantaren_fragment_system_anim, null, false);
        int id;
        id = R.id.click_view;
        View clickView = ViewBindings.findChildViewById(root, id);
        if (clickView != null) {
            id = R.id.vap_voice_room_system_anim;
            // Found under vap_voice_room_system_anim and stored as vapAnimView, so the id, the
            // local and the field all use different names.
            VapAnimView vapLantaRenSystemAnim = ViewBindings.findChildViewById(root, id);
            if (vapLantaRenSystemAnim != null) {

                // The cast assumes the layout root is a SystemBannerLayout; any other root class
                // fails here with ClassCastException.
                return new SystemAnimBinding((SystemBannerLayout) root, clickView, vapLantaRenSystemAnim);
            }
        }
        // id is set before each lookup, so the message names the first missing view. Example: if
        // click_view is absent, the inner block never runs and id still holds R.id.click_view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
