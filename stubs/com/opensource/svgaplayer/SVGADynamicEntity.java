// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGADynamicEntity), written from the app's calls: the
// images replacing named layers and the layer keys that take clicks.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.List;

public class SVGADynamicEntity {
    final HashMap<String, Bitmap> dynamicImage = new HashMap<>();
    final HashMap<String, Boolean> dynamicIClickArea = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImage.put(forKey, bitmap);
    }

    public void setClickArea(List<String> clickKey) {
        for (String key : clickKey) dynamicIClickArea.put(key, true);
    }
}
