// Stand-in for the VolcEngine RTC SDK's com.ss.bytertc.engine.utils.TextureHelper (not served by any registry): keeps the texture ids handed to it; no GL here.
package com.ss.bytertc.engine.utils;

public class TextureHelper {
    public int[] textures;

    public static void abjlthth(TextureHelper helper, int[] textures) {
        helper.textures = textures;
    }
}
