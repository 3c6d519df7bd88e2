/*
 * Routes incoming room message attachments to per-type RxCallBack streams, which room presenters
 * such as EnterQuitRoomService and JackpotHitService subscribe to. The constructor creates one
 * callback per field and then builds callBackMap, which maps each attachment class to its
 * callback. dispatch handles a single attachment and dispatchBatch handles a list. Both look up
 * the attachment's exact runtime class in callBackMap and emit it only when its data is non-null
 * and GiftVisibilityFilter.shouldFilter returns true. Seven gift-related classes share
 * sendGiftCallBack, while booleanCallBack and heartBeatCallBack have no map entry, so this class
 * never emits on them.
 */
package com.lantaren.services;

import com.example.common.utils.RxCallBack;
import com.lantaren.bean.LantaRenUserHeartBeatStatus;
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
import com.lantaren.bean.msgattachments.RoomRankingChangeAttachment;
import com.lantaren.bean.msgattachments.SendGiftAllRoomAttachment;
import com.lantaren.bean.msgattachments.SendGiftAttachment;
import com.lantaren.bean.msgattachments.SendGiftLuckyGiftAttachment;
import com.lantaren.bean.msgattachments.SendGiftLuckyGiftNormalAttachment;
import com.lantaren.bean.msgattachments.SendGiftRoomAttachment;
import com.lantaren.bean.msgattachments.SendHitGiftFinishAttachment;
import com.lantaren.bean.msgattachments.UpdateRoomAttachment;
import com.lantaren.bean.msgattachments.UserSendEmojiAttachment;
import com.lantaren.bean.msgattachments.LantaRenActLevelUpGradeAttachment;
import com.lantaren.bean.msgattachments.LantaRenActProgressAttachment;
import com.lantaren.bean.msgattachments.LantaRenActStartAttachment;
import com.lantaren.bean.msgattachments.LantaRenActStopAttachment;
import com.lantaren.bean.msgattachments.LantaRenTipsAttachment;
import com.lantaren.utils.GiftRxCallBack;
import com.lantaren.utils.GiftVisibilityFilter;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import velrera.AttachmentList;
import velrera.BaseAttachment;
import velrera.BlueDevoteRankMessage;
import attachment.LuckyTreasureGiftHitEffectMessage;
import velrera.RoomIdEvent;
import velrera.CpLevelUpgradeEvent;
import velrera.CpProposeResultEvent;
import attachment.GiftHitEffectMessage;
import attachment.PkProgressEvent;
import velrera.LuckyBagGiftMessage;
import velrera.LuckyBagGoldMessage;
import velrera.LuckyBagMessage;
import velrera.PkStateEvent;
import velrera.RedDevoteRankMessage;
import velrera.ResultListEvent;
import velrera.LuckyBagEvent;
import velrera.RoomCpRelationChangeMessage;
import attachment.DevoteMvpChangeEvent;
import velrera.RoomStreamMessage;
import attachment.CharmStarChangeEvent;
import velrera.UserBannerMessage;
import attachment.PkResultBean;

/**
 * Every callback is a public final field, so subscribers read it directly and it is never
 * replaced. The generic type of a field, as fixed by its callBackMap entry, tells which payload
 * dispatch emits on it.
 */
public final class RoomMessageHub {
    public final RxCallBack<BarrageTextAttachment> barrageTextCallBack;
    public final RxCallBack<ApplyUpMicAttachment> applyUpMicCallBack;
    public final RxCallBack<InviteUpMicAttachment> inviteUpMicCallBack;
    public final RxCallBack<BroadcastAttachment> broadcastCallBack;
    /**
     * This is the shared target for SendGiftAttachment, SendGiftRoomAttachment,
     * SendGiftAllRoomAttachment, SendGiftLuckyGiftAttachment, SendGiftLuckyGiftNormalAttachment,
     * LuckyTreasureRewardAttachment and LuckyTreasureRewardNormalAttachment. Its subscribers
     * receive all seven types on one stream and must tell them apart by class.
     */
    public final GiftRxCallBack sendGiftCallBack;
    public final RxCallBack<MicInfoAttachment> micInfoCallBack;
    /**
     * EnterQuitRoomService subscribes to this stream and to quitRoomCallBack.
     */
    public final RxCallBack<EnterRoomAttachment> enterRoomCallBack;
    public final RxCallBack<QuitRoomAttachment> quitRoomCallBack;
    public final RxCallBack<UpdateRoomAttachment> updateRoomCallBack;
    public final RxCallBack<AgreeApplyUpMicAttachment> agreeApplyUpMicCallBack;
    /**
     * No callBackMap entry points here, so dispatch and dispatchBatch never emit on this callback.
     * Any event on it has to come from code outside this class.
     */
    public final RxCallBack<Boolean> booleanCallBack;
    /**
     * This callback has no callBackMap entry either, so this class never emits on it.
     */
    public final RxCallBack<LantaRenUserHeartBeatStatus> heartBeatCallBack;
    public final RxCallBack<ChangeRoomUserIdentityAttachment> changeUserIdentityCallBack;
    public final RxCallBack<PlayMusicAttachment> playMusicCallBack;
    public final RxCallBack<UserSendEmojiAttachment> userSendEmojiCallBack;
    public final RxCallBack<ReconnectLantaRenAttachment> reconnectLantaRenCallBack;
    public final RxCallBack<LantaRenActLevelUpGradeAttachment> actLevelUpGradeCallBack;
    public final RxCallBack<LantaRenActProgressAttachment> actProgressCallBack;
    public final RxCallBack<LantaRenActStartAttachment> actStartCallBack;
    public final RxCallBack<LantaRenActStopAttachment> actStopCallBack;
    public final RxCallBack<LantaRenTipsAttachment> lantaRenTipsCallBack;
    /**
     * This carries CharmStarChangeEvent, and roomEventCallBack carries DevoteMvpChangeEvent,
     * according to their map entries.
     */
    public final RxCallBack<CharmStarChangeEvent> roomTipCallBack;
    public final RxCallBack<DevoteMvpChangeEvent> roomEventCallBack;
    public final RxCallBack<PKResultTipAttachment> pkResultTipCallBack;
    public final RxCallBack<PkStateEvent> pkStateCallBack;
    /**
     * According to the map entries, this carries BlueDevoteRankMessage, inviteEventCallBack
     * carries RedDevoteRankMessage, identityEventCallBack carries PkProgressEvent and
     * userEventCallBack carries PkResultBean. Choose a field by its type parameter.
     */
    public final RxCallBack<BlueDevoteRankMessage> heartBeatEventCallBack;
    public final RxCallBack<RedDevoteRankMessage> inviteEventCallBack;
    public final RxCallBack<PkProgressEvent> identityEventCallBack;
    public final RxCallBack<PkResultBean> userEventCallBack;
    /**
     * enterEventCallBack carries GiftHitEffectMessage, and boolEventCallBack carries
     * LuckyTreasureGiftHitEffectMessage.
     */
    public final RxCallBack<GiftHitEffectMessage> enterEventCallBack;
    public final RxCallBack<LuckyTreasureGiftHitEffectMessage> boolEventCallBack;
    /**
     * This is the only target of SendHitGiftFinishAttachment.
     */
    public final GiftRxCallBack hitGiftCallBack;
    public final RxCallBack<CPProposeInviteAttachment> cpProposeInviteCallBack;
    /**
     * signalEventCallBack carries CpProposeResultEvent, and inviteSignalCallBack carries
     * CpLevelUpgradeEvent.
     */
    public final RxCallBack<CpProposeResultEvent> signalEventCallBack;
    public final RxCallBack<CpLevelUpgradeEvent> inviteSignalCallBack;
    public final RxCallBack<GameReadyStatusChangeAttachment> gameReadyStatusChangeCallBack;
    public final RxCallBack<GamePlayStatusChangeAttachment> gamePlayStatusChangeCallBack;
    public final RxCallBack<BalootGameCostChangeAttachment> gameCostChangeCallBack;
    public final RxCallBack<RoomRankingChangeAttachment> roomRankingCallBack;
    public final RxCallBack<RoomCpRelationChangeMessage> cpRelationCallBack;
    /**
     * Each LuckyBag type has its own stream: LuckyBagEvent goes here, LuckyBagGiftMessage to
     * luckyGiftCallBack, LuckyBagGoldMessage to micEventCallBack and LuckyBagMessage to
     * updateEventCallBack.
     */
    public final RxCallBack<LuckyBagEvent> roomBannerCallBack;
    public final GiftRxCallBack luckyGiftCallBack;
    public final RxCallBack<LuckyBagGoldMessage> micEventCallBack;
    /**
     * quitEventCallBack carries UserBannerMessage, agreeEventCallBack carries ResultListEvent,
     * tipsEventCallBack carries RoomStreamMessage and broadcastEventCallBack carries RoomIdEvent.
     */
    public final RxCallBack<UserBannerMessage> quitEventCallBack;
    public final RxCallBack<ResultListEvent> agreeEventCallBack;
    public final RxCallBack<LuckyBagMessage> updateEventCallBack;
    public final RxCallBack<RoomStreamMessage> tipsEventCallBack;
    public final RxCallBack<RoomIdEvent> broadcastEventCallBack;
    /**
     * JackpotHitService subscribes to this stream, which carries the whole attachment rather than
     * its inner hit data.
     */
    public final RxCallBack<LuckyTreasureJackpotHitAttachment> jackpotHitCallBack;
    public final RxCallBack<LuckyTreasureJackpotPoolUpdateAttachment> jackpotPoolUpdateCallBack;
    // Maps each attachment class to the callback that receives it.
    public final Object callBackMap;

    /**
     * Every callback is created before callBackMap is built, because each Pair reads the field's
     * value at that moment. The fields must therefore be assigned before the map is made.
     */
    public RoomMessageHub() {
        barrageTextCallBack = new RxCallBack<>();
        applyUpMicCallBack = new RxCallBack<>();
        inviteUpMicCallBack = new RxCallBack<>();
        broadcastCallBack = new RxCallBack<>();
        sendGiftCallBack = new GiftRxCallBack();
        micInfoCallBack = new RxCallBack<>();
        enterRoomCallBack = new RxCallBack<>();
        quitRoomCallBack = new RxCallBack<>();
        updateRoomCallBack = new RxCallBack<>();
        agreeApplyUpMicCallBack = new RxCallBack<>();
        booleanCallBack = new RxCallBack<>();
        heartBeatCallBack = new RxCallBack<>();
        changeUserIdentityCallBack = new RxCallBack<>();
        playMusicCallBack = new RxCallBack<>();
        userSendEmojiCallBack = new RxCallBack<>();
        reconnectLantaRenCallBack = new RxCallBack<>();
        actLevelUpGradeCallBack = new RxCallBack<>();
        actProgressCallBack = new RxCallBack<>();
        actStartCallBack = new RxCallBack<>();
        actStopCallBack = new RxCallBack<>();
        lantaRenTipsCallBack = new RxCallBack<>();
        roomTipCallBack = new RxCallBack<>();
        roomEventCallBack = new RxCallBack<>();
        pkResultTipCallBack = new RxCallBack<>();
        pkStateCallBack = new RxCallBack<>();
        heartBeatEventCallBack = new RxCallBack<>();
        inviteEventCallBack = new RxCallBack<>();
        identityEventCallBack = new RxCallBack<>();
        userEventCallBack = new RxCallBack<>();
        enterEventCallBack = new RxCallBack<>();
        boolEventCallBack = new RxCallBack<>();
        hitGiftCallBack = new GiftRxCallBack();
        cpProposeInviteCallBack = new RxCallBack<>();
        signalEventCallBack = new RxCallBack<>();
        inviteSignalCallBack = new RxCallBack<>();
        gameReadyStatusChangeCallBack = new RxCallBack<>();
        gamePlayStatusChangeCallBack = new RxCallBack<>();
        gameCostChangeCallBack = new RxCallBack<>();
        roomRankingCallBack = new RxCallBack<>();
        cpRelationCallBack = new RxCallBack<>();
        roomBannerCallBack = new RxCallBack<>();
        luckyGiftCallBack = new GiftRxCallBack();
        micEventCallBack = new RxCallBack<>();
        quitEventCallBack = new RxCallBack<>();
        agreeEventCallBack = new RxCallBack<>();
        updateEventCallBack = new RxCallBack<>();
        tipsEventCallBack = new RxCallBack<>();
        broadcastEventCallBack = new RxCallBack<>();
        jackpotHitCallBack = new RxCallBack<>();
        jackpotPoolUpdateCallBack = new RxCallBack<>();

        // Keys are matched by exact class, so a subclass of a listed type finds no entry and is
        // dropped. Every key here is distinct; under Kotlin mapOf a repeated key would keep only
        // its last value. Several keys share one value, so SendGiftRoomAttachment and
        // LuckyTreasureRewardAttachment both reach sendGiftCallBack. Nothing in this class changes
        // the map after this point.
        this.callBackMap = MapsKt.mapOf(new Pair[]{
                new Pair<>(BarrageTextAttachment.class, this.barrageTextCallBack),
                new Pair<>(BroadcastAttachment.class, this.broadcastCallBack),
                new Pair<>(ApplyUpMicAttachment.class, this.applyUpMicCallBack),
                new Pair<>(InviteUpMicAttachment.class, this.inviteUpMicCallBack),
                new Pair<>(MicInfoAttachment.class, this.micInfoCallBack),
                new Pair<>(EnterRoomAttachment.class, this.enterRoomCallBack),
                new Pair<>(QuitRoomAttachment.class, this.quitRoomCallBack),
                new Pair<>(UpdateRoomAttachment.class, this.updateRoomCallBack),
                new Pair<>(AgreeApplyUpMicAttachment.class, this.agreeApplyUpMicCallBack),
                new Pair<>(SendGiftAttachment.class, this.sendGiftCallBack),
                new Pair<>(SendGiftRoomAttachment.class, this.sendGiftCallBack),
                new Pair<>(SendGiftAllRoomAttachment.class, this.sendGiftCallBack),
                new Pair<>(SendGiftLuckyGiftAttachment.class, this.sendGiftCallBack),
                new Pair<>(LuckyTreasureRewardAttachment.class, this.sendGiftCallBack),
                new Pair<>(LuckyTreasureRewardNormalAttachment.class, this.sendGiftCallBack),
                new Pair<>(ChangeRoomUserIdentityAttachment.class, this.changeUserIdentityCallBack),
                new Pair<>(PlayMusicAttachment.class, this.playMusicCallBack),
                new Pair<>(UserSendEmojiAttachment.class, this.userSendEmojiCallBack),
                new Pair<>(SendGiftLuckyGiftNormalAttachment.class, this.sendGiftCallBack),
                new Pair<>(ReconnectLantaRenAttachment.class, this.reconnectLantaRenCallBack),
                new Pair<>(LantaRenActLevelUpGradeAttachment.class, this.actLevelUpGradeCallBack),
                new Pair<>(LantaRenActProgressAttachment.class, this.actProgressCallBack),
                new Pair<>(LantaRenActStartAttachment.class, this.actStartCallBack),
                new Pair<>(LantaRenActStopAttachment.class, this.actStopCallBack),
                new Pair<>(LantaRenTipsAttachment.class, this.lantaRenTipsCallBack),
                new Pair<>(DevoteMvpChangeEvent.class, this.roomEventCallBack),
                new Pair<>(CharmStarChangeEvent.class, this.roomTipCallBack),
                new Pair<>(PKResultTipAttachment.class, this.pkResultTipCallBack),
                new Pair<>(PkStateEvent.class, this.pkStateCallBack),
                new Pair<>(BlueDevoteRankMessage.class, this.heartBeatEventCallBack),
                new Pair<>(RedDevoteRankMessage.class, this.inviteEventCallBack),
                new Pair<>(PkProgressEvent.class, this.identityEventCallBack),
                new Pair<>(PkResultBean.class, this.userEventCallBack),
                new Pair<>(SendHitGiftFinishAttachment.class, this.hitGiftCallBack),
                new Pair<>(GiftHitEffectMessage.class, this.enterEventCallBack),
                new Pair<>(LuckyTreasureGiftHitEffectMessage.class, this.boolEventCallBack),
                new Pair<>(CPProposeInviteAttachment.class, this.cpProposeInviteCallBack),
                new Pair<>(CpProposeResultEvent.class, this.signalEventCallBack),
                new Pair<>(CpLevelUpgradeEvent.class, this.inviteSignalCallBack),
                new Pair<>(RoomRankingChangeAttachment.class, this.roomRankingCallBack),
                new Pair<>(RoomCpRelationChangeMessage.class, this.cpRelationCallBack),
                new Pair<>(LuckyBagEvent.class, this.roomBannerCallBack),
                new Pair<>(LuckyBagGiftMessage.class, this.luckyGiftCallBack),
                new Pair<>(LuckyBagGoldMessage.class, this.micEventCallBack),
                new Pair<>(UserBannerMessage.class, this.quitEventCallBack),
                new Pair<>(ResultListEvent.class, this.agreeEventCallBack),
                new Pair<>(LuckyBagMessage.class, this.updateEventCallBack),
                new Pair<>(GameReadyStatusChangeAttachment.class, this.gameReadyStatusChangeCallBack),
                new Pair<>(GamePlayStatusChangeAttachment.class, this.gamePlayStatusChangeCallBack),
                new Pair<>(BalootGameCostChangeAttachment.class, this.gameCostChangeCallBack),
                new Pair<>(RoomStreamMessage.class, this.tipsEventCallBack),
                new Pair<>(RoomIdEvent.class, this.broadcastEventCallBack),
                new Pair<>(LuckyTreasureJackpotHitAttachment.class, this.jackpotHitCallBack),
                new Pair<>(LuckyTreasureJackpotPoolUpdateAttachment.class, this.jackpotPoolUpdateCallBack)});
    }

    /**
     * A null attachment throws NullPointerException at getData(). An attachment is dropped without
     * error if its data is null, shouldFilter rejects it, or its class has no route. For example,
     * a SendGiftRoomAttachment with data that shouldFilter accepts looks up
     * SendGiftRoomAttachment.class, finds sendGiftCallBack and is emitted on it.
     */
    public final void dispatch(BaseAttachment<?> attachment) {
        // The data check runs first, so shouldFilter is never called for an attachment without
        // data, and emission goes ahead only when shouldFilter returns true.
        if (attachment.getData() != null && GiftVisibilityFilter.shouldFilter(attachment)) {
            // callBackMap is declared as Object and cast to a raw Map here. get returns null for
            // any class not listed as a key.
            Object value = ((Map) this.callBackMap).get(attachment.getClass());
            RxCallBack rxCallBack;
            // Any value that is not an RxCallBack instance, including the null from a missing key,
            // counts as no route. GiftRxCallBack entries are emitted on only if that type is an
            // RxCallBack.
            if (value instanceof RxCallBack) {
                rxCallBack = (RxCallBack) value;
            } else {
                rxCallBack = null;
            }
            // emit is called through a raw type, so nothing at compile time ties the attachment to
            // the callback's type parameter. Only the map entries keep that pairing correct.
            if (rxCallBack != null) {
                rxCallBack.emit(attachment);
            }
        }
    }

    /**
     * Each element of attachmentList.attachments gets the same checks and lookup as dispatch, in
     * list order. A dropped element does not stop the rest, and an empty list emits nothing. The
     * per-item logic is repeated here rather than calling dispatch, so any change to a routing
     * rule must be made in both methods.
     */
    public final void dispatchBatch(AttachmentList attachmentList) {
        // A null attachments list throws NullPointerException when the loop starts, before any
        // element is emitted.
        for (BaseAttachment attachment : (ArrayList<BaseAttachment<?>>) attachmentList.attachments) {
            // A null element throws NullPointerException here and ends the loop, so later elements
            // are not emitted.
            if (attachment.getData() != null && GiftVisibilityFilter.shouldFilter(attachment)) {
                Object value = ((Map) this.callBackMap).get(attachment.getClass());
                RxCallBack rxCallBack;
                if (value instanceof RxCallBack) {
                    rxCallBack = (RxCallBack) value;
                } else {
                    rxCallBack = null;
                }
                if (rxCallBack != null) {
                    rxCallBack.emit(attachment);
                }
            }
        }
    }
}
