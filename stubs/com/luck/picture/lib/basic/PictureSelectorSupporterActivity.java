// Stand-in for PictureSelector's PictureSelectorSupporterActivity (com.luck.picture.lib.basic): the
// host screen of the selector. The app only tests for it in its lifecycle observer.
package com.luck.picture.lib.basic;

import androidx.appcompat.app.AppCompatActivity;

public class PictureSelectorSupporterActivity extends AppCompatActivity {
}
