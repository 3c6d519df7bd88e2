package game.lobby

import com.google.gson.annotations.SerializedName

/**
 *  全称:状态,状态名不同,数据不同.
 */
abstract class Message2<T> private constructor(
    @SerializedName("state")
    val state: String,
    @SerializedName("data")
    val data: T
) {
    /**
     * 游戏设置的消息描述
     */
    class GameSetupMessage : Message2<GameSetup>(
        "", GameSetup(
            ui = Ui(
                gameBg = GameBg(false)
            )
        )
    )

    /**
     * 默认的UI消息描述
     */
    class DefaultUiMessage : Message2<GameSetup>(
        "", GameSetup(Ui())
    )

    /**
     * 游戏画布框体消息描述
     */
    class ViewLayoutMessage constructor(
        viewGameRect: ViewGameRect = ViewGameRect(),
        viewSize: ViewSize
    ) : Message2<ViewLayout>(
        "", ViewLayout(viewGameRect, viewSize)
    )

    /**
     * 玩家入场消息描述
     */
    class SelfInMessage constructor(
        enabled: Boolean,
        count: Int,
        visible: Boolean = false,
        index: Int = 1
    ) : Message2<SelfInData>(
        "app_common_self_in",
        SelfInData(enabled, count, visible, index)
    )

    /**
     * 玩家准备消息描述
     */
    class SelfReadyMessage constructor(
        ready: Boolean
    ) : Message2<SelfReadyData>(
        "app_common_self_ready",
        SelfReadyData(ready = ready)
    )
}
