// Stand-in for the NetEase IM SDK (NIM): friends.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.friend.model.Friend;

public interface FriendService {
    boolean isMyFriend(String account);

    Friend getFriendByAccount(String account);
}
