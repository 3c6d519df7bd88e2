// Stand-in for the NetEase IM SDK's com.netease.nimlib.o.k (not served by any registry): JSON helpers; c reads a JSON array of
// strings (null when the text is not one).
package com.netease.nimlib.o;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class k {
    public static List<String> c(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }
}
