/*
 * Converts between the AI model call SDK objects and the numbered-tag packet type c. The outgoing
 * path builds a packet from call parameters, and overloaded helpers flatten the content, the
 * message list and the config parameters each to a JSON string. The incoming path reads tags back
 * into an AI user object and parses tag 12 as model config JSON. Each JSON helper returns null for
 * null input or on JSONException, logging the error, and the packet builder passes that result to
 * its tag unchanged.
 */
package com.netease.nimlib.a;

import android.text.TextUtils;

import com.netease.nimlib.log.c.b.a;
import com.netease.nimlib.o.k;
import com.netease.nimlib.push.packet.b.c;
import com.netease.nimlib.sdk.ai.config.NIMAIModelConfig;
import com.netease.nimlib.sdk.ai.config.NIMProxyAICallAntispamConfig;
import com.netease.nimlib.sdk.ai.enums.NIMAIModelType;
import com.netease.nimlib.sdk.ai.params.NIMAIModelCallContent;
import com.netease.nimlib.sdk.ai.params.NIMAIModelCallMessage;
import com.netease.nimlib.sdk.ai.params.NIMAIModelConfigParams;
import com.netease.nimlib.sdk.ai.params.NIMProxyAIModelCallParams;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {

    /**
     * Tags are written in the order 1, 3, 4, 2, 5, 6. Tags 7 and 8 appear only when an antispam
     * config is present, with the flag sent as 1 or 0. A null params yields an empty packet, not
     * null.
     */
    public static c a(NIMProxyAIModelCallParams params) {
        c packet = new c();
        if (params != null) {
            packet.a(1, params.getAccountId());
            packet.a(3, params.getRequestId());
            packet.a(4, a(params.getContent()));
            packet.a(2, a(params.getMessages()));
            packet.a(5, params.getPromptVariables());
            packet.a(6, a(params.getModelConfigParams()));
            NIMProxyAICallAntispamConfig antispamConfig = params.getAntispamConfig();
            if (antispamConfig != null) {
                packet.a(7, antispamConfig.getAntispamBusinessId());
                packet.a(8, antispamConfig.isAntispamEnabled() ? 1 : 0);
            }
        }
        return packet;
    }

    public static String a(NIMAIModelCallContent content) {
        if (content == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("msg", content.getMsg());
            object.put("type", content.getType());
            return object.toString();
        } catch (JSONException e) {
            a.e("NIMAIModelCallContent", "toJson error", e);
            return null;
        }
    }

    /**
     * An empty list returns null just as a null list does. A JSONException on any element discards
     * the whole array.
     */
    public static String a(List<NIMAIModelCallMessage> messageList) {
        if (messageList == null || messageList.isEmpty()) {
            return null;
        }
        try {
            JSONArray array = new JSONArray();
            for (NIMAIModelCallMessage message : messageList) {
                JSONObject object = new JSONObject();
                // role is written as its getValue() only when set; otherwise the object carries
                // just msg and type.
                if (message.getRole() != null) {
                    object.put("role", message.getRole().getValue());
                }
                object.put("msg", message.getMsg());
                object.put("type", message.getType());
                array.put(object);
            }
            return array.toString();
        } catch (JSONException e) {
            a.e("NIMAIModelCallMessage", "toJson error", e);
            return null;
        }
    }

    /**
     * Only prompt, maxTokens, topP and temperature are sent; no model name is written, though the
     * incoming side reads one.
     */
    public static String a(NIMAIModelConfigParams configParams) {
        if (configParams == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("prompt", configParams.getPrompt());
            object.put("maxTokens", configParams.getMaxTokens());
            object.put("topP", configParams.getTopP());
            object.put("temperature", configParams.getTemperature());
            return object.toString();
        } catch (JSONException e) {
            a.e("NIMAIModelConfigParams", "toJson error", e);
            return null;
        }
    }

    /**
     * Tags 1, 3 to 5 and 7 to 10 are read through c. Tags 6 and 11 are read through d, with 6
     * boxed to Integer and 11 mapped by NIMAIModelType.typeOfValue. Tags 15 and 16 are read
     * through e.
     */
    public static com.netease.nimlib.a.a.b a(c packet) {
        // Stays null when tag 12 is empty or not valid JSON. An exception after the object is
        // created leaves a partly filled config that is still stored.
        NIMAIModelConfig modelConfig = null;
        if (packet == null) {
            return null;
        }
        com.netease.nimlib.a.a.b aiUser = new com.netease.nimlib.a.a.b();
        aiUser.a(packet.c(1));
        aiUser.b(packet.c(3));
        aiUser.c(packet.c(4));
        aiUser.d(packet.c(5));
        aiUser.a(Integer.valueOf(packet.d(6)));
        aiUser.e(packet.c(7));
        aiUser.f(packet.c(8));
        aiUser.g(packet.c(9));
        aiUser.h(packet.c(10));
        aiUser.a(NIMAIModelType.typeOfValue(packet.d(11)));
        String modelConfigJson = packet.c(12);
        if (!TextUtils.isEmpty(modelConfigJson)) {
            try {
                JSONObject object = new JSONObject(modelConfigJson);
                modelConfig = new NIMAIModelConfig();
                // optString gives an empty string for a missing key, so model and prompt are
                // always set, possibly to empty.
                modelConfig.setModel(object.optString("model"));
                modelConfig.setPrompt(object.optString("prompt"));
                // Numeric fields are set only when their key exists, so absent keys keep
                // NIMAIModelConfig's own values rather than optInt's 0 or optDouble's NaN.
                if (object.has("maxTokens")) {
                    modelConfig.setMaxTokens(object.optInt("maxTokens"));
                }
                if (object.has("topP")) {
                    modelConfig.setTopP(object.optDouble("topP"));
                }
                if (object.has("temperature")) {
                    modelConfig.setTemperature(object.optDouble("temperature"));
                }
                if (object.has("prompt_keys")) {
                    // prompt_keys is read as a string and handed to k.c to become a list.
                    List<String> promptKeys = k.c(object.getString("prompt_keys"));
                    if (promptKeys != null) {
                        modelConfig.setPromptKeys(promptKeys);
                    }
                    modelConfig.setPromptKeys(promptKeys);
                }
            } catch (Exception e) {
                // The failure is logged with the raw JSON and swallowed, so the user object is
                // still returned.
                a.e("AIProtocolTransfer", "fromPropertyToAiUser: parse modelConfig failed, modelConfig=" + modelConfigJson, e);
            }
        }
        aiUser.a(modelConfig);
        aiUser.a(packet.e(15));
        aiUser.b(packet.e(16));
        return aiUser;
    }
}
