/*
 * Binds a form with a header, an edit field, an included sub-layout, a price with its unit, a tip
 * label, OK and cancel labels, and four divider lines. It only stores references. The included
 * part is a nested binding, so its views are reached through that binding's own fields.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import talnebex.VoiceDialogBinding;

public final class PriceInputBinding implements ViewBinding {

    public final TextView headerText;

    public final EditText searchEdit;

    public final VoiceDialogBinding inputInclude;

    public final View lineFour;

    public final View lineOne;

    public final View lineThree;

    public final View lineTwo;

    public final TextView okText;

    public final TextView cancelText;

    public final TextView tipText;

    public final TextView priceText;

    public final TextView unitText;

    /**
     * The four lines come last, in one, two, three, four order, unlike their declaration order.
     * rootView is assigned here even though it is declared after the constructor, which Java
     * allows for a final field.
     */
    public PriceInputBinding(ConstraintLayout rootView, TextView headerText, EditText searchEdit, VoiceDialogBinding inputInclude, TextView okText, TextView cancelText, TextView tipText, TextView priceText, TextView unitText, View lineOne, View lineTwo, View lineThree, View lineFour) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.searchEdit = searchEdit;
        this.inputInclude = inputInclude;
        this.okText = okText;
        this.cancelText = cancelText;
        this.tipText = tipText;
        this.priceText = priceText;
        this.unitText = unitText;
        this.lineOne = lineOne;
        this.lineTwo = lineTwo;
        this.lineThree = lineThree;
        this.lineFour = lineFour;
    }

    public final ConstraintLayout rootView;

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
