/*
 * Inflates a mic-seat layout and wraps its root and seat list; inflate fails fast when the list is
 * absent instead of returning a binding with a null field.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.emicaluclator.loancalculations.R;
import com.lantaren.widgets.MicRecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/** Binding for the layout lantaren_fragment_voice_room_mic_fragment. */
public final class LantaRenMicBinding implements  ViewBinding { public LantaRenMicBinding(ConstraintLayout root, MicRecyclerView recyclerView){this.root=root

;
this.recyclerView=recyclerView;

;}public final ConstraintLayout root;



public final MicRecyclerView recyclerView;

public static LantaRenMicBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false the view stays detached, so the caller must
        // add it to a container, and the root's layout_ attributes have no parent to resolve
        // against.
        View view = inflater.inflate(R.layout.lantaren_fragment_voice_room_mic_fragment, null, false);

        // findChildViewById searches the root's descendants, not the root itself.
        MicRecyclerView rvLantaRenMic = ViewBindings.findChildViewById(view, R.id.rv_voice_room_mic);
        if (rvLantaRenMic == null) {
                // The resource name of the missing id goes into the exception message, so the
                // failure names the absent view.
                String missingId = view.getResources().getResourceName(R.id.rv_voice_room_mic);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast needs the layout's top element to be a ConstraintLayout; any other type throws
        // ClassCastException here.
        return new LantaRenMicBinding((ConstraintLayout) view, rvLantaRenMic);
                }

                @Override public  final View getRoot(){return root;}       }
