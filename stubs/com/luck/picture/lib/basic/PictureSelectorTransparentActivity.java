// Stand-in for PictureSelector's PictureSelectorTransparentActivity (com.luck.picture.lib.basic):
// the selector's transparent host screen. The app only tests for it in its lifecycle observer.
package com.luck.picture.lib.basic;

import androidx.appcompat.app.AppCompatActivity;

public class PictureSelectorTransparentActivity extends AppCompatActivity {
}
