package app.chat;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * What a chat screen needs to hide the soft keyboard: the input method service and the input box.
 */
public class ChatUiHelper {
    public InputMethodManager inputMethodManager;
    public EditText inputEdit;
}
