// Stand-in for the country picker (com.sahooz.library.countrypicker.CountryPickerFragment): the picker
// shown as a dialog; the app only dismisses it.
package com.sahooz.library.countrypicker;

import androidx.fragment.app.DialogFragment;

public class CountryPickerFragment extends DialogFragment {
}
