/*
 * Reads translation status and text out of a map into a ChatTextTranslateBean, using two keys
 * built once at class load from fixed names and the device language.
 */
package app.chat.model;

import androidx.camera.camera2.internal.abaluour_2;

import app.device.DeviceInfo2;

import java.util.Map;

public final class TranslateResultParser {

    public static final String TEXT_KEY;
    public static final String STATUS_KEY;

    static {
        TEXT_KEY = abaluour_2.abbotzda("key_translate_text", DeviceInfo2.Companion.getLanguage());
        STATUS_KEY = abaluour_2.abbotzda("key_translate_status", DeviceInfo2.Companion.getLanguage());
    }

    public static ChatTextTranslateBean parse(Map jsonObject) {
        Object statusObject = jsonObject == null ? null : jsonObject.get(STATUS_KEY);
        // A null map or a missing status gives 0; a missing text gives null.
        int status = statusObject == null ? 0 : (int)statusObject;

        Object textObject = jsonObject == null ? null : jsonObject.get(TEXT_KEY);
        String text = (String)textObject;

        return new ChatTextTranslateBean(status, text);
    }
}
