package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The SUD game dialog (lantaren_dialog_game_sud_bet): the frame the game view is put in. */
public final class VoiceRoomSudGameBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frameContainer;

    public VoiceRoomSudGameBinding(ConstraintLayout rootView, FrameLayout frameContainer) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
