/*
 * Registry of room message types: each constant pairs the class that models a message's payload
 * with the cmd string that, per the leading comment, marks that message in JSON. The third
 * argument matches the number that each attachment class shown returns from getType, except that
 * the three send-gift attachments switch to 18 when a gift has several receivers. Only the class
 * and the cmd are kept as fields. Several constants share the cmd "-1", so a lookup by cmd alone
 * cannot reach them.
 */
package com.lantaren.constants;

import attachment.PkResultBean;
import attachment.DevoteMvpChangeEvent;
import attachment.CharmStarChangeEvent;
import attachment.PkProgressEvent;
import velrera.LuckyBagMessage;
import velrera.BlueDevoteRankMessage;
import velrera.UserBannerMessage;
import velrera.RoomStreamMessage;
import velrera.LuckyBagEvent;
import velrera.RoomIdEvent;
import attachment.GiftHitEffectMessage;
import velrera.ResultListEvent;
import velrera.PkStateEvent;
import velrera.CpLevelUpgradeEvent;
import velrera.CpProposeResultEvent;
import velrera.LuckyBagGiftMessage;
import velrera.RoomCpRelationChangeMessage;
import velrera.LuckyBagGoldMessage;
import velrera.RedDevoteRankMessage;
import attachment.LuckyTreasureGiftHitEffectMessage;
import velrera.BaseAttachment;

import com.lantaren.bean.msgattachments.AgreeApplyUpMicAttachment;
import com.lantaren.bean.msgattachments.ApplyUpMicAttachment;
import com.lantaren.bean.msgattachments.BalootGameCostChangeAttachment;
import com.lantaren.bean.msgattachments.BarrageTextAttachment;
import com.lantaren.bean.msgattachments.BroadcastAttachment;
import com.lantaren.bean.msgattachments.CPProposeInviteAttachment;
import com.lantaren.bean.msgattachments.ChangeRoomUserIdentityAttachment;
import com.lantaren.bean.msgattachments.EnterRoomAttachment;
import com.lantaren.bean.msgattachments.GamePlayStatusChangeAttachment;
import com.lantaren.bean.msgattachments.GameReadyStatusChangeAttachment;
import com.lantaren.bean.msgattachments.InviteUpMicAttachment;
import com.lantaren.bean.msgattachments.LuckyTreasureJackpotHitAttachment;
import com.lantaren.bean.msgattachments.LuckyTreasureJackpotPoolUpdateAttachment;
import com.lantaren.bean.msgattachments.LuckyTreasureRewardAttachment;
import com.lantaren.bean.msgattachments.LuckyTreasureRewardNormalAttachment;
import com.lantaren.bean.msgattachments.MicInfoAttachment;
import com.lantaren.bean.msgattachments.PKResultTipAttachment;
import com.lantaren.bean.msgattachments.PlayMusicAttachment;
import com.lantaren.bean.msgattachments.QuitRoomAttachment;
import com.lantaren.bean.msgattachments.ReconnectLantaRenAttachment;
import com.lantaren.bean.msgattachments.RoomAnnouncementAttachment;
import com.lantaren.bean.msgattachments.RoomRankingChangeAttachment;
import com.lantaren.bean.msgattachments.SendGiftAllRoomAttachment;
import com.lantaren.bean.msgattachments.SendGiftAttachment;
import com.lantaren.bean.msgattachments.SendGiftLuckyGiftAttachment;
import com.lantaren.bean.msgattachments.SendGiftLuckyGiftNormalAttachment;
import com.lantaren.bean.msgattachments.SendGiftRoomAttachment;
import com.lantaren.bean.msgattachments.SendHitGiftFinishAttachment;
import com.lantaren.bean.msgattachments.SystemAnnouncementAttachment;
import com.lantaren.bean.msgattachments.UpdateRoomAttachment;
import com.lantaren.bean.msgattachments.UserSendEmojiAttachment;
import com.lantaren.bean.msgattachments.LantaRenActLevelUpGradeAttachment;
import com.lantaren.bean.msgattachments.LantaRenActProgressAttachment;
import com.lantaren.bean.msgattachments.LantaRenActStartAttachment;
import com.lantaren.bean.msgattachments.LantaRenActStopAttachment;
import com.lantaren.bean.msgattachments.LantaRenTipsAttachment;

/**
 * A constant's ordinal is not its code: codes start at 3, and 53 is skipped while 43 to 45 appear
 * twice, so ordinal() cannot stand in for a type code.
 */
public enum LantaRenMsgTypeEnum {
    //说明：cmd 相当于 code 作为json的区分，一个类对应多个cmd时，type为写在类里面的type，在外部定义为 -1，
    //——————————————————————————————————————进出房间等信息———————————————————————————————————————————————

    ENTER_ROOM(EnterRoomAttachment.class, "enter_room", 3), QUIT_ROOM(QuitRoomAttachment.class, "quit_room", 4),
    //——————————————————————————————————————上下麦,麦上操作等信息———————————————————————————————————————————————

    //麦位信息
    MIC_INFO(MicInfoAttachment.class, "mic_info", 5),
    //管理邀请上麦
    INVITE_UP_MIC(InviteUpMicAttachment.class, "mic_up_invite", 6),
    //申请上麦推送
    APPLY_UP_MIC(ApplyUpMicAttachment.class, "apply_up_mic", 7),

    //——————————————————————————————————————聊天信息（弹幕，系统，房间公告等）———————————————————————————————————————————————

    BARRAGE_TEXT(BarrageTextAttachment.class, "send_text", 8),
    BROADCAST(BroadcastAttachment.class, "还没定义", 9),
    /**
     * SYSTEM_ANNOUNCEMENT and ROOM_ANNOUNCEMENT both carry a plain String payload and the shared
     * cmd "-1"; only their classes, which return 10 and 11, separate them.
     */
    SYSTEM_ANNOUNCEMENT(SystemAnnouncementAttachment.class, "-1", 10),
    ROOM_ANNOUNCEMENT(RoomAnnouncementAttachment.class, "-1", 11),
    ROOM_UPDATE(UpdateRoomAttachment.class, "update_room", 12),

    //同意上麦
    AGREE_APPLY_UP_MIC(AgreeApplyUpMicAttachment.class, "mic_up_request_agree", 13),

    //——————————————————————————————————————礼物（礼物，福袋等）———————————————————————————————————————————————

    //无来源礼物
    SEND_GIFT(SendGiftAttachment.class, "send_gift", 14),
    //聊天室礼物
    SEND_GIFT_ROOM(SendGiftRoomAttachment.class, "send_gift_room", 15),
    //全局（多人礼物）
    SEND_GIFT_ALL_ROOM(SendGiftAllRoomAttachment.class, "send_gift_all_room", 16),
    //有来源礼物
    SEND_GIFT_LUCKY_GIFT(SendGiftLuckyGiftAttachment.class, "send_gift_lucky_gift", 17),
    /**
     * This type has no class of its own: the three send-gift attachments return 18 when their
     * RoomGiftMessage lists more than one receiver, so a gift to three users reports 18 instead of
     * 14, 15 or 16.
     */
    SEND_GIFT_MULTI_PEOPLE(BaseAttachment.class, "-1", 18),
    //修改房间用户身份
    CHANGE_ROOM_USER_IDENTITY(ChangeRoomUserIdentityAttachment.class, "change_room_identity", 19),

    //播放音乐事件
    PLAY_MUSIC(PlayMusicAttachment.class, "play_music", 20),

    //——————————————————————————————————————互动表情———————————————————————————————————————————————
    USER_SEND_EMOJI(UserSendEmojiAttachment.class, "emoji", 21),
    /**
     * Reuses UserSendEmojiAttachment from USER_SEND_EMOJI with the cmd "-1". This is the case the
     * leading comment describes, where one class serves several entries and the type comes from
     * the class rather than from the cmd.
     */
    USER_SEND_GAME_EMOJI(UserSendEmojiAttachment.class, "-1", 22),

    SEND_GIFT_LUCKY_GIFT_NORMAL(SendGiftLuckyGiftNormalAttachment.class, "send_gift_lucky_gift_normal", 23),
    /**
     * ReconnectLantaRenAttachment.getType returns 24 to match. Its cmd is "-1", so the cmd string
     * does not single it out.
     */
    RECONNECT_VOICE_ROOM(ReconnectLantaRenAttachment.class, "-1", 24),
    //升级活动相关
    VOICE_ROOM_ACT_UPGRADE(LantaRenActLevelUpGradeAttachment.class, "voice_room_send_gift_activity_completed_gear", 25),
    /**
     * Payload is LantaRenActProgressAttachment.ProgressInfo, whose amounts and percentage are
     * strings.
     */
    VOICE_ROOM_ACT_UPGRADE_PROGRESS(LantaRenActProgressAttachment.class, "voice_room_send_gift_activity_gear_update", 26),
    /**
     * The start and stop entries bracket the upgrade activity. Start carries a
     * LantaRenActResponse, stop is typed as Object with no payload bean, and the progress entry
     * above carries ProgressInfo.
     */
    VOICE_ROOM_ACT_START(LantaRenActStartAttachment.class, "voice_room_send_gift_activity_start", 27),
    VOICE_ROOM_ACT_STOP(LantaRenActStopAttachment.class, "voice_room_send_gift_activity_stop", 28),
    VOICE_ROOM_TIPS(LantaRenTipsAttachment.class, "voice_room_system_tips", 29),

    DEVOTE_MVP_CHANGE(DevoteMvpChangeEvent.class, "pk_devote_mvp", 30),
    CHARM_STAR_CHANGE(CharmStarChangeEvent.class, "pk_charm_mvp", 31),
    /**
     * VOICE_ROOM_PK_RESULT and VOICE_ROOM_PK_RESULT_BEAN are separate types: pk_result_txt maps to
     * a tip attachment, while pk_result maps to PkResultBean.
     */
    VOICE_ROOM_PK_RESULT(PKResultTipAttachment.class, "pk_result_txt", 32),
    PK_STATE_CHANGE(PkStateEvent.class, "pk_state", 33),
    PK_RED_DEVOTE_RANK_TOP(RedDevoteRankMessage.class, "pk_red_devote_rank_list", 34),
    PK_BLUE_DEVOTE_RANK_TOP(BlueDevoteRankMessage.class, "pk_blue_devote_rank_list", 35),
    PK_PROGRESS(PkProgressEvent.class, "pk_sum_value", 36),
    VOICE_ROOM_PK_RESULT_BEAN(PkResultBean.class, "pk_result", 37),
    /**
     * Carries the same RoomGiftMessage payload as the send-gift entries, but
     * SendHitGiftFinishAttachment returns a fixed 38 whatever the receiver count, so it never
     * reports 18.
     */
    SEND_HIT_FINISH(SendHitGiftFinishAttachment.class, "sum_hit_gift", 38),
    VOICE_ROOM_GIFT_HIT_EFFECT(GiftHitEffectMessage.class, "gift_hit_effect", 39),
    CP_PROPOSE_INVITE(CPProposeInviteAttachment.class, "cp_propose_invite", 40),
    CP_BUILD_SUCCESS_NOTIFY(CpProposeResultEvent.class, "cp_propose_result", 41),
    CP_LEVEL_UP_NOTIFY(CpLevelUpgradeEvent.class, "cp_level_up", 42),

    //——————————————————————————————————————游戏房（小游戏相关）———————————————————————————————————————————————

    //麦上是否准备操作推送
    GAME_READY_STATUS(GameReadyStatusChangeAttachment.class, "game_room_ready_status", 43),
    //游戏房状态变更
    GAME_PLAY_STATUS(GamePlayStatusChangeAttachment.class, "game_room_status", 44),
    //修改 baloot 一局游戏费用
    BALOOT_GAME_COST_CHANGE(BalootGameCostChangeAttachment.class, "game_room_game_cost_gear", 45),

    /**
     * Codes 43 to 45 also appear on the three game-room constants above. Because no code is
     * stored, these constants are told apart by name, class and cmd.
     */
    RANKING_CHANGE(RoomRankingChangeAttachment.class, "daily_room_ranking", 43),
    ROOM_CP_RELATION_CHANGE(RoomCpRelationChangeMessage.class, "room_cp_relation", 44),
    SEND_LUCKY_BAG(LuckyBagEvent.class, "send_lucky_bag", 45),
    GET_GIFT_LUCKY_BAG(LuckyBagGiftMessage.class, "take_gift_lucky_bag", 46),
    GET_GOLD_LUCKY_BAG(LuckyBagGoldMessage.class, "revc_gold_lucky_bag", 47),
    LUCKY_BAG_ALL_ROOM_NOTIFY(UserBannerMessage.class, "lucky_bag_all_room_notify", 48),
    LUCKY_BAG_LIST(ResultListEvent.class, "lucky_bag_list", 49),
    LUCKY_BAG_COMPLETE(LuckyBagMessage.class, "lucky_bag_complete", 50),

    ROOM_STREAM_CHANGE(RoomStreamMessage.class, "mic_flush", 51),
    CLEAR_ROOM_MESSAGES(RoomIdEvent.class, "clear_room_messages", 52),


    //幸运礼物
    LUCKY_TREASURE_JACKPOT_HIT(LuckyTreasureJackpotHitAttachment.class,"lucky_max_jackpot_hit",54),
    LUCKY_TREASURE_JACKPOT_POOL_UPDATE(LuckyTreasureJackpotPoolUpdateAttachment.class,"lucky_max_jackpot_pool_update",55),
    //幸运礼物中奖
    LUCKY_TREASURE_REWARD_NORMAL(LuckyTreasureRewardNormalAttachment.class,"lucky_max_reward_normal",56),
    //大奖通知
    LUCKY_TREASURE_REWARD(LuckyTreasureRewardAttachment.class,"lucky_max_reward",57),
    //赠送幸运礼物成功，开始动画
    LUCKY_TREASURE_GIFT_HIT_EFFECT(LuckyTreasureGiftHitEffectMessage.class,"lucky_max_gift_hit_effect",58);

    /**
     * The cmd string carried in a message's JSON. Many constants hold "-1", so this value is not a
     * unique key.
     */
    public final String typeValue;
    /**
     * The class that models this type's payload. The same class can back more than one constant,
     * as UserSendEmojiAttachment does.
     */
    public final Class<? extends BaseAttachment<?>> attachmentClass;


    /**
     * Takes a raw Class so that BaseAttachment.class, a raw literal, and the other class literals
     * can be assigned to the bounded attachmentClass field as an unchecked conversion. The code
     * argument is not assigned to any field.
     */
    LantaRenMsgTypeEnum(Class attachmentClass, String typeValue, int code) {
        this.typeValue = typeValue;
        this.attachmentClass = attachmentClass;
    }
}
