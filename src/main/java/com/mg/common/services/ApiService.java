/*
 * Declares the app's server API as a Retrofit interface: each method is a POST to a path relative
 * to the base URL that ModelApiUtil builds, sends its arguments as form fields (or as multipart
 * parts for the two uploads), and returns an RxJava Observable of the decoded response. No class
 * implements it by hand; ModelApiUtil passes it to Retrofit.create, which builds the
 * implementation at runtime from the annotations. Callers reach it through
 * ModelApiUtil.getInstance().getApi() and must subscribe to the returned Observable for a request
 * to go out. The three string constants are absolute addresses and are not joined to the base URL.
 */
package com.mg.common.services;

import com.mg.common.services.okhttp.response.BaseResponse;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MActionBean;
import com.torratix.greendao.MAndroidSettingsBean;
import com.torratix.greendao.MChenghaoBean;
import com.torratix.greendao.MEventBean;
import com.torratix.greendao.MFriendBean;
import com.torratix.greendao.MFriendDataBean;
import com.torratix.greendao.MGoldBuyBean;
import com.torratix.greendao.MLabelBean;
import com.torratix.greendao.MLoudInfoBean;
import com.torratix.greendao.MMarryFriendBean;
import com.torratix.greendao.MMarryGiftBean;
import com.torratix.greendao.MMessageBean;
import com.torratix.greendao.MProductBean;
import com.torratix.greendao.MProductClassBean;
import com.torratix.greendao.MPushSettingsBean;
import com.torratix.greendao.MRecordBean;
import com.torratix.greendao.MRoleBean;
import com.torratix.greendao.MRoomClassBean;
import com.torratix.greendao.MRoomInfoBean;
import com.torratix.greendao.MSigninBean;
import com.torratix.greendao.MSigninResultBean;
import com.torratix.greendao.MUserInfoBean;
import com.torratix.greendao.MVIPBuyBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

public interface ApiService {
    /**
     * Fields of an interface are implicitly public static final, so these constants cannot be
     * reassigned at runtime, unlike ModelApiUtil.HTTP; the explicit public static on the next two
     * adds nothing.
     */
    String SHARE_LOGO = "http://api.example/logo.png";
    //计时提示音
    public static String TIMEHINT = "http://api.example/sound/beep.mp3";
    //支付宝回调函数
    public static String AlipayCallBackService = "http://pay.example/PayService/WerewolfAlipayCallBackService";


    @FormUrlEncoded
    @POST(value = "LoginService")
    Observable<MUserInfoBean> LoginService(@FieldMap Map<String, Object> map);

    /**
     * Registration and the three account updates below are all declared to decode the body as a
     * whole MUserInfoBean, the same type as login.
     */
    @FormUrlEncoded
    @POST(value = "RegisterService")
    Observable<MUserInfoBean> RegisterService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "UpdatePasswordService")
    Observable<MUserInfoBean> UpdatePasswordService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "UpdatePhonenumService")
    Observable<MUserInfoBean> UpdatePhonenumService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "UpdateUserFaceService")
    Observable<MUserInfoBean> UpdateUserFaceService(@FieldMap Map<String, Object> map);

    /**
     * The type argument of BaseResponse reaches the converter in full, so the converter knows
     * which element type to decode. Changing MLabelBean here changes how the body is parsed, not
     * what the server sends.
     */
    @FormUrlEncoded
    @POST(value = "GetLabelListService")
    Observable<BaseResponse<MLabelBean>> GetLabelListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetUserLabelService")
    Observable<BaseResponse<MLabelBean>> GetUserLabelService(@FieldMap Map<String, Object> map);

    /**
     * Write actions that return no data are typed as BaseResultBean, so callers read the result
     * from that bean and not from a payload.
     */
    @FormUrlEncoded
    @POST(value = "UpdateUserLabelService")
    Observable<BaseResultBean> UpdateUserLabelService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetUserSortListService")
    Observable<BaseResponse<MUserInfoBean>> GetUserSortListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetGoldListService")
    Observable<BaseResponse<MGoldBuyBean>> GetGoldListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "AddPaiMaiService")
    Observable<BaseResultBean> AddPaiMaiService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetRecordListService")
    Observable<BaseResponse<MRecordBean>> GetRecordListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetEventListService")
    Observable<BaseResponse<MEventBean>> GetEventListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetPushService")
    Observable<MPushSettingsBean> GetPushService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "UpdatePushService")
    Observable<BaseResultBean> UpdatePushService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetAndroidSettingService")
    Observable<MAndroidSettingsBean> GetAndroidSettingService(@FieldMap Map<String, Object> map);

    /**
     * A String return type makes the caller receive the body as text and parse it itself; the
     * converter factory that ModelApiUtil registers first is the one Retrofit tries first for each
     * type.
     */
    @FormUrlEncoded
    @POST(value = "GetIosSettingService")
    Observable<String> GetIosSettingService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "AddIostokenService")
    Observable<String> AddIostokenService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetActionListService")
    Observable<BaseResponse<MActionBean>> GetActionListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "AddActionService")
    Observable<String> AddActionService(@FieldMap Map<String, Object> map);

    /**
     * Adding a comment, deleting one and adding support each decode to an MActionBean, while
     * deleting a whole action below decodes only to a BaseResultBean.
     */
    @FormUrlEncoded
    @POST(value = "AddActionCommentService")
    Observable<MActionBean> AddActionCommentService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "DeleteActionCommentService")
    Observable<MActionBean> DeleteActionCommentService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "AddActionSupportService")
    Observable<MActionBean> AddActionSupportService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "DeleteActionService")
    Observable<BaseResultBean> DeleteActionService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "AddLoudSpeakService")
    Observable<BaseResultBean> AddLoudSpeakService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetLoudNumListService")
    Observable<BaseResponse<MLoudInfoBean>> GetLoudNumListService(@FieldMap Map<String, Object> map);

    /**
     * The user search, the friend list and the message list below all decode to BaseResponse of
     * MFriendBean, so the same bean type has to cover all three bodies.
     */
    @FormUrlEncoded
    @POST(value = "GetUserListService")
    Observable<BaseResponse<MFriendBean>> GetUserListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "AddFriendService")
    Observable<BaseResultBean> AddFriendService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "UpdateFriendClassService")
    Observable<BaseResultBean> UpdateFriendClassService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "MoveFriendClassService")
    Observable<BaseResultBean> MoveFriendClassService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetFriendListService")
    Observable<BaseResponse<MFriendBean>> GetFriendListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "AddFriendClassService")
    Observable<BaseResultBean> AddFriendClassService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "DeleteFriendClassService")
    Observable<BaseResultBean> DeleteFriendClassService(@FieldMap Map<String, Object> map);

    /**
     * Unlike the list calls, this returns a single MFriendDataBean rather than a BaseResponse
     * wrapper.
     */
    @FormUrlEncoded
    @POST(value = "GetFriendService")
    Observable<MFriendDataBean> GetFriendService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetMessageListService")
    Observable<BaseResponse<MFriendBean>> GetMessageListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "RemoveFriendService")
    Observable<BaseResultBean> RemoveFriendService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "RemoveMessageService")
    Observable<BaseResultBean> RemoveMessageService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetFriendChatListService")
    Observable<BaseResponse<MMessageBean>> GetFriendChatListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "AddFriendMessageService")
    Observable<BaseResultBean> AddFriendMessageService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "AddFriendBlackService")
    Observable<BaseResultBean> AddFriendBlackService(@FieldMap Map<String, Object> map);

    /**
     * The blacklist comes back as raw text, while the other friend lists are decoded into
     * BaseResponse, so callers must parse this one by hand.
     */
    @FormUrlEncoded
    @POST(value = "GetFriendBlackListService")
    Observable<String> GetFriendBlackListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "RemoveBlackListService")
    Observable<BaseResultBean> RemoveBlackListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetSigninListService")
    Observable<BaseResponse<MSigninBean>> GetSigninListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "UpdateProductUseService")
    Observable<String> UpdateProductUseService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "RenLangService")
    Observable<BaseResultBean> RenLangService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetVipListService")
    Observable<BaseResponse<MVIPBuyBean>> GetVipListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetRoomListService")
    Observable<BaseResponse<MRoomInfoBean>> GetRoomListService(@FieldMap Map<String, Object> map);

    /**
     * Room details come back as raw text, while creating, joining and entering a room below decode
     * directly to MRoomInfoBean.
     */
    @FormUrlEncoded
    @POST(value = "GetRoomInfoService")
    Observable<String> GetRoomInfoService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetUserInfoService")
    Observable<MUserInfoBean> GetUserInfoService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetRoomClassListService")
    Observable<BaseResponse<MRoomClassBean>> GetRoomClassListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetRoleListService")
    Observable<BaseResponse<MRoleBean>> GetRoleListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "CreateRoomService")
    Observable<MRoomInfoBean> CreateRoomService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "JoinFriendService")
    Observable<MRoomInfoBean> JoinFriendService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "InviteFriendService")
    Observable<BaseResultBean> InviteFriendService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "InRoomService")
    Observable<MRoomInfoBean> InRoomService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "StopSpeakingService")
    Observable<BaseResultBean> StopSpeakingService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "UpdateObService")
    Observable<BaseResultBean> UpdateObService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "AddVoteService")
    Observable<BaseResultBean> AddVoteService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "AddRoomMessageService")
    Observable<BaseResultBean> AddRoomMessageService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "AddNightSpeakService")
    Observable<BaseResultBean> AddNightSpeakService(@FieldMap Map<String, Object> map);

    /**
     * The result of this call uses MSigninResultBean, a different type from the MSigninBean
     * elements returned by GetSigninListService.
     */
    @FormUrlEncoded
    @POST(value = "AddSigninService")
    Observable<MSigninResultBean> AddSigninService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "AddGiftService")
    Observable<BaseResultBean> AddGiftService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "KickUserService")
    Observable<BaseResultBean> KickUserService(@FieldMap Map<String, Object> map);

    @Multipart
    @POST(value = "UploadFileService")
    Observable<String> UploadFileService(@Part List<MultipartBody.Part> file, @PartMap Map<String, Object> map);

    /**
     * This has the same shape as UploadFileService and differs only in the server path it posts
     * to.
     */
    @Multipart
    @POST(value = "UploadFaceFileService")
    Observable<String> UploadFaceFileService(@Part List<MultipartBody.Part> file, @PartMap Map<String, Object> map);

    /**
     * The product list, the owned-product list and the cart list all decode to BaseResponse of
     * MProductBean.
     */
    @FormUrlEncoded
    @POST(value = "GetProductListService")
    Observable<BaseResponse<MProductBean>> GetProductListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "SendProductService")
    Observable<BaseResultBean> SendProductService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "BuyProductService")
    Observable<BaseResultBean> BuyProductService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetProductClassListService")
    Observable<BaseResponse<MProductClassBean>> GetProductClassListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "AddCartService")
    Observable<BaseResultBean> AddCartService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetMyProductListService")
    Observable<BaseResponse<MProductBean>> GetMyProductListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetCartListService")
    Observable<BaseResponse<MProductBean>> GetCartListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "RemoveCartService")
    Observable<BaseResultBean> RemoveCartService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "AddDeviceService")
    Observable<BaseResultBean> AddDeviceService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetUpdateInfoService")
    Observable<String> postGetUpdateInfoService(@FieldMap Map<String, Object> map);

    /**
     * The method name and the server path differ here, so this method posts to
     * GetWerewolfWXpayService; the body is returned as raw text.
     */
    @FormUrlEncoded
    @POST(value = "GetWerewolfWXpayService")
    Observable<String> postGetWXpayService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "UpdateReadyService")
    Observable<BaseResultBean> UpdateReadyService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetUserChenghaoListService")
    Observable<BaseResponse<MChenghaoBean>> GetUserChenghaoListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "UpdateUserChenghaoService")
    Observable<BaseResultBean> UpdateUserChenghaoService(@FieldMap Map<String, Object> map);

    /**
     * The marriage calls follow the same pattern as the rest: the two reads decode to BaseResponse
     * lists and the three actions decode to BaseResultBean.
     */
    @FormUrlEncoded
    @POST(value = "GetMarryGiftService")
    Observable<BaseResponse<MMarryGiftBean>> GetMarryGiftService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "GetMarryListService")
    Observable<BaseResponse<MMarryFriendBean>> GetMarryListService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "AskMarryService")
    Observable<BaseResultBean> AskMarryService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "UpdateMarryService")
    Observable<BaseResultBean> UpdateMarryService(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST(value = "OutMarryService")
    Observable<BaseResultBean> OutMarryService(@FieldMap Map<String, Object> map);

}
