// Stand-in for the country picker (com.sahooz.library.countrypicker.PickActivity), written from the app's
// calls: the activity the picker runs in; the app reads its resources and preferences and finishes it.
package com.sahooz.library.countrypicker;

import androidx.appcompat.app.AppCompatActivity;

public class PickActivity extends AppCompatActivity {
}
