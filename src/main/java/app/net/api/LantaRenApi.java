/*
 * Declares the Retrofit service interface for the app's HTTP backend. Each abstract method binds
 * one relative path to a POST request, except getPointMallWalletInfo, which is a GET, and Retrofit
 * builds the implementation at runtime from these annotations. Most methods are form-encoded and
 * send each @Field as a name=value pair, while a smaller group sends a serialized @Body, and
 * updateNotifyConfig sends a @FieldMap. Almost every method returns an RxJava2 Observable of
 * ApiResponse<T>, so the request goes out on subscription; getStartInfo returns a retrofit2 Call
 * instead, and getTosBatchUploadUrls ends in a Kotlin Continuation, so Retrofit treats it as a
 * suspend call. No state is kept here: paths resolve against the base URL of whichever Retrofit
 * instance creates the implementation, and the nested DefaultImpls class forwards to
 * getRecommendRoomsV2 with a bitmask that turns optional arguments into null.
 */
package app.net.api;

import calratro.AgencyWithdrawParams;
import calratro.CheckUserListParams;
import calratro.GetFollowListParams;
import calratro.Chat1v1SendGiftParams;
import calratro.GuildMemberWithdrawParams;
import calratro.UserTaskLiveRoomPlaybackStateParams;
import calratro.PointMallExchangeItemExchangeParams;
import calratro.ProblemFeedbackRequest;
import calratro.ObviRiaSettingUpdateRequest;
import calratro.SalaryAdvanceParams;

import io.reactivex.Observable;

import app.model.GameRoomAssignResponse;
import app.model.ApplyQueryResponse;
import app.model.OfficialNotifyListResponse;
import app.model.HonorWallIsOpenResponse;
import app.model.LuckyBagListResponse;
import app.model.HomeIntegratedDisplayResponse;
import app.model.AgentBean;
import app.model.LantaRenOnlineMemberResponse;
import app.model.MainActivitiesResponse;
import app.model.CuteCardInfo;
import app.model.PointMallExchangeItemResponse;
import app.model.SignStatus;
import app.model.CreatePayOrderResponse;
import app.model.CountryInfoItem;
import app.model.CpLevelConfigResponse;
import app.model.UserTaskLiveRoomTargetResponse;
import app.model.LuckyTreasureRecentWinnerResponse;
import app.model.UserPrivacySettingBean;
import app.model.FollowUserListBean;
import app.model.RestrictedConfigResponse;
import app.model.ShowBadgeWithNumberResponse;
import app.model.CpRecordResponse;
import app.model.GuildRankCountDownResponse;
import app.model.SystemConfigResponse;
import app.model.MemberStats;
import app.model.LantaRenUserResponse;
import app.model.LuckBagCheckResponse;
import app.model.RewardDetailResponse;
import app.model.PkOverallRankingListResponse;
import app.model.AssignCpRoomResponse;
import app.model.UserProfileRequest;
import app.model.InviteUserResponse;
import app.model.CoinsDetailResponse;
import app.model.InviteRewardResponse;
import app.model.FollowNewCount;
import app.model.HonorWallHeadWearBean;
import app.model.GuildMemberWithdrawResponse;
import app.model.LantaRenActResponse;
import app.model.AgencyRankingPageRequest;
import app.model.PointMallWalletInfoResponse;
import app.model.MessageJumpResponse;
import app.model.QueryUserRoomResponse;
import app.model.InviteRewardDescResponse;
import app.model.HonorWallMountBean;
import app.model.RoomPkRecordPageVO;
import app.model.RoomGameResponse;
import app.model.QueryCrystalTraderResponse;
import app.model.InviteUserDescResponse;
import app.model.PrePkWeekRankingResponse;
import app.model.VoiceHomeFollowListResponse;
import app.model.RankListByRoomResponse;
import app.model.LantaRenSetInfo;
import app.model.SearchRoomResponse;
import app.model.RoomUserListResponse;
import app.model2.ApiResponse;
import app.model.LoginBannerResponse;
import app.model.FirstCpRankResponse;
import app.model.CpRankResponse;
import app.model.GamesRecommendListResponse;
import app.model.FollowStatusResponse;
import app.model.LantaRenTagsRequest;
import app.model.HonorWallGiftBean;
import app.model.GiftSendBean;
import app.model.Master;
import app.model.AgencyTopMembersResponse;
import app.model.FriendListResponse;
import app.model.TransactionDetailsResponse;
import app.model.UpMicResponse;
import app.model.RefreshTokenResponse;
import app.model.MainLantaRenRecommendListBeanV2;
import app.model.SalaryWithDrawConfigResponse;
import app.model.LevelInfoResponse;
import app.model.PkDurationResponse;
import app.model.RankCountDownResponse;
import app.model.ConfirmResponse;
import app.model.JackpotPoolStateResponse;
import app.model.LantaRenCrystalsDetailsResponse;
import app.model.LantaRenBlackListBean;
import app.model.LantaRenActDetailResponse;
import app.model.GiftBackBean;
import app.model.UserWalletResponse;
import app.model.AgencyMembersListResponse;
import app.model.GuildMemberWithdrawConfirmResponse;
import app.model.AgencyReviewResponse;
import app.model.CpProposeTokenBean;
import app.model.MyCpRankResponse;
import app.model.SendLuckyBagPageInfo;
import app.model.MallHeadWearResponse;
import app.model.BootIndexInfoResponse;
import app.model.FollowUserListBean;
import app.model.CpStateInfoResponse;
import app.model.LantaRenDiamond2CoinsResponse;
import app.model.HomeGameResponse;
import app.model.SalaryAdvanceRecordPage;
import app.model.CurrentBriefResponse;
import app.model.OpenGiftLuckyBagResponse;
import app.model.LastCrystalMessageSummary;
import app.model.CreateApplyCheckResponse;
import app.model.UserInviteInfoResponse;
import app.model.AgencyInfoRoomResponse;
import app.model.GetSudGameNewCodeResponse;
import app.model.HonorWallNameplateBean;
import app.model.ClearPublicMessagesRequest;
import app.model.LuckBagReceiveResultResponse;
import app.model.SalaryAdvanceInfo;
import app.model.HonorWallMedalBean;
import app.model.WithdrawSalarySettleWayResponse;
import app.model.AgencySettlementConfirmResponse;
import app.model.AuditVersionCheckResponse;
import app.model.MemberIncomeBalanceResponse;
import app.model.BannerInfoResponse;
import app.model.CreateRoomResponse;
import app.model.AgencyAnchorIncomeRankingListResponse;
import app.model.GuildMemberInfoResponse;
import app.model.GiftSendResultResponse;
import app.model.HasCpUserIdsResponse;
import app.model.AgencyIncomeRankingListResponse;
import app.model.CrystalNotifyResponse;

import app.model2.UserInfoMedalsListResponse;
import app.model2.NotificationListResponse;
import app.model2.UserProfileResponse;
import app.model2.TitleListResponse;
import app.model2.VideoListResponse;
import app.model2.MessageSettingsResponse;
import app.model2.ImageListResponse;
import app.model2.GamePost;
import app.model2.GameInfo2;
import app.model2.OtherUserResponse;
import app.model2.UserInfoHeadWearListResponse;
import app.model2.TosUploadFileListBean;
import app.model2.UserListResponse;
import app.model2.LoginResponse;
import app.model2.BlockStatusResponse;
import app.model2.UserInfoVehicleListResponse;
import app.model2.MessagePermissionResponse;
import app.model2.RichListResponse;
import app.model2.GameInfoResponse;
import app.model2.BindInfoResponse;
import app.model2.SupportersListResponseItem;
import app.model2.UserInfoGiftListResponse;
import app.model2.VisitorListResponse;
import app.model2.LinkBean;
import app.model2.UploadFileTokenResponse;

import com.example.module_net.response.CarInfoResponse;
import com.example.module_net.response.CheckAppUpdateBean;
import com.example.module_net.response.GameResponse;
import com.example.module_net.response.PayInfoResponse;
import com.example.module_net.response.PriceListBean;
import com.example.module_net.response.LantaRenIdsByUseIdsResponse;
import com.example.module_net.response.WelcomeSplashBean;
import com.net.retrofit.bean.AgencyInfoResponseData;
import com.net.retrofit.bean.AgencyInfoResponseV2;
import com.net.retrofit.bean.AgencyMasterDataInfoResponse;
import com.net.retrofit.bean.AgencyMasterDetailInfoResponse;
import com.net.retrofit.bean.AgencyMasterSalaryInfoResponse;
import com.net.retrofit.bean.AgencyMasterSettleRecordResponse;
import com.net.retrofit.bean.AgencyMemberDataInfoResponse;
import com.net.retrofit.bean.AgencyMemberOverdrawListBean;
import com.net.retrofit.bean.AgencyMemberSalaryInfoResponse;
import com.net.retrofit.bean.AgencyMemberSettlementRecordBean;
import com.net.retrofit.bean.AgencyMemberWithdrawRecordResponse;
import com.net.retrofit.bean.AgencyMemberWithdrawResponse;
import com.net.retrofit.bean.AgencySettlementDetailsResponse;
import com.net.retrofit.bean.AgencyTransferBeforeCheckResponse;
import com.net.retrofit.bean.AgencyWalletDiamondResponse;
import com.net.retrofit.bean.AgencyWithdrawBeforeCheckResponse;
import com.net.retrofit.bean.AgencyWithdrawPriceListResponse;
import com.net.retrofit.bean.AgencyWithdrawWayListResponse;
import com.net.retrofit.bean.ApplyAgencyListResponse;
import com.net.retrofit.bean.ApplyUpMicListResponse;
import com.net.retrofit.bean.BalootGameRoomInfo;
import com.net.retrofit.bean.BdInfoResponse;
import com.net.retrofit.bean.BuyBaseResponse;
import com.net.retrofit.bean.NorriNoListBean;
import com.net.retrofit.bean.ConfigValueMapBean;
import com.net.retrofit.bean.EmoticonsResponse;
import com.net.retrofit.bean.FirstRechargeResponse;
import com.net.retrofit.bean.GuildInfo;
import com.net.retrofit.bean.HealthDetailResponse;
import com.net.retrofit.bean.InviteUpMicListResponse;
import com.net.retrofit.bean.LuckyTreasureJackpotStateResponse;
import com.net.retrofit.bean.MallBean;
import com.net.retrofit.bean.MicModeWithGroupBean;
import com.net.retrofit.bean.PkDevoteRankListResponse;
import com.net.retrofit.bean.PkResultResponse;
import com.net.retrofit.bean.PkRewardConfigInfoResponse;
import com.net.retrofit.bean.RoomPkStateBean;
import com.net.retrofit.bean.SignTaskListBean;
import com.net.retrofit.bean.UserPrivacySettingPrivacySettingInfoBean;
import com.net.retrofit.bean.UserTaskListResponse;
import com.net.retrofit.bean.UserWearUsingResponse;
import com.net.retrofit.bean.LantaRenBackgroundBean;
import com.net.retrofit.bean.LantaRenCreateTag;
import com.net.retrofit.bean.LantaRenGiftBean;
import com.net.retrofit.bean.LantaRenInfoBean;
import com.net.retrofit.bean.LantaRenRankingUserResponse;
import com.net.retrofit.bean.LantaRenUserInfoResponse;
import com.net.retrofit.bean.LantaRenVipResponse;
import com.net.retrofit.bean.WalletInfo;
import com.net.retrofit.bean.WalletLogPage;
import com.net.retrofit.bean.WithdrawRecordResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * @Description: 网络请求接口
 */
public interface LantaRenApi {

    // 进系统
    @POST("app/start/info")
    Call<ApiResponse<SystemConfigResponse>> getStartInfo();

    // 创建游客账号
    @FormUrlEncoded
    @POST("user/login/visitor")
    Observable<ApiResponse<LoginResponse>> loginAsVisitor(@Field("body") String body);

    // 获取后台系统配置
    @POST("app/start/info")
    Observable<ApiResponse<SystemConfigResponse>> getAppStartInfo();

    // 首页游戏二维表
    @POST("voice-room/recommend/game/hotGamesInfo")
    Observable<ApiResponse<HomeGameResponse>> getHotGamesInfo();

    // 首页进入新的电台
    @POST("voice-room/debut")
    Observable<ApiResponse<LantaRenInfoBean>> getDebutRoom();

    @POST("voice-room/getGameNewCode")
    Observable<ApiResponse<GetSudGameNewCodeResponse>> getGameNewCode();

    /**
     * Sends an empty POST, and the configuration arrives typed as ConfigValueMapBean rather than
     * as a raw Map.
     */
    @POST("voice-room/getConfigValueMap")
    Observable<ApiResponse<ConfigValueMapBean>> getConfigValueMap();

    // 获取电台首页常规数据
    @POST("voice-room/home/integratedDisplay")
    Observable<ApiResponse<HomeIntegratedDisplayResponse>> getHomeIntegratedDisplay();

    // 获取对应分类下电台列表
    @FormUrlEncoded
    @POST("voice-room/recommend/recommendListV2")
    Observable<ApiResponse<MainLantaRenRecommendListBeanV2>> getRecommendRoomsV2(
        @Field("offset") int offset,
        @Field("region") String region,
        @Field("recommendRoomType") String recommendRoomType);

    // 通过userId 获取房间信息
    @FormUrlEncoded
    @POST("voice-room/queryUserRoom")
    Observable<ApiResponse<QueryUserRoomResponse>> queryUserRoom(@Field("userId") String userId);

    /**
     * Unwraps to a List, so a single response carries every dialog entry, each deserialized as
     * LoginBannerResponse.
     */
    @POST("app/dialog/list")
    Observable<ApiResponse<List<LoginBannerResponse>>> getDialogList();

    /**
     * walletRechargePricePlat is a primitive int, so it is sent on every call; unlike an Integer
     * field, it can never be dropped as null.
     */
    @FormUrlEncoded
    @POST("recharge/priceList")
    Observable<ApiResponse<List<PriceListBean>>> getRechargePriceList(@Field("walletRechargePricePlat") int walletRechargePricePlat);

    // 求添加CP
    @FormUrlEncoded
    @POST("user/cp/detail/cpPropose")
    Observable<ApiResponse<Object>> proposeCp(
            @Field("targetUid") String targetUid,
            @Field("itemId") String itemId,
            @Field("roomId") String roomId
    );

    // 解除CP配对
    @POST("user/cp/detail/cpRelieve")
    Observable<ApiResponse<Object>> relieveCp();

    // 处理CP
    @FormUrlEncoded
    @POST("user/cp/detail/cpHandle")
    Observable<ApiResponse<Object>> handleCp(
            @Field("action") String action,
            @Field("fromUid") String fromUid  // 请求的用户id
    );

    // 获取cp关系状态列表
    @FormUrlEncoded
    @POST("user/cp/cpStateInfo")
    Observable<ApiResponse<CpStateInfoResponse>> getCpStateInfo(@Field("userId") String userId);

    // 获取cp记录
    @FormUrlEncoded
    @POST("user/cp/cpRecords")
    Observable<ApiResponse<CpRecordResponse>> getCpRecords(@Field("offset") int offset);

    // 查询电台信息
    @FormUrlEncoded
    @POST("voice-room/conf/info/get")
    Observable<ApiResponse<LantaRenSetInfo>> getRoomConfInfo(@Field("roomId") String roomId);

    // CP等级配置列表
    @POST("user/cp/cpLevelConf")
    Observable<ApiResponse<List<CpLevelConfigResponse>>> getCpLevelConfig();

    /**
     * Unlike getMyCpRank and getCpRank, it sends no rankType, so the result cannot be narrowed by
     * rank type from this side.
     */
    @POST("user/cp/rank/firstCpRank")
    Observable<ApiResponse<FirstCpRankResponse>> getFirstCpRank();

    // 获取我的Cp排名
    @FormUrlEncoded
    @POST("user/cp/rank/myCpRank")
    Observable<ApiResponse<MyCpRankResponse>> getMyCpRank(@Field("rankType") String rankType);

    /**
     * roomIdEncrypt and signature are the same pair that enterRoomV2 and enterRoomByReconnectV2
     * send, and refreshSource travels beside them; a null in any of the three drops that field
     * from the form instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("voice-room/rtc/refresh/tokenV3")
    Observable<ApiResponse<RefreshTokenResponse>> refreshRtcTokenV3(
            @Field("refreshSource") String refreshSource,
            @Field("roomIdEncrypt") String roomIdEncrypt,
            @Field("signature") String signature
    );

    // 快速上麦
    @FormUrlEncoded
    @POST("voice-room/mic/upV4")
    Observable<ApiResponse<UpMicResponse>> upMicV4(
            @Field("micNum") String micNum,
            @Field("roomId") String roomId
    );

    /**
     * Names a target userId, unlike downMic, which sends no fields at all and so cannot name
     * another user.
     */
    @FormUrlEncoded
    @POST("voice-room/mic/downUser")
    Observable<ApiResponse<Object>> downMicUser(
            @Field("roomId") String roomId,
            @Field("userId") String userId
    );

    // 取消申请上麦
    @FormUrlEncoded
    @POST("voice-room/mic/request/cancel")
    Observable<ApiResponse<Object>> cancelMicRequest(@Field("roomId") String roomId);

    // 申请上麦列表的申请用户
    @FormUrlEncoded
    @POST("voice-room/mic/request/list")
    Observable<ApiResponse<ApplyUpMicListResponse>> getUpMicRequestList(
            @Field("roomId") String roomId,
            @Field("offset") int offset
    );

    //处理申请上麦
    @FormUrlEncoded
    @POST("voice-room/mic/request/process")
    Observable<ApiResponse<Object>> processMicRequest(
        @Field("roomId") String roomId,
        @Field("process") String process,
        @Field("id") String id,
        @Field("micNum") String micNum
    );

    //清空申请上麦列表
    @FormUrlEncoded
    @POST("voice-room/mic/request/list/clear")
    Observable<ApiResponse<Object>> clearMicRequestList(@Field("roomId") String roomId);

    /**
     * Sends the same three fields (roomId, userId, micNum) as processMicInvite; the two methods
     * differ only in path.
     */
    @FormUrlEncoded
    @POST("voice-room/mic/invite/process")
    Observable<ApiResponse<Object>> inviteMic(
            @Field("roomId") String roomId,
            @Field("userId") String userId,
            @Field("micNum") String micNum
    );

    /**
     * Its field names match inviteMic exactly, so one set of arguments can be passed to either
     * method.
     */
    @FormUrlEncoded
    @POST("voice-room/mic/invite")
    Observable<ApiResponse<Object>> processMicInvite(
            @Field("roomId") String roomId,
            @Field("userId") String userId,
            @Field("micNum") String micNum
    );

    // 上麦列表中邀请用户列表
    @FormUrlEncoded
    @POST("voice-room/mic/invite/list")
    Observable<ApiResponse<InviteUpMicListResponse>> getMicInviteList(
            @Field("roomId") String roomId,
            @Field("offset") int offset
    );

    //麦位开启
    @FormUrlEncoded
    @POST("voice-room/mic/open")
    Observable<ApiResponse<Object>> openMic(
            @Field("roomId") String roomId,
            @Field("micNum") String micNum
    );

    //麦位锁定
    @FormUrlEncoded
    @POST("voice-room/mic/lock")
    Observable<ApiResponse<Object>> lockMic(
            @Field("roomId") String roomId,
            @Field("micNum") String micNum
    );

    //麦位解锁
    @FormUrlEncoded
    @POST("voice-room/mic/unLock")
    Observable<ApiResponse<Object>> unlockMic(
            @Field("roomId") String roomId,
            @Field("micNum") String micNum
    );

    // 处理用户麦位（禁麦/封麦）
    @FormUrlEncoded
    @POST("voice-room/mic/muteUser")
    Observable<ApiResponse<Object>> muteMicUser(
            @Field("roomId") String roomId,
            @Field("userId") String userId,
            @Field("muteDuration") String muteDuration
    );

    // 解除麦位禁麦
    @FormUrlEncoded
    @POST("voice-room/mic/unBanMuteUser")
    Observable<ApiResponse<Object>> unbanMuteUser(
            @Field("roomId") String roomId,
            @Field("userId") String userId
    );

    // 处理用户麦位
    @FormUrlEncoded
    @POST("voice-room/mic/kickUser")
    Observable<ApiResponse<Object>> kickMicUser(
            @Field("roomId") String roomId,
            @Field("userId") String userId
    );


    // 切换模式
    @FormUrlEncoded
    @POST("voice-room/mic/switch/num")
    Observable<ApiResponse<Object>> switchMicNum(
            @Field("micNum") String micNum,
            @Field("roomId") String roomId
    );

    // 房间类型
    @POST("voice-room/micMode/micModeType")
    Observable<ApiResponse<List<MicModeWithGroupBean>>> getMicModeTypes();

    /**
     * Bodyless; the whole set of game rooms comes back in one RoomGameResponse with no offset
     * paging.
     */
    @POST("voice-room/conf/game/getAllGameRooms")
    Observable<ApiResponse<RoomGameResponse>> getAllGameRooms();

    /**
     * micMode filters the list and offset pages it; offset is a primitive int, so it is always
     * present in the form, even on the first page.
     */
    @FormUrlEncoded
    @POST("voice-room/recommend/game/recommendList")
    Observable<ApiResponse<GamesRecommendListResponse>> getRecommendGames(
            @Field("micMode") String micMode,
            @Field("offset") int offset
    );

    // 获取热门国家列表
    @POST("voice-room/recommend/hotCountryTabs")
    Observable<ApiResponse<List<CountryInfoItem>>> getHotCountryTabs();

    // 【申请房间】匹配申请
    @FormUrlEncoded
    @POST("voice-room/recommend/game/matching")
    Observable<ApiResponse<ConfirmResponse>> matchGame(@Field("micMode") String micMode);

    // 解散游戏房间
    @FormUrlEncoded
    @POST("voice-room/conf/info/closeGameRoomClose")
    Observable<ApiResponse<Object>> closeGameRoom(@Field("id") String id);

    /**
     * Both values are forwarded verbatim as form fields; if either is null, Retrofit omits that
     * field rather than sending an empty string.
     */
    @FormUrlEncoded
    @POST("voice-room/enterV2")
    Observable<ApiResponse<LantaRenInfoBean>> enterRoomV2(
        @Field("roomIdEncrypt")  String roomIdEncrypt,
        @Field("signature")  String signature);

    /**
     * Sends no roomId; offset, a primitive int, is the only input, and the result is a plain list
     * of LantaRenOnlineMemberResponse.
     */
    @FormUrlEncoded
    @POST("voice-room/user/online/list")
    Observable<ApiResponse<List<LantaRenOnlineMemberResponse>>> getOnlineUserList(@Field("offset") int offset);

    // 房间内设置
    @POST("voice-room/conf/info/update")
    Observable<ApiResponse<Object>> updateRoomConfInfo(@Body LantaRenSetInfo params);


    // 获取在线用户列表（房间）
    @FormUrlEncoded
    @POST("voice-room/conf/user/list")
    Observable<ApiResponse<RoomUserListResponse>> getRoomUserList(
            @Field("roomId") String roomId,
            @Field("offset") int offset,
            @Field("identity") String identity
    );

    /**
     * Posts the same three fields to the same voice-room/conf/user/list path as getRoomUserList
     * and returns the same type, so on the wire the two requests are identical.
     */
    @FormUrlEncoded
    @POST("voice-room/conf/user/list")
    Observable<ApiResponse<RoomUserListResponse>> getRoomUserListByIdentity(
            @Field("roomId") String roomId,
            @Field("offset") int offset,
            @Field("identity") String identity
    );

    //设置/取消房间管理员
    @FormUrlEncoded
    @POST("voice-room/conf/manager/add")
    Observable<ApiResponse<Object>> addRoomManager(
            @Field("roomId") String roomId,
            @Field("userId") String userId,
            @Field("identity") String identity
    );

    /**
     * Sends the same three fields as addRoomManager on the del path, so a caller can reuse the
     * identity value it passed when adding.
     */
    @FormUrlEncoded
    @POST("voice-room/conf/manager/del")
    Observable<ApiResponse<Object>> removeRoomManager(
            @Field("roomId") String roomId,
            @Field("userId") String userId,
            @Field("identity") String identity
    );

    /**
     * Pairs with removeRoomBlacklist; both send only roomId and userId.
     */
    @FormUrlEncoded
    @POST("voice-room/conf/blacklist/add")
    Observable<ApiResponse<Object>> addRoomBlacklist(@Field("roomId") String roomId, @Field("userId") String userId);

    /**
     * Reverses addRoomBlacklist on the del path with the same two fields, so the same arguments
     * undo the add.
     */
    @FormUrlEncoded
    @POST("voice-room/conf/blacklist/del")
    Observable<ApiResponse<Object>> removeRoomBlacklist(@Field("roomId") String roomId, @Field("userId") String userId);

    // 踢出房间 (path inferred from the caller; no source names it)
    @FormUrlEncoded
    @POST("voice-room/conf/user/kick")
    Observable<ApiResponse<Object>> kickUserOutRoom(@Field("roomId") String roomId, @Field("userId") String userId);

    //关注房间
    @FormUrlEncoded
    @POST("voice-room/follow")
    Observable<ApiResponse<Object>> followRoom(
            @Field("roomId") String roomId,
            @Field("followStatus") String followStatus
    );

    //房间用户信息
    @FormUrlEncoded
    @POST("voice-room/user/online/personality/Card")
    Observable<ApiResponse<LantaRenUserInfoResponse>> getRoomUserPersonalityCard(
            @Field("userId") String userId,
            @Field("roomId") String roomId
    );

    //黑名单
    @FormUrlEncoded
    @POST("voice-room/conf/blacklist")
    Observable<ApiResponse<LantaRenBlackListBean>> getRoomBlacklist(
            @Field("roomId") String roomId,
            @Field("userId") String userId,
            @Field("offset") int offset
    );

    //房间内离开页面
    @POST("voice-room/quit")
    Observable<ApiResponse<Object>> quitRoom();

    /**
     * This path uses the lantaren prefix without a hyphen, unlike the voice-room prefix used by
     * most calls here. Keep each prefix exactly as written.
     */
    @FormUrlEncoded
    @POST("lantaren/lantaRenBackground/list")
    Observable<ApiResponse<LantaRenBackgroundBean>> getLantaRenBackgrounds(@Field("roomId") String roomId);

    //VIP列表配置
    @POST("user/vip/conf/groupByNameVipConf")
    Observable<ApiResponse<List<LantaRenVipResponse>>> getVipConfGroups();

    //钻石兑换列表
    @POST("voice-room/bd/wallet/diamondExchangePriceList")
    Observable<ApiResponse<List<LantaRenDiamond2CoinsResponse>>> getDiamondExchangePriceList();

    // 钻石兑换
    @FormUrlEncoded
    @POST("voice-room/bd/wallet/diamondExchange")
    Observable<ApiResponse<List<LantaRenDiamond2CoinsResponse>>> exchangeDiamond(@Field("priceId") String priceId);

    //送礼
    @POST("gift/send/gift")
    Observable<ApiResponse<GiftBackBean>> sendGift(@Body GiftSendBean params);

    //礼物金币统计
    @FormUrlEncoded
    @POST("wallet/gold/queryCoinsDetails")
    Observable<ApiResponse<CoinsDetailResponse>> queryGoldCoinsDetails(
            @Field("offset") Integer offset,
            @Field("optDate") String optDate,
            @Field("filterType") String filterType,
            @Field("category") String category,
            @Field("goldChangeType") String goldChangeType
    );

    /**
     * Shares its first four fields and the CoinsDetailResponse result with queryGoldCoinsDetails,
     * but has no goldChangeType. offset is a boxed Integer, so passing null leaves it out of the
     * form.
     */
    @FormUrlEncoded
    @POST("wallet/diamond/queryDiamondDetails")
    Observable<ApiResponse<CoinsDetailResponse>> getDiamondDetails(
        @Field("offset")  Integer offset,
        @Field("optDate")  String optDate,
        @Field("filterType")  String filterType,
        @Field("category")  String category
    );

    // 房间礼物列表
    @FormUrlEncoded
    @POST("gift/list")
    Observable<ApiResponse<LantaRenGiftBean>> getGiftList(@Field("sendSource") String sendSource);

    // 密码房间
    @FormUrlEncoded
    @POST("voice-room/conf/password/set")
    Observable<ApiResponse<Object>> setRoomPassword(
            @Field("roomId") String roomId,
            @Field("password") String password
    );

    // 密码房间
    @FormUrlEncoded
    @POST("voice-room/conf/password/clear")
    Observable<ApiResponse<Object>> clearRoomPassword(@Field("roomId") String roomId);

    // 密码房间
    @FormUrlEncoded
    @POST("voice-room/check/enter")
    Observable<ApiResponse<Object>> checkEnterRoom(
            @Field("roomId") String roomId,
            @Field("password") String password
    );

    //清空礼物排行榜
    @FormUrlEncoded
    @POST("voice-room/conf/clear/room-charm")
    Observable<ApiResponse<Object>> clearRoomCharm(
            @Field("roomId") String roomId
    );

    //清空用户排行榜
    @FormUrlEncoded
    @POST("voice-room/conf/clear/user/charm")
    Observable<ApiResponse<Object>> clearUserCharm(
            @Field("userId") String userId,
            @Field("roomId") String roomId
    );

    /**
     * This is another path under the unhyphenated lantaren prefix.
     */
    @FormUrlEncoded
    @POST("lantaren/privilegeUserKnapsack/prop/listKnapsackProp")
    Observable<ApiResponse<ArrayList<MallBean>>> getKnapsackProps(
            @Field("type") String type
    );

    /**
     * Sends the item id and the cuteId as strings under the unhyphenated lantaren prefix; the
     * outcome arrives as CuteCardInfo.
     */
    @FormUrlEncoded
    @POST("lantaren/privilegeUserKnapsack/prop/useCuteIdCard")
    Observable<ApiResponse<CuteCardInfo>> useCuteIdCard(
            @Field("id") String id,
            @Field("cuteId") String cuteId
    );

    //电台分类
    @POST("voice-room/tags")
    Observable<ApiResponse<ArrayList<LantaRenCreateTag>>> getLantaRenTags(@Body LantaRenTagsRequest params);

    // 创建房间
    @FormUrlEncoded
    @POST("voice-room/create")
    Observable<ApiResponse<CreateRoomResponse>> createRoom(
            @Field("coverFileId") String coverFileId,   // 封面文件id
            @Field("name") String name,     // 房间名称
            @Field("tagId") String tagId,   // 标签id
            @Field("bgId") String bgId, // 背景图id
            @Field("micMode") String micMode    // 麦位模式
    );


    //关注列表
    @FormUrlEncoded
    @POST("voice-room/follow/list")
    Observable<ApiResponse<VoiceHomeFollowListResponse>> getFollowList(@Field("offset") int offset);

    //进入历史
    @POST("voice-room/enter/history")
    Observable<ApiResponse<List<VoiceHomeFollowListResponse.VoiceHomeFollowResponse>>> getEnterHistory();

    /**
     * Uses the same userId field name as queryUserRoom but hits a different path and returns
     * SearchRoomResponse, so the two results are not interchangeable.
     */
    @FormUrlEncoded
    @POST("voice-room/search/room")
    Observable<ApiResponse<SearchRoomResponse>> searchUserRoom(@Field("userId") String userId);

    //主动报名
    @FormUrlEncoded
    @POST("voice-room/guild/member/apply/submitApply")
    Observable<ApiResponse<Object>> submitGuildApplyByType(
            @Field("guildId") String guildId,
            @Field("type") String type
    );

    /**
     * Sends no userId, so the request does not name whose in-use items it asks for.
     */
    @POST("voice-room/privilege/user/knapsack/showUsing")
    Observable<ApiResponse<UserWearUsingResponse>> getShowUsingItems();

    /**
     * Sends a single id field; the result type BuyBaseResponse is shared with buyVip, so both
     * purchase paths can be handled the same way.
     */
    @FormUrlEncoded
    @POST("voice-room/voice/room/privilege/market/items/payItem")
    Observable<ApiResponse<BuyBaseResponse>> payMarketItem(
            @Field("id") String id
    );

    /**
     * Has the same single-id form and BuyBaseResponse result as payMarketItem, but lives under the
     * user/userVip path.
     */
    @FormUrlEncoded
    @POST("user/userVip/buyVip")
    Observable<ApiResponse<BuyBaseResponse>> buyVip(
            @Field("id") String id
    );

    // path inferred from the caller; no source names it
    @FormUrlEncoded
    @POST("user/userVip/submitVipItem")
    Observable<ApiResponse<Object>> submitVipItem(
            @Field("roomNo") String roomNo,
            @Field("objectNo") String objectNo,
            @Field("vipLevel") String vipLevel
    );

    /**
     * Pages the PK records of one room; offset is a primitive int, and the page comes back as
     * RoomPkRecordPageVO.
     */
    @FormUrlEncoded
    @POST("voice-room/pk/roomPkRecordList")
    Observable<ApiResponse<RoomPkRecordPageVO>> getRoomPkRecordList(
            @Field("offset") int offset,
            @Field("roomId") String roomId);


    //权益类背景
    @FormUrlEncoded
    @POST("voice-room/voice/room/privilege/market/items/pageMallItem")
    Observable<ApiResponse<MallHeadWearResponse>> getMallBackgroundInfo(
            @Field("offset") Integer offset,
            @Field("type") String type
    );

    /**
     * Overloads the name getActivityList with a different path and result type; a call with one
     * int argument resolves here, while a call with two Strings resolves to the
     * activity/getActivityList overload.
     */
    @FormUrlEncoded
    @POST("banner/activityList")
    Observable<ApiResponse<MainActivitiesResponse>> getActivityList(@Field("offset") int offset);

    //活动详情
    @FormUrlEncoded
    @POST("activity/getActivityDesc")
    Observable<ApiResponse<LantaRenActDetailResponse>> getActivityDesc(
            @Field("roomId") String roomId,
            @Field("activityCode") String activityCode
    );

    //排行榜
    @FormUrlEncoded
    @POST("voice-room/ranking/list")
    Observable<ApiResponse<List<LantaRenRankingUserResponse>>> getLantaRenRankingList(
            @Field("roomId") String roomId,
            @Field("rankingListStatisticType") String rankingListStatisticType,
            @Field("rankingListType") String rankingListType
    );

    /**
     * Overload picked for (String, String) arguments; it returns a List of LantaRenActResponse
     * rather than the MainActivitiesResponse of the int overload.
     */
    @FormUrlEncoded
    @POST("activity/getActivityList")
    Observable<ApiResponse<List<LantaRenActResponse>>> getActivityList(
            @Field("roomId") String roomId,
            @Field("activitySource") String activitySource
    );

    /**
     * Posts to the same report path as submitReport with the same reason field; the two requests
     * differ only in whether the form carries roomId or userId.
     */
    @FormUrlEncoded
    @POST("voice-room/report/submit")
    Observable<ApiResponse<Object>> submitRoomReport(
            @Field("roomId") String roomId,
            @Field("reason") String reason
    );

    /**
     * Sends userId in place of the roomId that submitRoomReport uses, on the identical path and
     * with the same reason field.
     */
    @FormUrlEncoded
    @POST("voice-room/report/submit")
    Observable<ApiResponse<Object>> submitReport(
            @Field("userId") String userId,
            @Field("reason") String reason
    );

    /**
     * Takes no arguments, so the account is not named in the request; applyCancelAccount is a
     * separate bodyless call on user/cancelAccountApply.
     */
    @POST("user/cancelAccount")
    Observable<ApiResponse<Object>> cancelAccount();

    /**
     * Sends the new password alone; editPassword is the variant that also carries the old password
     * for comparison.
     */
    @FormUrlEncoded
    @POST("user/password/setPassword")
    Observable<ApiResponse<Object>> setPassword(
        @Field("password") String password
    );

    /**
     * Both the old and new passwords go as plain form fields in the request body, in that order.
     */
    @FormUrlEncoded
    @POST("user/password/editPassword")
    Observable<ApiResponse<Object>> editPassword(
            @Field("oldPassword") String oldPassword,
            @Field("newPassword") String newPassword
    );

    // 进入游戏
    @FormUrlEncoded
    @POST("voice-room/enterGame")
    Observable<ApiResponse<Object>> enterGame(@Field("roomId") String roomId);

    // 游戏准备
    @FormUrlEncoded
    @POST("voice-room/readyGame")
    Observable<ApiResponse<Object>> readyGame(@Field("roomId") String roomId, @Field("gameRoomReadyStatus") String gameRoomReadyStatus);

    // 开始游戏
    @FormUrlEncoded
    @POST("voice-room/startGame")
    Observable<ApiResponse<Object>> startGame(@Field("roomId") String roomId);

    // 开始播放音乐
    @FormUrlEncoded
    @POST("voice-room/music/startPlayMusic")
    Observable<ApiResponse<Object>> startPlayMusic(@Field("roomId") String roomId);

    // 停止播放音乐
    @FormUrlEncoded
    @POST("voice-room/music/stopPlayMusic")
    Observable<ApiResponse<Object>> stopPlayMusic(@Field("roomId") String roomId);

    // 房间当前音乐 (path inferred from the caller; no source names it)
    @FormUrlEncoded
    @POST("voice-room/music/getRoomMusic")
    Observable<ApiResponse<Object>> getRoomMusic(@Field("roomId") String roomId);

    // 选择游戏的金额档次
    @FormUrlEncoded
    @POST("voice-room/selectGameCost")
    Observable<ApiResponse<Object>> selectGameCost(@Field("roomId") String roomId, @Field("gameCostGear") String gameCostGear, @Field("gameCost") String gameCost);

    /**
     * Sends only emojiId; no roomId field accompanies it.
     */
    @FormUrlEncoded
    @POST("voice-room/emoji/sendEmoji")
    Observable<ApiResponse<Object>> sendEmoji(
            @Field("emojiId") String emojiId
    );

    /**
     * All user ids go in one string field, userIdsStr, so the caller must join them before
     * calling. The response unwraps to a list of FriendListResponse.UserFriendVO entries.
     */
    @FormUrlEncoded
    @POST("user/getUserOnlineStatusV2")
    Observable<ApiResponse<List<FriendListResponse.UserFriendVO>>> getUserOnlineStatus(@Field("userIdsStr") String userIdsStr);

    /**
     * Bodyless; the sign state comes back as SignStatus.
     */
    @POST("user/userSignEndTime")
    Observable<ApiResponse<SignStatus>> getUserSignEndTime();

    // 签到入口奖励
    @POST("user/checkin/detail")
    Observable<ApiResponse<SignTaskListBean>> getCheckinDetail();

    // 签到
    @FormUrlEncoded
    @POST("user/checkin/doCheckin")
    Observable<ApiResponse<Boolean>> doCheckin(@Field("checkinDayIndex") Integer checkinDayIndex);

    // 任务列表
    @POST("user/task/list")
    Observable<ApiResponse<UserTaskListResponse>> getTaskList();

    // 任务提交前校验
    @FormUrlEncoded
    @POST("user/task/execute/check")
    Observable<ApiResponse<Boolean>> checkTaskExecute(@Field("taskCode") String taskCode);

    // 任务领取
    @FormUrlEncoded
    @POST("user/task/claim")
    Observable<ApiResponse<Object>> claimTask(@Field("taskCode") String taskCode);

    // 提交注销申请
    @POST("user/cancelAccountApply")
    Observable<ApiResponse<Object>> applyCancelAccount();

    // 编辑个人资料
    @POST("user/info/updateUserInfo")
    Observable<ApiResponse<Object>> updateUserInfo(@Body UserProfileRequest params);

    // 清空屏幕用户聊天公聊
    @POST("voice-room/conf/clear/public-messages")
    Observable<ApiResponse<Object>> clearPublicMessages(@Body ClearPublicMessagesRequest params);

    // 引入版本更新
    @POST("user/setting/checkUpdate")
    Observable<ApiResponse<CheckAppUpdateBean>> checkAppUpdate();

    // 意见反馈上传
    @POST("user/setting/problemFeedback")
    Observable<ApiResponse<Object>> submitProblemFeedback(@Body ProblemFeedbackRequest params);

    // 申请代理成员列表
    @FormUrlEncoded
    @POST("voice-room/guild/pageGuild")
    Observable<ApiResponse<ApplyAgencyListResponse>> pageGuild(
        @Field("id") String id,
        @Field("offset") Integer offset
    );

    /**
     * Elements are typed as Object, so each entry is left to the converter's generic mapping
     * rather than to a dedicated bean.
     */
    @POST("voice-room/guild/bankList")
    Observable<ApiResponse<List<Object>>> getGuildBankList();

    /**
     * Sends ten string fields in one form; any argument passed as null is omitted from the request
     * rather than sent empty, so the form can contain fewer than ten fields.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/createApplyCheck")
    Observable<ApiResponse<CreateApplyCheckResponse>> checkGuildInfo(
            @Field("softwareName") String softwareName,
            @Field("softwareVersion") String softwareVersion,
            @Field("parcelId") String parcelId,
            @Field("parentParcelId") String parentParcelId,
            @Field("machineId") String machineId,
            @Field("language") String language,
            @Field("access") String access,
            @Field("timestamp") String timestamp,
            @Field("transactionId") String transactionId,
            @Field("operating") String operating
    );

    // 公会成员
    @FormUrlEncoded
    @POST("voice-room/guild/member/pageGuildMember")
    Observable<ApiResponse<AgencyMembersListResponse>> pageGuildMembers(
            @Field("guildId") String guildId,
            @Field("offset") Integer offset
    );

    // 公会成员调权限
    @FormUrlEncoded
    @POST("voice-room/guild/member/resetMemberRole")
    Observable<ApiResponse<Object>> resetGuildMemberRole(
            @Field("guildId") String guildId,
            @Field("userId") String userId,
            @Field("role") String role
    );

    /**
     * Counterpart of resetGuildMemberRole; it sends guildId and userId but no role.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/member/moveOutMember")
    Observable<ApiResponse<Object>> moveOutGuildMember(
        @Field("guildId") String guildId,
        @Field("userId") String userId
    );

    // 公会中实体房间信息接口
    @FormUrlEncoded
    @POST("voice-room/guild/pageAgencyRoom")
    Observable<ApiResponse<AgencyInfoRoomResponse>> pageAgencyRooms(
            @Field("offset") Integer offset,
            @Field("pageSize") Integer pageSize
    );

    // 【队长后台】成员申请页面数据获取
    @FormUrlEncoded
    @POST("voice-room/guild/master/getMemberApply")
    Observable<ApiResponse<AgencyReviewResponse>> getGuildMemberApplies(
            @Field("offset") Integer position,
            @Field("guildId") Integer guildId
    );

    /**
     * The Java parameter is called position, but it is sent as the offset field. guildId is a
     * String here, while getGuildMemberApplies declares it as an Integer.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/member/apply/pageApply")
    Observable<ApiResponse<AgencyReviewResponse>> pageGuildApply(
            @Field("offset") Integer position,
            @Field("guildId") String guildId,
            @Field("type") String type
    );

    @POST("voice-room/guild/ranking/list")
    Observable<ApiResponse<AgencyIncomeRankingListResponse>> getGuildRankingList(@Body AgencyRankingPageRequest params);

    /**
     * Bodyless; the member settlement data comes back as AgencySettlementConfirmResponse.
     */
    @POST("voice-room/guild/member/getSettlement")
    Observable<ApiResponse<AgencySettlementConfirmResponse>> getGuildMemberSettlement();
    // 获取队长模式选择
    @POST("voice-room/guild/member/getSalarySettleWayV2")
    Observable<ApiResponse<app.model.SalarySettleWayV2Response>> getSalarySettleWayV2();

    /**
     * The payload is a plain String, so any numeric amount arrives as text and must be parsed by
     * the caller.
     */
    @POST("voice-room/guild/member/getExtraIncome")
    Observable<ApiResponse<String>> getExtraIncome();

    // 设置队长模式
    @FormUrlEncoded
    @POST("voice-room/guild/member/update/rule")
    Observable<ApiResponse<Object>> updateGuildRule(@Field("salaryPolicy") String salaryPolicy);

    /**
     * Bodyless; the result is BdInfoResponse.
     */
    @POST("voice-room/bd/info")
    Observable<ApiResponse<BdInfoResponse>> getBdInfo();

    /**
     * Shares its path with guildMemberWithdraw, which sends an AgencyWithdrawParams body instead
     * of this single withdrawAmount form field. The amount is a String, so formatting it is up to
     * the caller.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/member/withdraw")
    Observable<ApiResponse<AgencyMemberWithdrawResponse>> withdrawGuildMember(@Field("withdrawAmount") String withdrawAmount);

    // 申请时查询代理是否存在
    @FormUrlEncoded
    @POST("voice-room/guild/member/apply/applyQuery")
    Observable<ApiResponse<ApplyQueryResponse>> queryGuildApply(@Field("guildId") String guildId);

    // 申请代理接口
    @FormUrlEncoded
    @POST("voice-room/guild/member/apply/submitApply")
    Observable<ApiResponse<Object>> submitGuildApply(
            @Field("settlementPolicy") String settlementPolicy,
            @Field("guildId") String guildId,
            @Field("type") String type
    );

    /**
     * Both time bounds and the userId are sent exactly as given; no date formatting happens on
     * this side.
     */
    @FormUrlEncoded
    @POST("voice-room/guildInfo/memberData")
    Observable<ApiResponse<AgencyMemberDataInfoResponse>> getGuildMemberData(
            @Field("queryStartTime") String queryStartTime,
            @Field("queryEndTime") String queryEndTime,
            @Field("userId") String userId);

    /**
     * Sends only a fileId, not file bytes; getTosBatchUploadUrls is the call in this interface
     * that returns upload URLs.
     */
    @FormUrlEncoded
    @POST("user/uploadVideo")
    Observable<ApiResponse<Object>> uploadVideo(@Field("fileId") String fileId);

    /**
     * Bodyless; the result is CurrentBriefResponse.
     */
    @POST("voice-room/guild/member/settlement/getCurrentBrief")
    Observable<ApiResponse<CurrentBriefResponse>> getCurrentSettlementBrief();

    /**
     * Sends userId, amount and money as three independent strings; nothing here checks that amount
     * and money agree.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/member/settlement/overdrawSalary")
    Observable<ApiResponse<Object>> overdrawSalary(
            @Field("userId") String userId,
            @Field("amount") String amount,
            @Field("money") String money
    );

    /**
     * Like uploadVideo, it sends a fileId reference rather than image content.
     */
    @FormUrlEncoded
    @POST("user/uploadAlbumImage")
    Observable<ApiResponse<Object>> uploadAlbumImage(@Field("fileId") String fileId);

    /**
     * userId selects whose car data is returned; the result type comes from the module_net
     * response package.
     */
    @FormUrlEncoded
    @POST("user/data/car/info")
    Observable<ApiResponse<CarInfoResponse>> getCarInfo(@Field("userId") String userId);

    /**
     * queryDate is sent as a free-form string that selects the period.
     */
    @FormUrlEncoded
    @POST("voice-room/guildInfo/memberSalary")
    Observable<ApiResponse<AgencyMemberSalaryInfoResponse>> getGuildMemberSalary(@Field("queryDate") String queryDate);

    // 获取用户信息
    @POST("user/userDetailInfo")
    Observable<ApiResponse<UserProfileResponse>> getUserDetailInfo();

    /**
     * Bodyless check; its result reuses AgencyInfoResponseData.
     */
    @POST("voice-room/guild/member/update/rule/check")
    Observable<ApiResponse<AgencyInfoResponseData>> checkGuildRuleUpdate();

    /**
     * scene is a second string field sent alongside userId; both go as given, and a null scene is
     * dropped from the form.
     */
    @FormUrlEncoded
    @POST("user/userInfoByScene")
    Observable<ApiResponse<OtherUserResponse>> getUserInfoByScene(
            @Field("userId") String userId,
            @Field("scene") String scene
    );

    /**
     * Forwards the purchase token, productId and signature as form fields and unwraps a
     * PayInfoResponse.
     */
    @FormUrlEncoded
    @POST("google/consumeGoogleIAP")
    Observable<ApiResponse<PayInfoResponse>> consumeGooglePlayIAP(
            @Field("token") String token,
            @Field("productId") String productId,
            @Field("signature") String signature
    );

    /**
     * offset is a primitive int, so it is sent on every page request.
     */
    @FormUrlEncoded
    @POST("user/friendList")
    Observable<ApiResponse<FriendListResponse>> getFriendList(@Field("offset") int offset);

    // 分配游戏房间
    @FormUrlEncoded
    @POST("voice-room/conf/assignGameRoom")
    Observable<ApiResponse<GameRoomAssignResponse>> assignGameRoom(@Field("micMode") String micMode);

    /*bd接口 */
    @FormUrlEncoded
    @POST("voice-room/bd/wallet/logPage")
    Observable<ApiResponse<WalletLogPage>> getBdWalletLog(@Field("offset") int offset,
                                                              @Field("pageSize") int pageSize,
                                                              @Field("queryDate") String queryDate,
                                                              @Field("type") String type);

    /*账户信息 */
    @POST("voice-room/bd/wallet/info")
    Observable<ApiResponse<WalletInfo>> getBdWalletInfo();

    /**
     * Shares its path with withdrawBdDiamond; this variant sends an AgencyWithdrawParams body,
     * while that one sends a single diamondNum form field.
     */
    @POST("voice-room/bd/wallet/diamondWithdraw")
    Observable<ApiResponse<Object>> withdrawDiamondBd(@Body AgencyWithdrawParams params);

    /**
     * Shares its path with getMyGuildsHistoryByDate. Passing a null guildId drops that field,
     * which produces the same form as that one-argument method.
     */
    @FormUrlEncoded
    @POST("voice-room/bd/myGuildsHistory")
    Observable<ApiResponse<List<GuildInfo>>> getMyGuildsHistory(@Field("queryDate") String queryDate,
                                                                   @Field("guildId") String guildId);

    /*首充*/
    @POST("charge/getFirstReward")
    Observable<ApiResponse<FirstRechargeResponse>> getFirstRechargeReward();

    /*等级奖励*/
    @FormUrlEncoded
    @POST("user/userLevel")
    Observable<ApiResponse<LevelInfoResponse>> getUserLevel(@Field("type") String type);

    /**
     * Returns the whole list of ways, while getSelectedWithdrawWay returns a single
     * AgencyWithdrawWayListResponse of the same element type.
     */
    @POST("wallet/withdraw/withdrawWay")
    Observable<ApiResponse<List<AgencyWithdrawWayListResponse>>> getWithdrawWay();

    /**
     * accountInfo is one string field, so any structured account data must be serialized by the
     * caller before the call.
     */
    @FormUrlEncoded
    @POST("wallet/withdraw/saveWithdrawWayConfig")
    Observable<ApiResponse<Object>> saveWithdrawWayConfig(
            @Field("wayId") String wayId,
            @Field("accountInfo") String accountInfo
    );

    // 修改用户信息
    @FormUrlEncoded
    @POST("user/info/updateUserPhoneOrEmail")
    Observable<ApiResponse<Object>> updateUserPhoneOrEmail(
            @Field("phone") String phone,
            @Field("email") String email
    );

    // 获取当前默认的列表
    @POST("wallet/withdraw/selectedWithdrawWay")
    Observable<ApiResponse<AgencyWithdrawWayListResponse>> getSelectedWithdrawWay();

    /** 拉黑用户 */
    @FormUrlEncoded
    @POST("user/black/blockUser")
    Observable<ApiResponse<Object>> blockUser(@Field("toUserId") String userId);

    /** 解除拉黑 */
    @FormUrlEncoded
    @POST("user/black/unBlockUser")
    Observable<ApiResponse<Object>> unBlockUser(@Field("toUserId") String userId);

    /**
     * Each map entry becomes one form field, with values converted to strings. Retrofit throws
     * before sending if the map holds a null key or value, so callers must remove nulls first.
     */
    @FormUrlEncoded
    @POST("user/setting/updateNotifyConfig")
    Observable<ApiResponse<Object>> updateNotifyConfig(@FieldMap Map<String, Object> params);

    /** 获取游戏地址2 */
    @FormUrlEncoded
    @POST("game/infoV2")
    Observable<ApiResponse<GameInfoResponse>> getGameInfoV2(@Field("gameId") String gameId);

    /** 获取联运渠道下的推荐游戏列表 */
    @POST("game/listV2")
    Observable<ApiResponse<GameResponse>> getGamList(@Body GamePost params);

    /**
     * Sends gameId and channel together; the result is GameInfo2, not the GameInfoResponse
     * returned by getGameInfoV2.
     */
    @FormUrlEncoded
    @POST("game/customInfo")
    Observable<ApiResponse<GameInfo2>> getCustomInfo(@Field("gameId") String gameId, @Field("channel") String channel);

    /**
     * Despite its get prefix, it submits three profile fields as strings; any null field is
     * omitted from the form.
     */
    @FormUrlEncoded
    @POST("user/info/improveUserInfo")
    Observable<ApiResponse<Object>> getImproveUserInfo(
            @Field("gender") String gender,
            @Field("nickname") String nickname,
            @Field("birthDate") String birthDate
    );

    /**
     * Bodyless; the result unwraps to a LinkBean.
     */
    @POST("user/setting/serviceLink")
    Observable<ApiResponse<LinkBean>> getGroupServiceLink();

    /**
     * roomId is a boxed Long, so null omits the field, and a value is sent as its decimal text,
     * e.g. 42 becomes "42". The path is the share-room report under user/task.
     */
    @FormUrlEncoded
    @POST("user/task/shareRoom/report")
    Observable<ApiResponse<Boolean>> getBackReport(@Field("roomId") Long roomId);

    /**
     * displayItemIdStr packs several ids into one string; the nameplate, ride and avatar-frame
     * updates use the same field name.
     */
    @FormUrlEncoded
    @POST("user/honorWall/medalHonorWallUpdate")
    Observable<ApiResponse<HonorWallMedalBean>> updateMedalHonorWall(@Field("displayItemIdStr") String displayItemIdStr);

    /**
     * Bodyless; the wallet comes back as UserWalletResponse.
     */
    @POST("wallet/userWallet")
    Observable<ApiResponse<UserWalletResponse>> getUserWallet();

    /**
     * getLuckBagReceiveList takes the same txId and returns the same LuckBagReceiveResultResponse
     * type from a different path.
     */
    @FormUrlEncoded
    @POST("voice-room/luckyBag/luckBagReceiveResult")
    Observable<ApiResponse<LuckBagReceiveResultResponse>> getLuckBagReceiveResult(@Field("txId") String txId);

    /**
     * userId selects whose ride list is returned, typed as UserInfoVehicleListResponse.
     */
    @FormUrlEncoded
    @POST("user/honorWall/rideHonorWallInfo")
    Observable<ApiResponse<UserInfoVehicleListResponse>> getRideHonorWallInfo(@Field("userId") String userId);

    /**
     * Sends only roomId, with no micNum, unlike upMicV4.
     */
    @FormUrlEncoded
    @POST("voice-room/mic/request/up")
    Observable<ApiResponse<Object>> requestUpMic(@Field("roomId") String roomId);

    /**
     * userId and password go as plain form fields; the result is the same LoginResponse type that
     * loginAsVisitor and loginWithGoogle return.
     */
    @FormUrlEncoded
    @POST("user/login/password/v2")
    Observable<ApiResponse<LoginResponse>> loginByPassword(@Field("userId") String userId, @Field("password") String password);

    /**
     * Same txId input and LuckBagReceiveResultResponse output as getLuckBagReceiveResult, on the
     * list path.
     */
    @FormUrlEncoded
    @POST("voice-room/luckyBag/luckBagReceiveList")
    Observable<ApiResponse<LuckBagReceiveResultResponse>> getLuckBagReceiveList(@Field("txId") String txId);

    /**
     * crystalUserId is a primitive int, unlike the String user ids used elsewhere, so it cannot be
     * left out.
     */
    @FormUrlEncoded
    @POST("voice-room/crystalUser/sendWhatsapp")
    Observable<ApiResponse<Boolean>> sendCrystalUserWhatsapp(@Field("crystalUserId") int crystalUserId, @Field("whatsapp") String whatsapp);

    /**
     * Distinct from getAppStartInfo: this path is app/config/system, and it returns
     * WelcomeSplashBean.
     */
    @POST("app/config/system")
    Observable<ApiResponse<WelcomeSplashBean>> getSystemConfig();

    /**
     * Bodyless; the result is InviteUserDescResponse.
     */
    @POST("activity/invite/getInviteUserDesc")
    Observable<ApiResponse<InviteUserDescResponse>> getInviteUserDesc();

    /**
     * Sends only targetUid, while proposeCp also sends itemId and roomId.
     */
    @FormUrlEncoded
    @POST("user/cp/cpInvite")
    Observable<ApiResponse<Object>> inviteCp(@Field("targetUid") String targetUid);

    /**
     * Bodyless; the result is AuditVersionCheckResponse.
     */
    @POST("voice-room/audit/version/check")
    Observable<ApiResponse<AuditVersionCheckResponse>> checkAuditVersion();

    /**
     * giftIdList is one string field, so the caller joins the ids before calling.
     */
    @FormUrlEncoded
    @POST("user/honorWall/giftHonorWallUpdate")
    Observable<ApiResponse<HonorWallGiftBean>> updateGiftHonorWall(@Field("giftIdList") String giftIdList);

    @POST("voice-room/guild/member/getSalaryAdvanceInfo")
    Observable<ApiResponse<SalaryAdvanceInfo>> getSalaryAdvanceInfo(@Body Map<String, String> params);

    /**
     * Takes the same GuildMemberWithdrawParams body as guildMemberWithdrawV2, so one params object
     * can be built once and sent to both.
     */
    @POST("voice-room/guild/member/withdrawConfirmV2")
    Observable<ApiResponse<GuildMemberWithdrawConfirmResponse>> confirmGuildMemberWithdrawV2(@Body GuildMemberWithdrawParams params);

    @GET("pointMall/wallet/info")
    Observable<ApiResponse<PointMallWalletInfoResponse>> getPointMallWalletInfo();

    /**
     * crystalNum is a String, so the amount is sent exactly as the caller formats it.
     */
    @FormUrlEncoded
    @POST("voice-room/crystalLog/exchangeToGold")
    Observable<ApiResponse<Object>> exchangeCrystalToGold(@Field("crystalNum") String crystalNum);

    /**
     * priceId and configId are the same pair that checkGuildWalletWithdraw sends.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/wallet/withdraw")
    Observable<ApiResponse<Object>> withdrawGuildWallet(@Field("priceId") String priceId, @Field("configId") String configId);

    /**
     * Sends no fields, so it cannot name a room or a seat, unlike downMicUser.
     */
    @POST("voice-room/mic/down")
    Observable<ApiResponse<Object>> downMic();

    /**
     * offset is a primitive int and is sent on every page request.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/prepay/getMemberOverdrawList")
    Observable<ApiResponse<AgencyMemberOverdrawListBean>> getMemberOverdrawList(@Field("offset") int offset);

    /**
     * userId selects whose avatar-frame list is returned.
     */
    @FormUrlEncoded
    @POST("user/honorWall/avatarFrameHonorWallInfo")
    Observable<ApiResponse<UserInfoHeadWearListResponse>> getAvatarFrameHonorWallInfo(@Field("userId") String userId);

    /**
     * Sends seven form fields. sendGiftLuckyBagWithType posts to the same path with an extra
     * bagType field and a different parameter order, so positional arguments do not carry over
     * between the two methods.
     */
    @FormUrlEncoded
    @POST("voice-room/luckyBag/sendGiftLuckyBag")
    Observable<ApiResponse<Object>> sendGiftLuckyBag(
            @Field("roomId") String roomId,
            @Field("bagId") String bagId,
            @Field("gearValue") String gearValue,
            @Field("bizNum") String bizNum,
            @Field("luckBagNum") String luckBagNum,
            @Field("purview") String purview,
            @Field("luckBagType") String luckBagType
    );

    /**
     * Bodyless and unpaged; pageWithdrawRecord on withdrawRecordPage is the paged variant.
     */
    @POST("voice-room/guild/member/withdrawRecord")
    Observable<ApiResponse<AgencyMemberWithdrawRecordResponse>> getGuildMemberWithdrawRecord();

    /**
     * Bodyless; the result is LastCrystalMessageSummary.
     */
    @POST("voice-room/crystalUser/getMessageSummary")
    Observable<ApiResponse<LastCrystalMessageSummary>> getCrystalMessageSummary();

    /**
     * offset is a primitive int.
     */
    @FormUrlEncoded
    @POST("activity/inviteReward/pageInviteReward")
    Observable<ApiResponse<InviteRewardResponse>> pageInviteReward(@Field("offset") int offset);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, replacing any path
     * segment of the base URL. Every other path here is relative and is appended to that base
     * path.
     */
    @POST("/api/app/config/restricted")
    Observable<ApiResponse<RestrictedConfigResponse>> getRestrictedConfig();

    /**
     * userId selects whose medal list is returned.
     */
    @FormUrlEncoded
    @POST("user/honorWall/medalHonorWallInfo")
    Observable<ApiResponse<UserInfoMedalsListResponse>> getMedalHonorWallInfo(@Field("userId") String userId);

    /**
     * Shares its path with getMasterDetail. Passing a null salaryPolicy omits that field and
     * yields the same form as getMasterDetail.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/master/getMasterDetail")
    Observable<ApiResponse<AgencyMasterDetailInfoResponse>> getMasterDetailByPolicy(
            @Field("offset") int offset,
            @Field("pageSize") int pageSize,
            @Field("salaryPolicy") String salaryPolicy
    );

    /**
     * The bounds are named queryBeginDate and queryEndDate, unlike the queryStartTime and
     * queryEndTime used by getMasterData, so the two cannot share field-building code.
     */
    @FormUrlEncoded
    @POST("voice-room/guildInfo/masterSalary")
    Observable<ApiResponse<AgencyMasterSalaryInfoResponse>> getMasterSalary(
            @Field("queryBeginDate") String queryBeginDate,
            @Field("queryEndDate") String queryEndDate
    );

    /**
     * Bodyless; removeUserAlbum deletes entries by imageId.
     */
    @POST("user/image/userAlbum")
    Observable<ApiResponse<ImageListResponse>> getUserAlbum();

    /**
     * Bodyless; returns the full list of withdraw prices.
     */
    @POST("wallet/withdraw/priceList")
    Observable<ApiResponse<List<AgencyWithdrawPriceListResponse>>> getWithdrawPriceList();

    /**
     * Bodyless; the records come back as a list.
     */
    @POST("voice-room/guild/member/getSettlementRecord")
    Observable<ApiResponse<List<AgencyMemberSettlementRecordBean>>> getMemberSettlementRecord();

    /**
     * offset is a boxed Integer, so null leaves it out of the form; type is sent as given.
     */
    @FormUrlEncoded
    @POST("pointMall/exchangeItem/page")
    Observable<ApiResponse<PointMallExchangeItemResponse>> pagePointMallExchangeItems(@Field("offset") Integer offset, @Field("type") String type);

    /**
     * Bodyless; the jackpot/state path is the sibling call.
     */
    @POST("gift/luckyMax/jackpot/recent-winner")
    Observable<ApiResponse<LuckyTreasureRecentWinnerResponse>> getJackpotRecentWinner();

    /**
     * Sends roomId and type; the result is ShowBadgeWithNumberResponse.
     */
    @FormUrlEncoded
    @POST("voice-room/conf/popupRoomAgreement")
    Observable<ApiResponse<ShowBadgeWithNumberResponse>> popupRoomAgreement(@Field("roomId") String roomId, @Field("type") String type);

    /**
     * Uses the same txId key as the other lucky-bag receive calls.
     */
    @FormUrlEncoded
    @POST("voice-room/luckyBag/luckBagCheck")
    Observable<ApiResponse<LuckBagCheckResponse>> checkLuckBag(@Field("txId") String txId);

    /**
     * Bodyless; the result is SalaryWithDrawConfigResponse.
     */
    @POST("voice-room/getSalaryWithdrawConfig")
    Observable<ApiResponse<SalaryWithDrawConfigResponse>> getSalaryWithdrawConfig();

    /**
     * receiverId and quantity match checkDiamondTransfer's fields, so the same values can be
     * passed to both methods.
     */
    @FormUrlEncoded
    @POST("wallet/diamond/transfer")
    Observable<ApiResponse<Object>> transferDiamond(@Field("receiverId") String receiverId, @Field("quantity") String quantity);

    /**
     * Bodyless; returns a list of AgentBean.
     */
    @POST("voice-room/gold/agent/room")
    Observable<ApiResponse<List<AgentBean>>> getGoldAgentRooms();

    /**
     * Sends the same three fields, type, priceId and configId, as checkDiamondWithdraw.
     */
    @FormUrlEncoded
    @POST("wallet/diamond/withdraw")
    Observable<ApiResponse<Object>> withdrawDiamond(
            @Field("type") String type,
            @Field("priceId") String priceId,
            @Field("configId") String configId
    );

    /**
     * Shares its body type with confirmGuildMemberWithdrawV2 but returns
     * GuildMemberWithdrawResponse.
     */
    @POST("voice-room/guild/member/withdrawV2")
    Observable<ApiResponse<GuildMemberWithdrawResponse>> guildMemberWithdrawV2(@Body GuildMemberWithdrawParams params);

    /**
     * userId is substituted into the {userId} segment and URL-encoded, e.g. "a b" becomes "a%20b".
     * A null value makes Retrofit throw instead of sending the request.
     */
    @POST("user/black/blockStatus/{userId}")
    Observable<ApiResponse<BlockStatusResponse>> getBlockStatus(@Path("userId") String userId);

    /**
     * Mirrors transferDiamond's receiverId and quantity fields.
     */
    @FormUrlEncoded
    @POST("wallet/diamond/transferBeforeCheck")
    Observable<ApiResponse<AgencyTransferBeforeCheckResponse>> checkDiamondTransfer(
            @Field("receiverId") String receiverId,
            @Field("quantity") String quantity
    );

    /**
     * A null offset, pageSize, type or keyword is omitted from the form; getFriends is the
     * offset-only variant on user/relation/friends.
     */
    @FormUrlEncoded
    @POST("user/relation/friendsV2")
    Observable<ApiResponse<FollowUserListBean>> getFriendsV2(
            @Field("offset") Integer offset,
            @Field("pageSize") Integer pageSize,
            @Field("type") String type,
            @Field("keyword") String keyword
    );

    /**
     * Bodyless; returns the list of PkDurationResponse entries.
     */
    @POST("voice-room/pk/pkDuration")
    Observable<ApiResponse<List<PkDurationResponse>>> getPkDurations();

    /**
     * Sends five device strings; any null among them is dropped from the form.
     */
    @FormUrlEncoded
    @POST("app/device/deviceActivate")
    Observable<ApiResponse<Object>> activateDevice(
            @Field("brand") String brand,
            @Field("model") String model,
            @Field("userAgent") String userAgent,
            @Field("androidId") String androidId,
            @Field("referrer") String referrer
    );

    /**
     * offset is a boxed Integer and id is a String; a null offset is omitted.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/member/pageMemberIncomeBalance")
    Observable<ApiResponse<MemberIncomeBalanceResponse>> pageMemberIncomeBalance(@Field("offset") Integer offset, @Field("id") String id);

    /**
     * type is a primitive int here, so it is always sent.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/member/messageJump")
    Observable<ApiResponse<MessageJumpResponse>> getMessageJump(@Field("guildId") String guildId, @Field("type") int type);

    /**
     * Shares its path with getBootBanners, which sends no form at all; this variant adds the
     * userId field.
     */
    @FormUrlEncoded
    @POST("user/banner/boot")
    Observable<ApiResponse<List<BannerInfoResponse>>> getBootBannersByUser(@Field("userId") String userId);

    /**
     * offset is a primitive int.
     */
    @FormUrlEncoded
    @POST("user/relation/followers")
    Observable<ApiResponse<FollowUserListBean>> getFollowers(@Field("offset") int offset);

    /**
     * The result is a plain list of strings.
     */
    @POST("recharge/countryList")
    Observable<ApiResponse<List<String>>> getRechargeCountryList();

    /**
     * Sends the code as entered, with no trimming on this side.
     */
    @FormUrlEncoded
    @POST("activity/invite/inputInviteCode")
    Observable<ApiResponse<Object>> inputInviteCode(@Field("inviteCode") String inviteCode);

    /**
     * Uses the same two field names as getLantaRenRankingList, but the parameters appear in the
     * opposite order, so positional arguments must be swapped when switching between the methods.
     */
    @FormUrlEncoded
    @POST("user/getUserOverallRankingList")
    Observable<ApiResponse<RichListResponse>> getUserOverallRankingList(
            @Field("rankingListType") String rankingListType,
            @Field("rankingListStatisticType") String rankingListStatisticType
    );

    /**
     * Bodyless; its element type matches getEnterHistory's VoiceHomeFollowResponse.
     */
    @POST("voice-room/my")
    Observable<ApiResponse<List<VoiceHomeFollowListResponse.VoiceHomeFollowResponse>>> getMyRooms();

    /**
     * camp and roomId are both strings; the result is a list of PkDevoteRankListResponse.
     */
    @FormUrlEncoded
    @POST("voice-room/pk/devoteRankList")
    Observable<ApiResponse<List<PkDevoteRankListResponse>>> getPkDevoteRankList(
            @Field("camp") String camp,
            @Field("roomId") String roomId
    );

    /**
     * The order is roomId, bagId, gearValue, luckBagNum, purview, bagType, bizNum, luckBagType,
     * unlike sendGiftLuckyBag, where bizNum comes before luckBagNum and there is no bagType.
     */
    @FormUrlEncoded
    @POST("voice-room/luckyBag/sendGiftLuckyBag")
    Observable<ApiResponse<Object>> sendGiftLuckyBagWithType(
            @Field("roomId") String roomId,
            @Field("bagId") String bagId,
            @Field("gearValue") String gearValue,
            @Field("luckBagNum") String luckBagNum,
            @Field("purview") String purview,
            @Field("bagType") String bagType,
            @Field("bizNum") String bizNum,
            @Field("luckBagType") String luckBagType
    );

    /**
     * lang is sent as given.
     */
    @FormUrlEncoded
    @POST("user/info/updateUserLang")
    Observable<ApiResponse<Object>> updateUserLang(@Field("lang") String lang);

    /**
     * Bodyless; it shares AgencyInfoResponseV2 with getMasterInfo, getMemberInfo and
     * getMemberInfoV2.
     */
    @POST("voice-room/guild/master/getMasterInfoV2")
    Observable<ApiResponse<AgencyInfoResponseV2>> getMasterInfoV2();

    /**
     * timeType selects the ranking window.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/anchor-income-ranking/list")
    Observable<ApiResponse<AgencyAnchorIncomeRankingListResponse>> getAnchorIncomeRanking(@Field("timeType") String timeType);

    /**
     * Sends type and businessId; touchUserBadge, under user/, sends only type.
     */
    @FormUrlEncoded
    @POST("voice-room/badge/touchBadge")
    Observable<ApiResponse<Object>> touchRoomBadge(@Field("type") String type, @Field("businessId") String businessId);

    /**
     * offset is a primitive int.
     */
    @FormUrlEncoded
    @POST("user/relation/followings")
    Observable<ApiResponse<FollowUserListBean>> getFollowings(@Field("offset") int offset);

    /**
     * Sends the sign-in token as one form field and returns the shared LoginResponse type.
     */
    @FormUrlEncoded
    @POST("user/login/google")
    Observable<ApiResponse<LoginResponse>> loginWithGoogle(@Field("token") String token);

    /**
     * luckBagType selects which page info is returned.
     */
    @FormUrlEncoded
    @POST("voice-room/luckyBag/getGiftLuckyBagInfo")
    Observable<ApiResponse<SendLuckyBagPageInfo>> getGiftLuckyBagInfo(@Field("luckBagType") String luckBagType);

    /**
     * Sends id and result; approveMasterApply sends the same two fields on the master path.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/member/apply/approveApply")
    Observable<ApiResponse<Object>> approveGuildMemberApply(@Field("id") String id, @Field("result") String result);

    /**
     * Sends four fields; any passed as null is omitted from the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/editGuild")
    Observable<ApiResponse<Object>> editGuild(
            @Field("id") String id,
            @Field("name") String name,
            @Field("cover") String cover,
            @Field("introduce") String introduce
    );

    /**
     * traderQueryId is a boxed Long, so null omits it and a value is sent as decimal text.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/member/queryCrystalTrader")
    Observable<ApiResponse<QueryCrystalTraderResponse>> queryCrystalTrader(@Field("traderQueryId") Long traderQueryId);

    /**
     * The body is UserPrivacySettingBean, while getPrivacySettingInfo returns a different bean
     * type.
     */
    @POST("user/privacySetting/privacySettingUpdate")
    Observable<ApiResponse<Object>> updatePrivacySetting(@Body UserPrivacySettingBean params);

    /**
     * Returns BalootGameRoomInfo for the given roomId.
     */
    @FormUrlEncoded
    @POST("voice-room/getGameRoomInfo")
    Observable<ApiResponse<BalootGameRoomInfo>> getGameRoomInfo(@Field("roomId") String roomId);

    /**
     * givenUserId and giveUserId differ by one letter and are both Strings, so the compiler cannot
     * catch swapped arguments; order here is amount, givenUserId, giveUserId.
     */
    @FormUrlEncoded
    @POST("agent/give/gold")
    Observable<ApiResponse<Object>> giveAgentGold(
            @Field("giveGoldNum") String giveGoldNum,
            @Field("givenUserId") String givenUserId,
            @Field("giveUserId") String giveUserId
    );

    /**
     * Bodyless; the result is UserInviteInfoResponse.
     */
    @POST("activity/invite/getUserInviteInfo")
    Observable<ApiResponse<UserInviteInfoResponse>> getUserInviteInfo();

    /**
     * Form counterpart to confirmGuildMemberWithdrawV2, on a different path and with a single
     * amount field.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/member/withdrawConfirm")
    Observable<ApiResponse<Object>> confirmGuildMemberWithdraw(@Field("withdrawAmount") String withdrawAmount);

    /**
     * receiverId and quantity match checkGuildWalletTransfer's fields.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/wallet/transfer")
    Observable<ApiResponse<Object>> transferGuildWallet(@Field("receiverId") String receiverId, @Field("quantity") String quantity);

    /**
     * clientTimestamp is a primitive long, so it is always sent, as decimal text, e.g. 1700
     * becomes "1700".
     */
    @FormUrlEncoded
    @POST("voice-room/pk/roomPkState")
    Observable<ApiResponse<RoomPkStateBean>> getRoomPkState(@Field("roomId") String roomId, @Field("clientTimestamp") long clientTimestamp);

    /**
     * roomId selects which room's bags are listed.
     */
    @FormUrlEncoded
    @POST("voice-room/luckyBag/luckBagList")
    Observable<ApiResponse<List<LuckyBagListResponse>>> getLuckBagList(@Field("roomId") String roomId);

    /**
     * The Map<String, Integer> is serialized whole as the body; it is not turned into form fields.
     */
    @POST("voice-room/guild/member/salaryAdvanceRecordPage")
    Observable<ApiResponse<SalaryAdvanceRecordPage>> pageSalaryAdvanceRecord(@Body Map<String, Integer> params);

    /**
     * Sends the same id and result fields as approveGuildMemberApply, on the master path.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/master/approveApply")
    Observable<ApiResponse<Object>> approveMasterApply(@Field("id") String id, @Field("result") String result);

    /**
     * Bodyless; getSalarySettleWayV2 returns a different response type.
     */
    @POST("voice-room/guild/member/getSalarySettleWay")
    Observable<ApiResponse<WithdrawSalarySettleWayResponse>> getSalarySettleWay();

    /**
     * Takes the same AgencyWithdrawParams body as withdrawDiamondBd and returns
     * AgencyMemberWithdrawResponse.
     */
    @POST("voice-room/bd/wallet/withdrawCheck")
    Observable<ApiResponse<AgencyMemberWithdrawResponse>> checkBdWithdraw(@Body AgencyWithdrawParams params);

    /**
     * Deletes by imageId, the key that album entries are identified by.
     */
    @FormUrlEncoded
    @POST("user/image/removeUserAlbum")
    Observable<ApiResponse<Object>> removeUserAlbum(@Field("imageId") String imageId);

    /**
     * guildId selects the guild whose member info is returned.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/member/memberInfo")
    Observable<ApiResponse<GuildMemberInfoResponse>> getGuildMemberInfo(@Field("guildId") String guildId);

    /**
     * This path is under the unhyphenated lantaren prefix.
     */
    @FormUrlEncoded
    @POST("lantaren/privilegePackage/transferPackage")
    Observable<ApiResponse<Object>> transferPrivilegePackage(@Field("packageId") String packageId, @Field("toUserId") String toUserId);

    /**
     * Shares its path with withdrawDiamondBd but sends one diamondNum form field instead of a
     * body.
     */
    @FormUrlEncoded
    @POST("voice-room/bd/wallet/diamondWithdraw")
    Observable<ApiResponse<Object>> withdrawBdDiamond(@Field("diamondNum") String diamondNum);

    /**
     * Bodyless; the result is BindInfoResponse.
     */
    @POST("user/loginMethod")
    Observable<ApiResponse<BindInfoResponse>> getLoginMethods();

    /**
     * Sends three string fields; a null rechargeTrace is simply omitted.
     */
    @FormUrlEncoded
    @POST("pay/createPayOrder")
    Observable<ApiResponse<CreatePayOrderResponse>> createPayOrder(
            @Field("priceId") String priceId,
            @Field("channelId") String channelId,
            @Field("rechargeTrace") String rechargeTrace
    );

    /**
     * Bodyless; the result is MemberStats.
     */
    @POST("voice-room/guild/member/apply/applyRed")
    Observable<ApiResponse<MemberStats>> getApplyRed();

    /**
     * This path is under the unhyphenated lantaren prefix and sends only packageId.
     */
    @FormUrlEncoded
    @POST("lantaren/privilegePackage/openPackage")
    Observable<ApiResponse<Object>> openPrivilegePackage(@Field("packageId") String packageId);

    /**
     * Shares its CountryInfoItem element type with getHotCountryTabs and getCountryInfoList.
     */
    @POST("country/userAreaInfoList")
    Observable<ApiResponse<List<CountryInfoItem>>> getUserAreaInfoList();

    /**
     * Sends one field and returns RankListByRoomResponse.
     */
    @FormUrlEncoded
    @POST("voice-room/getOverallRankingListOfRoom")
    Observable<ApiResponse<RankListByRoomResponse>> getOverallRankingListOfRoom(@Field("rankingListStatisticType") String rankingListStatisticType);

    /**
     * Sends only type; the room version, touchRoomBadge, also sends businessId.
     */
    @FormUrlEncoded
    @POST("user/badge/touchBadge")
    Observable<ApiResponse<Object>> touchUserBadge(@Field("type") String type);

    /**
     * Bodyless; it sits beside the recent-winner and rank jackpot calls.
     */
    @POST("gift/luckyMax/jackpot/state")
    Observable<ApiResponse<LuckyTreasureJackpotStateResponse>> getJackpotState();

    /**
     * toUserId names the recipient being checked.
     */
    @FormUrlEncoded
    @POST("user/checkP2pMessagePermission")
    Observable<ApiResponse<MessagePermissionResponse>> checkP2pMessagePermission(@Field("toUserId") String toUserId);

    /**
     * Sends the same guildId and type fields as submitGuildApplyByType.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/member/apply/submitApplyBeforeCheck")
    Observable<ApiResponse<Object>> checkSubmitApply(@Field("guildId") String guildId, @Field("type") String type);

    /**
     * userId selects whose ride detail is returned.
     */
    @FormUrlEncoded
    @POST("user/honorWall/rideHonorWallDetail")
    Observable<ApiResponse<HonorWallMountBean>> getRideHonorWallDetail(@Field("userId") String userId);

    /**
     * Bodyless; getMemberInfoV2 sends a Map body to a V2 path.
     */
    @POST("voice-room/guild/member/getMemberInfo")
    Observable<ApiResponse<AgencyInfoResponseV2>> getMemberInfo();

    /**
     * Sends the same priceId and configId pair as withdrawGuildWallet.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/wallet/withdrawBeforeCheck")
    Observable<ApiResponse<AgencyWithdrawBeforeCheckResponse>> checkGuildWalletWithdraw(
            @Field("priceId") String priceId,
            @Field("configId") String configId
    );

    /**
     * roomId selects whose PK result is returned.
     */
    @FormUrlEncoded
    @POST("voice-room/pk/roomPkResult")
    Observable<ApiResponse<PkResultResponse>> getRoomPkResult(@Field("roomId") String roomId);

    /**
     * Uses queryUserId rather than userId as the field name.
     */
    @FormUrlEncoded
    @POST("user/honorWall/giftHonorWallSupporters")
    Observable<ApiResponse<ArrayList<SupportersListResponseItem>>> getGiftHonorWallSupporters(@Field("queryUserId") String queryUserId);

    /**
     * userId selects whose nameplate detail is returned.
     */
    @FormUrlEncoded
    @POST("user/honorWall/nameplateHonorWallDetail")
    Observable<ApiResponse<HonorWallNameplateBean>> getNameplateHonorWallDetail(@Field("userId") String userId);

    /**
     * Sends the same two field names as getPkRewardConfigInfo.
     */
    @FormUrlEncoded
    @POST("ranking/getPkOverallRankingList")
    Observable<ApiResponse<PkOverallRankingListResponse>> getPkOverallRankingList(
            @Field("pkRankingListType") String pkRankingListType,
            @Field("pkRankingListStatisticType") String pkRankingListStatisticType
    );

    /**
     * offset and pageSize are primitive ints; settlementTime is sent as given.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/master/getSettlementRecordDetail")
    Observable<ApiResponse<AgencyMasterDetailInfoResponse>> getSettlementRecordDetail(
            @Field("offset") int offset,
            @Field("pageSize") int pageSize,
            @Field("settlementTime") String settlementTime
    );

    /**
     * Returns TitleListResponse, not HonorWallNameplateBean.
     */
    @FormUrlEncoded
    @POST("user/honorWall/nameplateHonorWallInfo")
    Observable<ApiResponse<TitleListResponse>> getNameplateHonorWallInfo(@Field("userId") String userId);

    /**
     * offset is a primitive int; getFriendsV2 adds pageSize, type and keyword.
     */
    @FormUrlEncoded
    @POST("user/relation/friends")
    Observable<ApiResponse<FollowUserListBean>> getFriends(@Field("offset") int offset);

    /**
     * Sends one token field.
     */
    @FormUrlEncoded
    @POST("user/loginMethod/bindGoogle")
    Observable<ApiResponse<Object>> bindGoogle(@Field("token") String token);

    /**
     * displayItemIdStr packs several ids into one string, as the other honor-wall updates do.
     */
    @FormUrlEncoded
    @POST("user/honorWall/nameplateHonorWallUpdate")
    Observable<ApiResponse<HonorWallNameplateBean>> updateNameplateHonorWall(@Field("displayItemIdStr") String displayItemIdStr);

    /**
     * A null offset is omitted; queryDate and queryType are strings.
     */
    @FormUrlEncoded
    @POST("voice-room/crystalLog/queryCrystalDetails")
    Observable<ApiResponse<LantaRenCrystalsDetailsResponse>> queryCrystalDetails(
            @Field("offset") Integer offset,
            @Field("queryDate") String queryDate,
            @Field("queryType") String queryType
    );

    /**
     * offset and pageSize are primitive ints; a null cuteId is omitted.
     */
    @FormUrlEncoded
    @POST("voice-room/crystalUser/getCrystalUserPage")
    Observable<ApiResponse<NorriNoListBean>> getCrystalUserPage(
            @Field("offset") int offset,
            @Field("pageSize") int pageSize,
            @Field("cuteId") String cuteId
    );

    /**
     * tab is a primitive int.
     */
    @FormUrlEncoded
    @POST("user/notify/markRead")
    Observable<ApiResponse<Object>> markNotifyRead(@Field("tab") int tab);

    /**
     * eventData is one string field, so any structured payload must be serialized before the call.
     */
    @FormUrlEncoded
    @POST("app/pageEvent/report")
    Observable<ApiResponse<Object>> reportPageEvent(
            @Field("eventType") String eventType,
            @Field("eventPath") String eventPath,
            @Field("eventData") String eventData
    );

    /**
     * offset is a boxed Integer, so null omits it.
     */
    @FormUrlEncoded
    @POST("user/cp/rank/cpRank")
    Observable<ApiResponse<CpRankResponse>> getCpRank(@Field("offset") Integer offset, @Field("rankType") String rankType);

    /**
     * guildId selects the guild.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/member/sixMember")
    Observable<ApiResponse<AgencyTopMembersResponse>> getSixMembers(@Field("guildId") String guildId);

    /**
     * userId is the search key.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/master/getMasterDetailSearchById")
    Observable<ApiResponse<AgencySettlementDetailsResponse>> getMasterDetailSearchById(@Field("userId") String userId);

    /**
     * Bodyless read; updatePrivacySetting writes with a different bean type.
     */
    @POST("user/privacySetting/privacySettingInfo")
    Observable<ApiResponse<UserPrivacySettingPrivacySettingInfoBean>> getPrivacySettingInfo();

    /**
     * Bodyless; the result is a Boolean.
     */
    @POST("voice-room/crystalUser/updateCrystalHeartbeat")
    Observable<ApiResponse<Boolean>> updateCrystalHeartbeat();

    /**
     * offset is a primitive int.
     */
    @FormUrlEncoded
    @POST("activity/invite/pageInviteUsers")
    Observable<ApiResponse<InviteUserResponse>> pageInviteUsers(@Field("offset") int offset);

    /**
     * Uses queryUserId as its field name, like getGiftHonorWallSupporters.
     */
    @FormUrlEncoded
    @POST("user/honorWall/giftHonorWallInfo")
    Observable<ApiResponse<UserInfoGiftListResponse>> getGiftHonorWallInfo(@Field("queryUserId") String queryUserId);

    /**
     * offset is a primitive int.
     */
    @FormUrlEncoded
    @POST("user/visitorLog")
    Observable<ApiResponse<VisitorListResponse>> getVisitorLog(@Field("offset") int offset);

    /**
     * duration is a String while startDelayDuration is a primitive int, so the delay is always
     * sent and the duration can be omitted as null.
     */
    @FormUrlEncoded
    @POST("voice-room/pk/startRoomPK")
    Observable<ApiResponse<Object>> startRoomPk(
            @Field("roomId") String roomId,
            @Field("duration") String duration,
            @Field("startDelayDuration") int startDelayDuration
    );

    /**
     * Sends ios3 and priceId; it returns the same PriceListBean list type as getRechargePriceList.
     */
    @FormUrlEncoded
    @POST("recharge/priceChannelList")
    Observable<ApiResponse<List<PriceListBean>>> getPriceChannelList(@Field("ios3") String ios3, @Field("priceId") String priceId);

    /**
     * Bodyless; returns a list of CountryInfoItem.
     */
    @POST("country/infoList")
    Observable<ApiResponse<List<CountryInfoItem>>> getCountryInfoList();

    /**
     * Sends the same pkRankingListType and pkRankingListStatisticType fields as
     * getPkOverallRankingList.
     */
    @FormUrlEncoded
    @POST("ranking/getPkRewardConfigInfo")
    Observable<ApiResponse<PkRewardConfigInfoResponse>> getPkRewardConfigInfo(
            @Field("pkRankingListType") String pkRankingListType,
            @Field("pkRankingListStatisticType") String pkRankingListStatisticType
    );

    /**
     * Bodyless; getMasterInfoV2 returns the same type from its own path.
     */
    @POST("voice-room/guild/master/getMasterInfo")
    Observable<ApiResponse<AgencyInfoResponseV2>> getMasterInfo();

    /**
     * Bodyless; the result is VideoListResponse.
     */
    @POST("user/image/userVideo")
    Observable<ApiResponse<VideoListResponse>> getUserVideo();

    /**
     * Sends the same three fields as withdrawDiamond.
     */
    @FormUrlEncoded
    @POST("wallet/diamond/withdrawBeforeCheck")
    Observable<ApiResponse<AgencyWithdrawBeforeCheckResponse>> checkDiamondWithdraw(
            @Field("type") String type,
            @Field("priceId") String priceId,
            @Field("configId") String configId
    );

    /**
     * Bodyless; exchangeDiamond2Gold returns the same list type after an exchange.
     */
    @POST("wallet/diamond2Gold/diamond2Coins")
    Observable<ApiResponse<List<LantaRenDiamond2CoinsResponse>>> getDiamond2CoinsList();

    /**
     * Bodyless form of getBootBannersByUser on the same path.
     */
    @POST("user/banner/boot")
    Observable<ApiResponse<List<BannerInfoResponse>>> getBootBanners();

    /**
     * Bodyless; the result is AgencyWalletDiamondResponse.
     */
    @POST("voice-room/guild/wallet/getGuildWalletDiamond")
    Observable<ApiResponse<AgencyWalletDiamondResponse>> getGuildWalletDiamond();

    /**
     * crystalUserId is a primitive int, as in sendCrystalUserWhatsapp.
     */
    @FormUrlEncoded
    @POST("voice-room/crystalUser/checkHasSendWhatsappLog")
    Observable<ApiResponse<Boolean>> checkHasSendWhatsappLog(@Field("crystalUserId") int crystalUserId);

    /**
     * The Map<String, String> is serialized whole as the body; getMemberInfo is the bodyless
     * variant.
     */
    @POST("voice-room/guild/member/getMemberInfoV2")
    Observable<ApiResponse<AgencyInfoResponseV2>> getMemberInfoV2(@Body Map<String, String> params);

    /**
     * Bodyless; the result is AssignCpRoomResponse.
     */
    @POST("voice-room/conf/assignCpRoom")
    Observable<ApiResponse<AssignCpRoomResponse>> assignCpRoom();

    /**
     * displayItemIdStr packs several ids into one string.
     */
    @FormUrlEncoded
    @POST("user/honorWall/rideHonorWallUpdate")
    Observable<ApiResponse<HonorWallMountBean>> updateRideHonorWall(@Field("displayItemIdStr") String displayItemIdStr);

    /**
     * Uses queryStartTime and queryEndTime, the same names as getGuildMemberData.
     */
    @FormUrlEncoded
    @POST("voice-room/guildInfo/masterData")
    Observable<ApiResponse<AgencyMasterDataInfoResponse>> getMasterData(
            @Field("queryStartTime") String queryStartTime,
            @Field("queryEndTime") String queryEndTime
    );

    /**
     * The element type is a nested class of LantaRenGiftBean, not the top-level gift bean.
     */
    @FormUrlEncoded
    @POST("gift/backpack/giftBackpackGiftList")
    Observable<ApiResponse<ArrayList<LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO>>> getBackpackGiftList(@Field("sendSource") String sendSource);

    /**
     * Returns HonorWallGiftBean, the same type that updateGiftHonorWall returns.
     */
    @FormUrlEncoded
    @POST("user/honorWall/giftHonorWallDesc")
    Observable<ApiResponse<HonorWallGiftBean>> getGiftHonorWallDesc(@Field("queryUserId") String queryUserId);

    /**
     * The PointMallExchangeItemExchangeParams object is sent whole as the body.
     */
    @POST("pointMall/exchangeItem/exchange")
    Observable<ApiResponse<Object>> exchangePointMallItem(@Body PointMallExchangeItemExchangeParams params);

    /**
     * Returns HonorWallMedalBean, the same type that updateMedalHonorWall returns.
     */
    @FormUrlEncoded
    @POST("user/honorWall/medalHonorWallDetail")
    Observable<ApiResponse<HonorWallMedalBean>> getMedalHonorWallDetail(@Field("userId") String userId);

    /**
     * A null offset is omitted from the form.
     */
    @FormUrlEncoded
    @POST("pointMall/pointLog/page")
    Observable<ApiResponse<TransactionDetailsResponse>> pagePointLog(@Field("offset") Integer offset, @Field("changeType") String changeType);

    /**
     * Sends the same roomIdEncrypt and signature pair as enterRoomV2 and returns the same
     * LantaRenInfoBean.
     */
    @FormUrlEncoded
    @POST("voice-room/enterRoomByReconnectV2")
    Observable<ApiResponse<LantaRenInfoBean>> enterRoomByReconnectV2(
            @Field("roomIdEncrypt") String roomIdEncrypt,
            @Field("signature") String signature
    );

    /**
     * Shares its path with withdrawGuildMember but sends an AgencyWithdrawParams body.
     */
    @POST("voice-room/guild/member/withdraw")
    Observable<ApiResponse<AgencyMemberWithdrawResponse>> guildMemberWithdraw(@Body AgencyWithdrawParams params);

    /**
     * Equivalent on the wire to getMyGuildsHistory called with a null guildId.
     */
    @FormUrlEncoded
    @POST("voice-room/bd/myGuildsHistory")
    Observable<ApiResponse<List<GuildInfo>>> getMyGuildsHistoryByDate(@Field("queryDate") String queryDate);

    /**
     * offset is a primitive int.
     */
    @FormUrlEncoded
    @POST("voice-room/crystalUser/getSessionList")
    Observable<ApiResponse<CrystalNotifyResponse>> getCrystalSessionList(@Field("offset") int offset);

    /**
     * displayItemIdStr packs several ids into one string.
     */
    @FormUrlEncoded
    @POST("user/honorWall/avatarFrameHonorWallUpdate")
    Observable<ApiResponse<HonorWallHeadWearBean>> updateAvatarFrameHonorWall(@Field("displayItemIdStr") String displayItemIdStr);

    /**
     * The body type is GetFollowListParams even though the path maps user ids to other ids.
     */
    @POST("voice-room/user/online/getLantaRenIdsByUseIds")
    Observable<ApiResponse<LantaRenIdsByUseIdsResponse>> getLantaRenIdsByUserIds(@Body GetFollowListParams params);

    /**
     * The balance arrives as a String and must be parsed by the caller.
     */
    @POST("voice-room/crystalLog/getCrystalBalance")
    Observable<ApiResponse<String>> getCrystalBalance();

    /**
     * Bodyless; the result is UserTaskLiveRoomTargetResponse.
     */
    @POST("user/task/liveRoom/target")
    Observable<ApiResponse<UserTaskLiveRoomTargetResponse>> getLiveRoomTaskTarget();

    @POST("user/setting/notifyConfig")
    Observable<ApiResponse<MessageSettingsResponse>> getNotifyConfig();

    /**
     * The result is declared as ArrayList, not List.
     */
    @POST("voice-room/emoji/getEmojiListVO")
    Observable<ApiResponse<ArrayList<EmoticonsResponse>>> getEmojiList();

    /**
     * Sends one field and returns GuildRankCountDownResponse.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/ranking/countdown")
    Observable<ApiResponse<GuildRankCountDownResponse>> getGuildRankCountdown(@Field("rankingListStatisticType") String rankingListStatisticType);

    /**
     * userId is the search key.
     */
    @FormUrlEncoded
    @POST("user/search")
    Observable<ApiResponse<LantaRenUserResponse>> searchUser(@Field("userId") String userId);

    /**
     * The ObviRiaSettingUpdateRequest object is sent whole as the body.
     */
    @POST("user/setting/obviRiaSetting/update")
    Observable<ApiResponse<Object>> updateObviRiaSetting(@Body ObviRiaSettingUpdateRequest params);

    /**
     * Bodyless; the result is FollowNewCount.
     */
    @POST("user/relation/newRelationCount")
    Observable<ApiResponse<FollowNewCount>> getNewRelationCount();

    /**
     * rankingType selects the data returned.
     */
    @FormUrlEncoded
    @POST("ranking/getPrePkWeekRankingData")
    Observable<ApiResponse<PrePkWeekRankingResponse>> getPrePkWeekRankingData(@Field("rankingType") String rankingType);

    // suspend 接口，结果通过 continuation 返回
    @POST("tos/tosBatchUploadUrls")
    Object getTosBatchUploadUrls(@Body TosUploadFileListBean params,
            Continuation<? super ApiResponse<List<UploadFileTokenResponse>>> continuation);

    /**
     * Bodyless; returns a list of CpProposeTokenBean.
     */
    @POST("user/cp/cpConfItems")
    Observable<ApiResponse<List<CpProposeTokenBean>>> getCpConfItems();

    /**
     * category is a boxed Integer, so null leaves it out of the form.
     */
    @FormUrlEncoded
    @POST("user/banner/list")
    Observable<ApiResponse<List<BannerInfoResponse>>> getBannerList(@Field("category") Integer category);

    /**
     * The CheckUserListParams body carries the ids to check.
     */
    @POST("user/cp/hasCpUIds")
    Observable<ApiResponse<HasCpUserIdsResponse>> getHasCpUserIds(@Body CheckUserListParams params);

    /**
     * Bodyless; the result is a list of strings.
     */
    @POST("voice-room/badge/showBadge")
    Observable<ApiResponse<List<String>>> showRoomBadge();

    /**
     * Bodyless; the result is BootIndexInfoResponse.
     */
    @POST("app/bootIndexInfo")
    Observable<ApiResponse<BootIndexInfoResponse>> getBootIndexInfo();

    /**
     * offset is a primitive int.
     */
    @FormUrlEncoded
    @POST("user/notify/officialNotifyList")
    Observable<ApiResponse<OfficialNotifyListResponse>> getOfficialNotifyList(@Field("offset") int offset);

    /**
     * pageNo and pageSize are Strings here, unlike the int pageSize used by other paged calls.
     */
    @FormUrlEncoded
    @POST("gift/luckyMax/jackpot/rank")
    Observable<ApiResponse<JackpotPoolStateResponse>> getJackpotRank(
            @Field("type") String type,
            @Field("pageNo") String pageNo,
            @Field("pageSize") String pageSize
    );

    /**
     * Sends type and status; the result is an ArrayList of MallBean, like getKnapsackProps.
     */
    @FormUrlEncoded
    @POST("voice-room/voice/room/privilege/market/items/listMineKnapsackItem")
    Observable<ApiResponse<ArrayList<MallBean>>> listMineKnapsackItems(@Field("type") String type, @Field("status") String status);

    /**
     * offset is a primitive int.
     */
    @FormUrlEncoded
    @POST("user/black/blockList")
    Observable<ApiResponse<UserListResponse>> getBlockList(@Field("offset") int offset);

    /**
     * Sends id, type and use as three strings.
     */
    @FormUrlEncoded
    @POST("voice-room/privilege/user/knapsack/useItem")
    Observable<ApiResponse<Object>> useKnapsackItem(@Field("id") String id, @Field("type") String type, @Field("use") String use);

    /**
     * Although it removes a video, the form field is named imageId, the same name removeUserAlbum
     * uses.
     */
    @FormUrlEncoded
    @POST("user/image/removeUserVideo")
    Observable<ApiResponse<Object>> removeUserVideo(@Field("imageId") String imageId);

    /**
     * Sits under the unhyphenated lantaren prefix, like the other knapsack-prop calls.
     */
    @FormUrlEncoded
    @POST("lantaren/privilegeUserKnapsack/prop/giveProp")
    Observable<ApiResponse<Object>> giveProp(@Field("userId") String userId, @Field("propId") String propId);

    /**
     * Bodyless; the result is InviteRewardDescResponse.
     */
    @POST("activity/invite/getInviteRewardDesc")
    Observable<ApiResponse<InviteRewardDescResponse>> getInviteRewardDesc();

    /**
     * Returns the same list type as getDiamond2CoinsList.
     */
    @FormUrlEncoded
    @POST("wallet/diamond2Gold/exchange")
    Observable<ApiResponse<List<LantaRenDiamond2CoinsResponse>>> exchangeDiamond2Gold(@Field("id") String id);

    /**
     * Sends the same roomId and activityCode fields as getActivityDesc.
     */
    @FormUrlEncoded
    @POST("activity/getActivityRewardRecord")
    Observable<ApiResponse<List<RewardDetailResponse>>> getActivityRewardRecord(
            @Field("roomId") String roomId,
            @Field("activityCode") String activityCode
    );

    /**
     * senderUserId selects which session to clear.
     */
    @FormUrlEncoded
    @POST("voice-room/crystalUser/clearSessionUnread")
    Observable<ApiResponse<Boolean>> clearCrystalSessionUnread(@Field("senderUserId") String senderUserId);

    /**
     * Sends rankType and position as strings.
     */
    @FormUrlEncoded
    @POST("timeStamp/countdown")
    Observable<ApiResponse<RankCountDownResponse>> getCountdown(@Field("rankType") String rankType, @Field("position") String position);

    /**
     * Bodyless; the result is a Boolean.
     */
    @POST("voice-room/crystalUser/isCrystalUser")
    Observable<ApiResponse<Boolean>> isCrystalUser();

    /**
     * Counterpart of openMic; both send roomId and micNum.
     */
    @FormUrlEncoded
    @POST("voice-room/mic/close")
    Observable<ApiResponse<Object>> closeMic(@Field("roomId") String roomId, @Field("micNum") String micNum);

    /**
     * Returns HonorWallHeadWearBean, the same type that updateAvatarFrameHonorWall returns.
     */
    @FormUrlEncoded
    @POST("user/honorWall/avatarFrameHonorWallDetail")
    Observable<ApiResponse<HonorWallHeadWearBean>> getAvatarFrameHonorWallDetail(@Field("userId") String userId);

    /**
     * Bodyless; it names no member or amount.
     */
    @POST("voice-room/guild/member/settlement")
    Observable<ApiResponse<Object>> settleGuildMember();

    /**
     * Sends the same receiverId and quantity fields as transferGuildWallet.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/wallet/transferBeforeCheck")
    Observable<ApiResponse<AgencyTransferBeforeCheckResponse>> checkGuildWalletTransfer(
            @Field("receiverId") String receiverId,
            @Field("quantity") String quantity
    );

    /**
     * offset and pageSize are primitive ints, so both are always sent.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/member/withdrawRecordPage")
    Observable<ApiResponse<WithdrawRecordResponse>> pageWithdrawRecord(@Field("offset") int offset, @Field("pageSize") int pageSize);

    /**
     * Sends only userId, with no status field unlike followRoom; the result is
     * FollowStatusResponse.
     */
    @FormUrlEncoded
    @POST("user/relation/follow")
    Observable<ApiResponse<FollowStatusResponse>> followUser(@Field("userId") String userId);

    /**
     * tab is a primitive int; a null lastUpdatedAt is omitted.
     */
    @FormUrlEncoded
    @POST("user/notify/notifyList")
    Observable<ApiResponse<NotificationListResponse>> getNotifyList(@Field("tab") int tab, @Field("lastUpdatedAt") String lastUpdatedAt);

    /**
     * Sends roomId and state as strings.
     */
    @FormUrlEncoded
    @POST("voice-room/pk/updatePkModelState")
    Observable<ApiResponse<Object>> updatePkModelState(@Field("roomId") String roomId, @Field("state") String state);

    /**
     * The UserTaskLiveRoomPlaybackStateParams object is sent whole as the body.
     */
    @POST("user/task/liveRoom/playback/state")
    Observable<ApiResponse<Object>> reportLiveRoomPlaybackState(@Body UserTaskLiveRoomPlaybackStateParams params);

    /**
     * The SalaryAdvanceParams object is sent whole as the body.
     */
    @POST("voice-room/guild/member/advanceSalary")
    Observable<ApiResponse<Object>> advanceSalary(@Body SalaryAdvanceParams params);

    /**
     * Shares its path with getMasterDetailByPolicy; it is the form that omits salaryPolicy.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/master/getMasterDetail")
    Observable<ApiResponse<AgencyMasterDetailInfoResponse>> getMasterDetail(
            @Field("offset") int offset,
            @Field("pageSize") int pageSize
    );

    /**
     * This posts to the same gift/send/gift path as sendGift. It differs in the body type
     * (Chat1v1SendGiftParams) and in the response type it expects (GiftSendResultResponse), so the two
     * are not interchangeable at the call site.
     */
    @POST("gift/send/gift")
    Observable<ApiResponse<GiftSendResultResponse>> sendGiftV2(@Body Chat1v1SendGiftParams params);

    /**
     * fileIds is one string, so several ids must be joined before the call.
     */
    @FormUrlEncoded
    @POST("user/info/complaint")
    Observable<ApiResponse<Object>> complainUser(
            @Field("userId") String userId,
            @Field("content") String content,
            @Field("fileIds") String fileIds
    );

    /**
     * Sends receiverUserId and crystalNum as strings.
     */
    @FormUrlEncoded
    @POST("voice-room/crystalLog/tradeCrystal")
    Observable<ApiResponse<Object>> tradeCrystal(@Field("receiverUserId") String receiverUserId, @Field("crystalNum") String crystalNum);

    /**
     * userId selects whose health detail is returned.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/member/getHealthDetail")
    Observable<ApiResponse<HealthDetailResponse>> getHealthDetail(@Field("userId") String userId);

    /**
     * Sends txId together with roomId, unlike the receive calls, which send txId alone.
     */
    @FormUrlEncoded
    @POST("voice-room/luckyBag/takeGiftLuckyBag")
    Observable<ApiResponse<OpenGiftLuckyBagResponse>> takeGiftLuckyBag(@Field("txId") String txId, @Field("roomId") String roomId);

    /**
     * guildId selects the guild.
     */
    @FormUrlEncoded
    @POST("voice-room/guild/master/getSettlementRecord")
    Observable<ApiResponse<List<AgencyMasterSettleRecordResponse>>> getMasterSettlementRecord(@Field("guildId") String guildId);

    /**
     * userId selects whose honor-wall state is checked.
     */
    @FormUrlEncoded
    @POST("user/honorWall/isOpen")
    Observable<ApiResponse<HonorWallIsOpenResponse>> isHonorWallOpen(@Field("userId") String userId);

    /**
     * Unwraps to a raw Map<String, Integer> rather than the ShowBadgeWithNumberResponse that
     * popupRoomAgreement returns.
     */
    @POST("user/badge/showBadgeWithNumber")
    Observable<ApiResponse<Map<String, Integer>>> showBadgeWithNumber();

    /**
     * Holds static helpers that take the interface instance as an explicit argument; a class
     * nested in an interface is implicitly public and static.
     */
    final class DefaultImpls {
        // 省略 region 时按位掩码取 null，recommendRoomType 始终为 null
        public static Observable<ApiResponse<MainLantaRenRecommendListBeanV2>> getRecommendRoomsV2Default(LantaRenApi api, int offset, String region, int mask) {
            // Bit value 2 of mask replaces region with null, and Retrofit then omits the region
            // field. For example, mask 2 or 3 gives (3 & 2) = 2, so region is dropped, while mask
            // 0, 1 or 5 gives 0, so region is sent. recommendRoomType is always null, so that
            // field never appears in the form.
            return api.getRecommendRoomsV2(offset, (mask & 2) != 0 ? null : region, null);
        }
    }
}
