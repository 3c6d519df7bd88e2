// Stands in for the app's backend: the games played inside a voice room (State.roomGames): the list behind the
// room's games button and each game's start settings. The games themselves are the providers' web pages.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Json.obj;
import static server.Api.on;

final class RoomGamesApi {
    private RoomGamesApi() {
    }

    static void register() {
        // The games of the channels the app asks for (gameChannels: a JSON array of channel names).
        on("game/listV2", r -> {
            List<String> channels = r.list("gameChannels");
            List<Object> inside = new ArrayList<>(), outside = new ArrayList<>();
            for (State.RoomGame g : r.st.roomGames)
                if (channels.contains(g.channel))
                    (g.inside ? inside : outside).add(obj("id", g.id, "name", g.name, "icon", g.icon, "channel", g.channel,
                            "code", g.channel, "designWidth", String.valueOf(g.designWidth), "designHeight", String.valueOf(g.designHeight)));
            return obj("inSideGames", inside, "outSideGames", outside);
        });
        // A provider's start settings for the caller: the page, and the caller's code the provider checks.
        on("game/customInfo", r -> {
            State.RoomGame g = game(r);
            return obj("url", g.url, "appId", g.channel, "appKey", g.channel, "code", r.me().token, "lang", "en",
                    "designWidth", g.designWidth, "designHeight", g.designHeight);
        });
        on("game/infoV2", r -> {
            State.RoomGame g = game(r);
            Map<String, Object> info = obj("url", g.url, "gameOrientation", g.orientation, "designWidth", g.designWidth,
                    "designHeight", g.designHeight, "appChannel", g.channel, "appId", g.appId, "appKey", g.channel, "code", r.me().token,
                    "lang", "en", "mgid", Long.parseLong(g.id), "gameVersion", "1", "downloadUrl", "", "safeHeight", "0",
                    "currencyIcon", "", "gsp", "");
            return info;
        });
    }

    /** The quick games of the home header. */
    static List<Object> homeGames(State st) {
        List<Object> list = new ArrayList<>();
        for (State.RoomGame g : st.roomGames)
            if (g.onHome) list.add(obj("id", g.id, "name", g.name, "icon", g.icon, "channel", g.channel, "code", g.channel));
        return list;
    }

    static State.RoomGame game(Api.Req r) {
        String id = r.need("gameId");
        for (State.RoomGame g : r.st.roomGames) if (g.id.equals(id)) return g;
        throw new Api.Fail(400, "no such game");
    }
}
