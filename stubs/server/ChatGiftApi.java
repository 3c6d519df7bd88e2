// Stands in for the app's backend: a gift sent in a private chat (sendSource PERSONAL_CHAT) is paid as any gift
// (gift/send/gift of GiftWalletApi) and then posted into the chat as the sender's gift message (custom attachment
// type 1, GIFT), as the backend does through the IM server; State.onPrivateMessage says where it goes.
package server;

import static server.Json.obj;

final class ChatGiftApi {
    private ChatGiftApi() {
    }

    static void register() {
        Api.Handler paid = Api.ROUTES.get("gift/send/gift");
        Api.on("gift/send/gift", r -> {
            Object answer = paid.handle(r);
            if (!"PERSONAL_CHAT".equals(r.s("sendSource"))) return answer;
            State.Gift g = r.st.gifts.get(r.need("giftId"));
            int num = Math.max(1, r.i("sendNum", 1));
            for (String id : r.list("recvUserIdList")) {
                Object gift = obj("id", Integer.parseInt(g.id), "name", g.name, "value", g.price, "icon", g.icon,
                        "animateType", g.animateType, "animateResource", g.animateResource);
                r.st.privateMessage(r.me().id, id, StandInServer.json(obj("type", 1, "data", obj("msg", "", "gift", gift, "number", num,
                        "diamondIncome", String.valueOf((long) Math.floor(g.price * num * GiftWalletApi.DIAMOND_RATE))))));
            }
            return answer;
        });
    }
}
