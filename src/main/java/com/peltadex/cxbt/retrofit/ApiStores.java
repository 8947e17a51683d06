/*
 * Declares the app's HTTP endpoints as one Retrofit service interface, grouped by feature:
 * start-page ads and home layout, traffic, coach tickets, train, flight and long-distance bus
 * lookups, the forum, car services, violations, bikes, energy, walking, login and the citizen
 * card, city buses, shuttle buses, card top-ups, and taxis. Each method maps one request to an rx
 * Observable of ApiResponseResult that wraps the decoded payload type. Callers fill URL segments
 * through @Path, query strings through @Query, JSON bodies through @Body, and form fields or
 * multipart parts for the few form and upload calls. Several payment flows follow the same
 * two-step order. A channel-specific pre-order call (wxpay, alipay or npay) comes first, keyed by
 * the order id. A status query or a citizen-card pay POST follows. With the usual RxJava call
 * adapter, no request is sent until the returned Observable is subscribed.
 */
package com.peltadex.cxbt.retrofit;

import com.peltadex.cxbt.bean.ApiBeanDriverSearch;
import com.peltadex.cxbt.bean.ApiBeanFeedBack;
import com.peltadex.cxbt.bean.ApiBeanMessageOrder;
import com.peltadex.cxbt.bean.ApiBeanNewPass;
import com.peltadex.cxbt.bean.ApiBeanParkingLot;
import com.peltadex.cxbt.bean.ApiBeanPowerManager;
import com.peltadex.cxbt.bean.ApiBeanPowerMonitorList;
import com.peltadex.cxbt.bean.ApiBeanScrollMessage;
import com.peltadex.cxbt.bean.ApiBeanServiceMsg;
import com.peltadex.cxbt.bean.ApiBeanTimeTable;
import com.peltadex.cxbt.bean.ApiBeanTraffic;
import com.peltadex.cxbt.bean.ApiEditFocusQueryBean;
import com.peltadex.cxbt.bean.ApiResulrTaxiHis;
import com.peltadex.cxbt.bean.BBSChannel;
import com.peltadex.cxbt.bean.BBSComment;
import com.peltadex.cxbt.bean.BBSCommentResult;
import com.peltadex.cxbt.bean.BBSPostList;
import com.peltadex.cxbt.bean.BBSPosts;
import com.peltadex.cxbt.bean.BBSUploadImageResult;
import com.peltadex.cxbt.bean.BusLineDetailBean;
import com.peltadex.cxbt.bean.BusStateInLineBean;
import com.peltadex.cxbt.bean.BusStationDetailBean;
import com.peltadex.cxbt.bean.CameraDetailBean;
import com.peltadex.cxbt.bean.CarShopEvaluateBean;
import com.peltadex.cxbt.bean.ChepiaoOrderBean;
import com.peltadex.cxbt.bean.EndPlaceBean;
import com.peltadex.cxbt.bean.FeedbackBean;
import com.peltadex.cxbt.bean.HotPlaceBean;
import com.peltadex.cxbt.bean.IllegalNearBy;
import com.peltadex.cxbt.bean.IllegalReportBean;
import com.peltadex.cxbt.bean.IllegalReportRecode;
import com.peltadex.cxbt.bean.NewPostBean;
import com.peltadex.cxbt.bean.OrderBean;
import com.peltadex.cxbt.bean.PassengerBean;
import com.peltadex.cxbt.bean.PickUpBean;
import com.peltadex.cxbt.bean.TaxiStatusBean;
import com.peltadex.cxbt.bean.TicketBean;
import com.peltadex.cxbt.bean.TodayNewsDetail;
import com.peltadex.cxbt.bean.TrafficMapBean;
import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.bean.UserLoginQuery;
import com.peltadex.cxbt.bean.apibean.ApiBeanAdvertise;
import com.peltadex.cxbt.bean.apibean.ApiBeanNurl;
import com.peltadex.cxbt.bean.apibean.ApiBeanQRCode;
import com.peltadex.cxbt.bean.apibean.ApiBeanReminderStation;
import com.peltadex.cxbt.bean.apibean.ApiBeanTaxiDriverLatlng;
import com.peltadex.cxbt.bean.apibean.ApiBeanWeb;
import com.peltadex.cxbt.bean.apibean.ApiBikeBean;
import com.peltadex.cxbt.bean.apibean.ApiBikeHotLineBean;
import com.peltadex.cxbt.bean.apibean.belovedcar.ApiBeanMyCar;
import com.peltadex.cxbt.bean.apibean.belovedcar.ApiBeanOilStation;
import com.peltadex.cxbt.bean.apibean.citizen.ApiBeanCitizenCardInfo;
import com.peltadex.cxbt.bean.apibean.citizen.ApiBeanCitizenCardRecord;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBean;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanBindCitizenCard;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanCancelOrder;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanChepiao;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanMyCar;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanPassenger;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanQRCode;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanSetFeedBack;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanTaxiComplete;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanTaxiMakeOrder;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanTaxiNearBy;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanTikNcardPay;
import com.peltadex.cxbt.common.paylibs.BasicOrderBean;
import com.peltadex.cxbt.common.paylibs.BasicOrderQueryBean;
import com.peltadex.cxbt.common.paylibs.alipay.AliPayBasicOrderBean;
import com.peltadex.cxbt.common.paylibs.ncardpay.NcardPayBean;
import com.peltadex.cxbt.common.paylibs.wxpay.logic.WxPayResultBean;
import com.peltadex.cxbt.common.update.AppVersionInfo;
import com.peltadex.cxbt.model.ApiAddCardBean;
import com.peltadex.cxbt.model.ApiAddCardQuery;
import com.peltadex.cxbt.model.ApiBeanBusSubDetail;
import com.peltadex.cxbt.model.ApiBuyPlanBean;
import com.peltadex.cxbt.model.ApiCardTypeBean;
import com.peltadex.cxbt.model.ApiOrderBean;
import com.peltadex.cxbt.model.ApiOrderRecodeBean;
import com.peltadex.cxbt.model.ApiPayQueryBean;
import com.peltadex.cxbt.model.ApiReportQueryCommitBean;
import com.peltadex.cxbt.model.ApiTodayNTInfo;
import com.peltadex.cxbt.model.ApiWalkInfoDetail;
import com.peltadex.cxbt.model.ApiWalkNear;
import com.peltadex.cxbt.model.ApiWalkRecode;
import com.peltadex.cxbt.model.ApiWalkRecodeQueryBean;
import com.peltadex.cxbt.model.BusFrequencyStationBean;
import com.peltadex.cxbt.model.BusNearInLineModel;
import com.peltadex.cxbt.model.BusPersonalDemand;
import com.peltadex.cxbt.model.BusStationADV;
import com.peltadex.cxbt.model.BusStationModel;
import com.peltadex.cxbt.model.BusStationRealPhotoModel;
import com.peltadex.cxbt.model.BusSubOrderBean;
import com.peltadex.cxbt.model.BusSubOrderDetail;
import com.peltadex.cxbt.model.BusSubTimeConfig;
import com.peltadex.cxbt.model.BusTeamDemand;
import com.peltadex.cxbt.model.CarShopModel;
import com.peltadex.cxbt.model.CarWashModel;
import com.peltadex.cxbt.model.IllegalModel;
import com.peltadex.cxbt.model.LoopAddCommentQueryModel;
import com.peltadex.cxbt.model.PassengerModel;
import com.peltadex.cxbt.model.PickUpModel;
import com.peltadex.cxbt.model.PlaneModel;
import com.peltadex.cxbt.model.PlaneQueryBean;
import com.peltadex.cxbt.model.StartPlaceModel;
import com.peltadex.cxbt.model.SubBus;
import com.peltadex.cxbt.model.SubscribeBusModel;
import com.peltadex.cxbt.model.TelModel;
import com.peltadex.cxbt.model.TodayNewsListModel;
import com.peltadex.cxbt.model.TourismBroadcastModel;
import com.peltadex.cxbt.model.TourismModel;
import com.peltadex.cxbt.model.TrafficMapModel;
import com.peltadex.cxbt.model.TrainModel;
import com.peltadex.cxbt.model.TrainStation;
import com.peltadex.cxbt.model.UserModel;
import com.peltadex.cxbt.model.VideoModel;
import com.peltadex.cxbt.model.model.HomeConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiStores {

    // App服务器暴露在外网地址
    String WEB_CXNT_URL = "https://203.0.113.10:8080";
    /**
     * Interface fields are implicitly public static final, so both addresses are compile-time
     * constants shared by every caller. They name the same host and differ only by port, 8080 and
     * 8081. Changing one does not update the other.
     */
    String API_CXNT_URL = "https://203.0.113.10:8081";

    /**************************************************************
     *
     *  根据后台Restful接口url逐一创建
     *
     **************************************************************/

    //=================获取状态栏广告接口=================

    /**
     * 启动页广告
     */
    @GET("advertisement/startpage.json/{version}")
    Observable<ApiResponseResult<ApiBeanAdvertise>> getAdvertisement(@Path("version") String version);

    /**
     * 查询滚动短信内容
     */
    @GET("scroll/getSmContent.json")
    Observable<ApiResponseResult<List<ApiBeanScrollMessage>>> getScrollSMContent();


    //================获取首页UI配置=====================

    /**
     * 首页配置信息
     * @return
     */
    @GET("home.json/{version}")
    Observable<ApiResponseResult<HomeConfig>> getUiConfigJson(@Path("version") String version);

    //================交通广播============================

    /**
     *  交通广播
     */
    @GET("traffic.json")
    Observable<ApiResponseResult<ApiBeanTraffic>> getTraffic();

    /**
     *  获取路况图片地址
     */
    @GET("traffic/map.json")
    Observable<ApiResponseResult<ArrayList<TrafficMapModel>>> getTrafficMap();

    /**
     *  获取路况图片地址
     */
    @GET("traffic/map.json/{imgname}")
    Observable<ApiResponseResult<TrafficMapBean>> getTrafficMapPic(@Path("imgname") String imgname);
    //================火车信息查询========================


    /**
     * 查询发通常发车始发地点
     */
    @GET("monentlist/startstation.json/{type}")
    Observable<ApiResponseResult<ArrayList<ApiBeanTimeTable>>> getPassengerStartCitys(@Path("type") String type);

    /**
     * 查询始发热门地名
     */
    @GET("ticketaddress/hot.json/{num}")
    Observable<ApiResponseResult<ArrayList<HotPlaceBean>>> getHotPlace(@Path("num") String num);
    /**
     * 查询热门始发地名
     */
    @GET("ticketaddress/start.json")
    Observable<ApiResponseResult<ArrayList<StartPlaceModel>>> getStartPlace();

    /**
     * 查询结束热门地名
     */
    @GET("ticketaddress/end.json")
    Observable<ApiResponseResult<ArrayList<EndPlaceBean>>> getEndPlace();

    /**
     * 查询火车符合条件的票务
     * @return
     */
    @GET("ticket.json/{depStation}/{arrStation}/{travelDate}")
    Observable<ApiResponseResult<ArrayList<TicketBean>>> queryTickets(
            @Path("depStation") String fromCity
            , @Path("arrStation") String endCity, @Path("travelDate") String travelTime);

    /**
     * 查询单张票务详情
     * @param id 票务Id
     * @return
     */
    @GET("ticket/order.json/{id}")
    Observable<ApiResponseResult<OrderBean>> queryOrderDetail(@Path("id") String id);

    /**
     * 查询待支付订单
     * 包括列表查询：获取当前用户所有状态订单列表
     * @param page
     * @return
     */
    @GET("ticket/order.json")
    Observable<ApiResponseResult<ArrayList<ChepiaoOrderBean>>> getCoachOrders(
            @Query("page") String page, @Query("size") String size);

    /**
     * 创建车票订单
     */
    @POST("ticket/order.json")
    Observable<ApiResponseResult<OrderBean>> sureCoachOrder(
            @Body ApiQueryBeanChepiao query);

    /**
     * 订单取消
     * @param orderId
     * @return
     */
    @DELETE("ticket/order.json/{id}")
    Observable<ApiResponseResult<Object>> cancelCoachOrder(@Path("id") String orderId);


    /**
     * 微信支付预下单
     * @param id 票务Id
     * @return
     */
    @GET("ticket/wxpay.json/{id}")
    Observable<ApiResponseResult<BasicOrderBean>> ticketPreOrder(@Path("id") String id);


    /**
     * 查询微信支付结果
     */
    @GET("ticket/wxpay/order.json/{id}")
    Observable<ApiResponseResult<WxPayResultBean>> queryWxOrderStatus(@Path("id") String id);

    /**
     * 查看乘客列表
     */
    @GET("ticket/passenger.json")
    Observable<ApiResponseResult<ArrayList<PassengerBean>>> getPassengers();

    /**
     * 删除乘客
     */
    @DELETE("ticket/passenger.json/{id}")
    Observable<ApiResponseResult<Object>> deletePassenger(@Path("id") String id);

    /**
     * 添加新的乘客
     */
    @POST("ticket/passenger.json")
    Observable<ApiResponseResult<ApiBeanNewPass>> addPassenger(@Body ApiQueryBeanPassenger query);

    /**
     * 编辑乘客
     */
    @PUT("ticket/passenger.json/{id}")
    Observable<ApiResponseResult<Object>> editPassenger(@Path("id") String id
            ,@Body ApiQueryBeanPassenger query);
    /**
     * 支付宝预下单
     */
    @GET("ticket/alipay.json/{id}")
    Observable<ApiResponseResult<AliPayBasicOrderBean>> ticketPreOrderAlipay(@Path("id") String id);

    /**
     * 市民卡支付预下单
     */
    @GET("ticket/npay.json/{id}")
    Observable<ApiResponseResult<NcardPayBean>> prePayNCard(@Path("id") String id);
    /**
     * 市民卡支付
     */
    @POST("ticket/npay.json")
    Observable<ApiResponseResult<Object>> payNcard(@Body ApiQueryBeanTikNcardPay query);


    /**********************************************************
     *================火车动车查询接口======================
     **********************************************************/


    /**
     * 查询火车列表
     * @param query
     * @return
     */
    @POST("monentlist/train.json")
    Observable<ApiResponseResult<List<TrainModel>>>
    queryTrainList(@Body PlaneQueryBean query);

    /**
     * 根据车次查询车次信息
     */
    @GET("monentlist/train.json/{mtNum}")
    Observable<ApiResponseResult<List<TrainStation>>>
    getTrainDetailByNum(@Path("mtNum") String mtNum);

    /**
     * 查询热门城市
     */

    @GET("monentlist/hot.json/{num}/{type}")
    Observable<ApiResponseResult<ArrayList<HotPlaceBean>>> getTrainHotCity(
            @Path("num") String num, @Path("type") String type);

    //**********************************************************
    //================飞机查询接口==========================
    //**********************************************************
    /**
     * 查询飞机航班
     */
    @POST("monentlist/flight.json")
    Observable<ApiResponseResult<List<PlaneModel>>>
    getPlaneListInfo(@Body PlaneQueryBean query);


    //**********************************************************
    //================长途汽车查询接口======================
    //**********************************************************

    /**
     *  查询长途车查询结束地列表
     */
    @GET("monentlist/endstation.json/{type}")
    Observable<ApiResponseResult<ArrayList<ApiBeanTimeTable>>> getTravelEndCitys(@Path("type") String type);

    /**
     * 长途汽车查询
     */
    @POST("monentlist/bus.json")
    Observable<ApiResponseResult<List<PassengerModel>>>
    queryPassengerList(@Body PlaneQueryBean query);

    //================投诉举报与欣儿详情============================

    /**
     * 评论列表查询
     */
    @GET("bbsreply/reply.json")
    Observable<ApiResponseResult<List<BBSComment>>>
            getBBSReplyList(@Query("postUid") String postId, @Query("page") int page, @Query("size") int size);


    /**
     * 回复帖子
     * @param query
     * @return
     */
    @POST("bbsreply/reply.json")
    Observable<ApiResponseResult<BBSCommentResult>>
    replyPost(@Body LoopAddCommentQueryModel query);


    /**
     * 根据帖子id查询帖子信息
     * @param postId
     * @return
     */
    @GET("bbspostform/postform.json/{id}")
    Observable<ApiResponseResult<BBSPosts>> getPostDetailById(@Path("id") String postId);
    /**
     * 根据帖子id删除我的论坛
     * @param postId
     * @return
     */
    @DELETE("bbspostform/postform.json/{id}")
    Observable<ApiResponseResult<Object>> deleteMyBBS(@Path("id") String postId);

    /**
     * 获取用户帖子列表
     * @param pageId  页数
     * @return
     */
    @GET("bbspostform/postform/mypostform.json/{page}/{size}/{type}")
    Observable<ApiResponseResult<ArrayList<BBSPosts>>> getMyBBS(@Path("page") String pageId
            ,@Path("size") String subId, @Path("type") String num);



    /**
     * 获取帖子列表
     * @param chnId  Id;
     * @return
     */
    @GET("bbspostform/postform.json")
    Observable<ApiResponseResult<BBSPostList>> getPostList(@Query("since") String pageId
            , @Query("size") int subId
            ,@Query("chlUid") String chnId, @Query("sortBy") int num);

    /**
     * 获取帖子列表
     * @param sortBy 排序方式
     * @param  createrId
     * @return
     */
    @GET("bbspostform/postform.json")
    Observable<ApiResponseResult<BBSPostList>> getPostList(@Query("since") String pageId
            , @Query("size") int subId
            ,@Query("sortBy") int sortBy, @Query("searchkey") String createrId);
    /**
     * 获得论坛频道
     */
    @GET("bbschannel/channel.json")
    Observable<ApiResponseResult<List<BBSChannel>>> getBBSChannels();

    /**
     * 获得我的论坛频道
     */
    @GET("bbschannel/mychannel.json")
    Observable<ApiResponseResult<List<BBSChannel>>> getMyBBSChannels();

    /**
     * 根据channelID 获取频道信息
     */
    @GET("bbschannel/channel.json/{id}")
    Observable<ApiResponseResult<BBSChannel>> getBBSChannelDetailById(@Path("id") String id);

    /**
     * 删除关注
     * @param channelId
     * @return
     */
    @DELETE("bbschannel/channel.json/{id}")
    Observable<ApiResponseResult> deleteFocusedBBSChannel(@Path("id") String channelId);
    /**
     * 发布新的帖子
     */
    @POST("bbspostform/postform.json")
    Observable<ApiResponseResult>
    publicNewPost(@Body NewPostBean query);

    /**
     * 收藏帖子
     * @param postId
     * @return
     */
    @GET("bbspostform/postform.json/{id}/collect")
    Observable<ApiResponseResult> collectPost(@Path("id") String postId);

    /**
     * 取消收藏帖子
     * @param postId
     * @return
     */
    @DELETE("bbspostform/postform.json/{id}/collect")
    Observable<ApiResponseResult> cancelcollectPost(@Path("id") String postId);

    /**
     * 取消收藏帖子
     * @param postId
     * @return
     */
    @DELETE("bbspostform/postform.json/{id}/collect")
    Observable<ApiResponseResult<Object>> cancelCollectBBS(@Path("id") String postId);

    // 收藏车站
    @PUT("bus/line.json/{id}/collectstation")
    Observable<ApiResponseResult> addCollectStation(@Path("id") String postId);

    // 取消收藏车站
    @DELETE("bus/line.json/{id}/collectstation")
    Observable<ApiResponseResult> cancelCollectStation(@Path("id") String postId);

    // 收藏车线
    @PUT("bus/line.json/{id}/collectline")
    Observable<ApiResponseResult> addCollectLine(@Path("id") String postId);

    // 取消收藏车线
    @DELETE("bus/line.json/{id}/collectline")
    Observable<ApiResponseResult> cancelCollectLine(@Path("id") String postId);

    /**
     * 帖子点赞
     * @param postId
     * @return
     */
    @GET("bbspostform/postform.json/{id}/like")
    Observable<ApiResponseResult> likePost(@Path("id") String postId);

    /**
     * 取消点赞
     * @param postId
     * @return
     */
    @DELETE("bbspostform/postform.json/{id}/like")
    Observable<ApiResponseResult> unLikePost(@Path("id") String postId);

    /**
     * 帖子分享
     */
    @PUT("/bbspostform/share.json/{id}")
    Observable<ApiResponseResult> addShareAction(@Path("id") String postId);

    /**
     * 快速删除帖子
     * @param postId
     * @param code
     * @return
     */
    @DELETE("/bbspostform/postform.json/{id}/{code}/urgent")
    Observable<ApiResponseResult> deletePostQuick(@Path("id") String postId, @Path("code") String code);


    /**
     * 转发帖子
     */
    @GET("bbspostform/postform.json/{id}/forward")
    Observable<ApiResponseResult> forwardPost(@Path("id") String postId);

    /**
     * 删除帖子
     * @param postId
     * @return
     */
    @DELETE("bbspostform/postform.json/{id}")
    Observable<ApiResponseResult> deletePost(@Path("id") String postId);

    /**
     * 删除回复的帖子
     * @param postId
     * @return
     */
    @DELETE("bbsreply/reply.json/{id}")
    Observable<ApiResponseResult> deleteReply(@Path("id") String postId);

    /**
     * 上传图片
     * @param img
     * @return
     */
    @Multipart
    @POST("file/image.json")
    Observable<ApiResponseResult> uploadOnePic(
            @Part("files[]") RequestBody img);

    /**
     * 上传文件
     * @param files
     * @return
     */
    @Multipart
    @POST("file/image.json")
    Observable<ApiResponseResult> uploadManyPicTest(@Part MultipartBody.Part files);

    /**
     * 上传文件
     * @param files
     * @return
     */
    @Multipart
    @POST("file/image.json")
    Observable<ApiResponseResult<BBSUploadImageResult>> uploadManyPic(
            @PartMap() Map<String, RequestBody> files);

    /**
     * 获取投诉类型
     */
    @GET("bbspostform/postform/complaint.json")
    Observable<ApiResponseResult> getComplaintList();

    /**
     * 投诉回复
     * @param query
     * @return
     */
    @POST("/bbspostform/postform/complaint.json")
    Observable<ApiResponseResult> complaintPost(@Body ApiReportQueryCommitBean query);

    /**
     * 修改用户信息
     * @param userId
     * @param user
     * @return
     */
    @PUT("user.json/{id}")
    Observable<ApiResponseResult> updateUserInfo(@Path("id") String userId, @Body User user);

    /**
     * 重置密码
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("/login/password.json")
    Observable<ApiResponseResult> resetPassword(@Field("password") String password);


    /**
     * 修改帖子
     * @param postId
     * @param chlUid
     * @param postTitle
     * @param postBody
     * @param postpPL
     * @param postp
     * @param postImages
     * @return
     */
    @FormUrlEncoded
    @PUT("bbspostform/postform.json/{id}")
    Observable<ApiResponseResult> updatePost(@Path("id") String postId
            , @Field("chlUid") String chlUid
            , @Field("postTitle") String postTitle
            ,  @Field("postBody") String postBody
            ,@Field("postPositionGps") String postpPL
            ,@Field("postPosition") String postp
            , @Field("postImages") String postImages);

    //================停车场接口====================================

    /**
     * 查询停车场
     */
    @GET("parking.json")
    Observable<ApiResponseResult<ArrayList<ApiBeanParkingLot>>> getParingLot();


    //================我的车辆管理接口==============================

    /**
     * 查询我的车辆绑定
     */
    @GET("mycar.json")
    Observable<ApiResponseResult<ArrayList<ApiBeanMyCar>>> queryHasBindMyCar();

    /**
     * 删除车辆
     * @param carId
     * @return
     */
    @DELETE("mycar.json/{id}")
    Observable<ApiResponseResult<Object>> delMyCar(@Path("id") String carId);

    /**
     * 查询服务小贴士
     */
    @GET("hotline.json/{page}/{size}")
    Observable<ApiResponseResult<ArrayList<ApiBeanServiceMsg>>> getServiceHotLineMsg(
            @Path("page") String page, @Path("size") String size);

    /**
     * 添加或编辑车辆
     */
    @POST("mycar/addEdit.json")
    Observable<ApiResponseResult<Object>> editMyCar(@Body ApiQueryBeanMyCar query);

    /**
     * 汽车服务
     */
    @GET("carwash/shop.json/{page}/{size}")
    Observable<ApiResponseResult<List<CarShopModel>>> getCarWashList(@Path("page") String  pages,
                                                            @Path("size") String  size);

    /**
     * 汽车服务评论
     */
    @GET("carwash/evaluated.json/{wshopUid}/{page}/{size}")
    Observable<ApiResponseResult<CarWashModel>> getCarWashEvaluateList(@Path("wshopUid") String  wshopUid,
                                                               @Path("page") String  page,
                                                               @Path("size") String  size);

    /**
     * 汽车维修点详情
     */
    @GET("carwash/shop.json/{id}")
    Observable<ApiResponseResult<CarShopModel>> getCarWashDetail(@Path("id") String carShopId);

    /**
     * 汽修点评论
     */
    @POST("carwash/evaluated.json")
    Observable<ApiResponseResult<Object>> evaluatedCarShop(@Body CarShopEvaluateBean evaluate);

    //========================= 问题反馈 ==========================
    /**
     * 创建反馈信息
     */
    @POST("setup/feedback.json")
    Observable<ApiResponseResult<Object>> makeFeedBack(@Body ApiQueryBeanSetFeedBack bean);

    /**
     * 查询反馈信息
     */
    @GET("setup/feedback.json")
    Observable<ApiResponseResult<ArrayList<ApiBeanFeedBack>>>
        getFeedBack(@Query("page") String queryPage, @Query("size")String querySize);

    // =================== 乘车提醒 ==========================
    
    /**
     *  查询乘车提醒站点列表
     */
    @GET("pickup.json/{id}")
    Observable<ApiResponseResult<ArrayList<PickUpModel>>> getPickUpById(@Path("id") String query);


    /**
     *  查询乘车提醒站点列表
     */
    @POST("pickup.json")
    Observable<ApiResponseResult<ArrayList<PickUpModel>>> getPickUpList(@Body PickUpBean query);

    /**
     *  查询摄像头
     */
    @GET("camera/cameralist.json")
    Observable<ApiResponseResult<VideoModel>> getVideo();

    /**
     *  提交反馈
     */
    @POST("hotline.json")
    Observable<ApiResponseResult<Object>> feedback(@Body FeedbackBean feedback);

    /**
     *  查询服务电话
     */
    @GET("hotline/tel.json")
    Observable<ApiResponseResult<TelModel>> getTel();

    /**
     *  查询摄像头
     */
    @GET("camera/address.json/{id}")
    Observable<ApiResponseResult<CameraDetailBean>> getCamreaDetail(@Path("id") String ll);

    //=================== 车辆查询违章 ==========================

    /**
     * 车辆查询违章
     */
    @GET("wzcx/query.json")
    Observable<ApiResponseResult<IllegalModel>>
        getIllegalList(@Query("carno") String carNo, @Query("engineno") String engineNo, @Query("classno") String classNo);

    /**
     * 车辆违章上报
     */
    @POST("/wzcx/report.json")
    Observable<ApiResponseResult> commitIllegalReport(@Body IllegalReportBean order);


    /**
     * 查看违章上报记录
     */
    @GET("/wzcx/report.json")
    Observable<ApiResponseResult<IllegalReportRecode>> getReportRecodeList();

    /**
     * 查询附近违章
     */
    @GET("/wzcx/points.json/{lat}/{lon}")
    Observable<ApiResponseResult<List<IllegalNearBy>>>
        getNearIllegalInfo(@Path("lat") String lat, @Path("lon") String lon);

    //=================== 自行车查询 ==========================

    /**
     * 自行车查询
     */
    @GET("bike/hotline.json")
    Observable<ApiResponseResult<ArrayList<ApiBikeHotLineBean>>> getBikeHotLines();

    /**
     * 查询附近自行车站点
     */
    @GET("bike/netpoint.json/{lat}/{lon}")
    Observable<ApiResponseResult<ArrayList<ApiBikeBean>>> getBikeList(@Path("lat") String lat
            , @Path("lon") String lon);

    /**
     * 自行车站点收藏
     */
    @GET("bike/netpoint/collect.json")
    Observable<ApiResponseResult<ArrayList<ApiBikeBean>>> getBikeCollectedList();

    /**
     *  收藏自行车站点
     */
    @PUT("bike/netpoint.json/{id}/collect")
    Observable<ApiResponseResult<Object>> addCollectBike(@Path("id") String id);


    /**
     *  取消收藏自行车站点
     */
    @DELETE("bike/netpoint.json/{id}/collect")
    Observable<ApiResponseResult<Object>> cancelCollectBike(@Path("id") String id);

    //=================== 能源 ==========================

    /**
     *  查询能源信息
     */
    @GET("energy.json")
    Observable<ApiResponseResult<ApiBeanPowerManager>> getPowerManagerList();

    /**
     *  能源监控
     */
    @GET("energy/monitor.json")
    Observable<ApiResponseResult<ApiBeanPowerMonitorList>> getPowerMonitor();


    //=================== 行走港城 ==========================

    /**
     *  行走港城接口
     */
    @GET("/walk/user.json/{usrUid}")
    Observable<ApiResponseResult<ApiWalkInfoDetail>> getWalkInfoByUserId(@Path("usrUid") String userId);

    /**
     *  查询行走列表
     */
    @GET("/walk.json/{wkrGpsLat}/{wkrGpsLon}")
    Observable<ApiResponseResult<ApiWalkNear>> getWalkNearInfo(
            @Path("wkrGpsLat") String lat, @Path("wkrGpsLon") String lon);

    /**
     *  上传行走记录
     */
    @POST("/walk.json")
    Observable<ApiResponseResult<ApiWalkRecode>> uploadWalkRecode(@Body ApiWalkRecodeQueryBean query);


    /**
     *  点赞
     */
    @GET("/walk.json/{id}/like")
    Observable<ApiResponseResult> addGoodLike(@Path("id") String id);


    /**
     *  点赞删除
     */
    @DELETE("/walk.json/{id}/like")
    Observable<ApiResponseResult> removeGoodLike(@Path("id") String id);


    /**
     *  版本更新
     */
    @GET("/setup/version.json/{version}/update")
    Observable<ApiResponseResult<AppVersionInfo>> checkVersion(@Path("version") String version);

    //=================== 用户注册，登陆，签到 ==========================

    @POST("login.json")
    Observable<ApiResponseResult<UserModel>>
        doLogin(@Body UserLoginQuery userLoginQuery);

    /**
     * 用户签到
     */
    @GET("user/sign.json")
    Observable<ApiResponseResult<Object>> userSign();

    /**
     * 查询本地服务地址
     */
    @GET("/localservice.json")
    Observable<ApiResponseResult> getLocalServiceUrl(@Query("lat") String lat
            , @Query("lng") String lng);
    /**
     * 查询市民卡二维码
     */
    @GET("smcard/qrcode.json")
    Observable<ApiResponseResult<ApiBeanWeb>>
        smCardQrCode();

    /**
     *  绑定市民卡
     */
    @POST("smcard/bind.json")
    Observable<ApiResponseResult<Object>>
        bindCitizenCard(@Body ApiQueryBeanBindCitizenCard query);

    /**
     *  解除市民卡绑定
     */
    @DELETE("smcard/bind.json")
    Observable<ApiResponseResult<Object>>
        unBindSmCard();

    //=================== 票务缴费 ==========================

    /**
     *  缴费二维码请求
     */
    @POST("qrcode/qrcode.json")
    Observable<ApiResponseResult<ApiBeanQRCode>>
        smCardQRCode(@Body ApiQueryBeanQRCode query);

    /**
     * 查询市民卡个人信息
     */
    @GET("smcard/mycard.json")
    Observable<ApiResponseResult<ApiBeanCitizenCardInfo>>
        querySmCardInfo();

    /**
     * 查询市民卡消费历史
     */
    @GET("smcard/consume.json/{num}/{type}/{page}/{size}")
    Observable<ApiResponseResult<ArrayList<ApiBeanCitizenCardRecord>>>
        getCitizenCardHis(@Path("num") String cardNo, @Path("type") String type
            , @Path("page") String page, @Path("size") String size);

    /**
     * 市民卡充值
     */
    @GET("smcard/recharge.json")
    Observable<ApiResponseResult<ApiBeanNurl>>
        rechargeQRCode();


    /********************************************************************
     *
     *
     *                   bus相关接口
     *
     *
     ********************************************************************/

    /**
     * 查询公交线路信息
     */
    @GET("bus/line.json/{version}")
    Observable<ApiResponseResult> getBusLineInfo(@Path("version") String version);

    /**
     * 查询附近的站点
     */
    @GET("bus/station.json/{lat}/{lon}")
    Observable<ApiResponseResult<List<BusStationModel>>> getNearStationByLocation(
            @Path("lat") String lat, @Path("lon") String lon);


    /**
     * 查询线路站点信息
     */
    @GET("bus/line.json/{id}/{isupdown}/station")
    Observable<ApiResponseResult<List<BusStationModel>>>
        getStationByLine(@Path("id") String key,
                         @Path("isupdown") String type);

    /**
     *查询线路详情信息
     */
    @GET("bus/line.json/{id}/{isupdown}/detail")
    Observable<ApiResponseResult<BusLineDetailBean>>
        getLineDetail(@Path("id") String key,
                         @Path("isupdown") String type);
    /**
     * 查询线路车辆运行信息
     */
    @GET("bus/line.json/{id}/{isupdown}/runinfo")
    Observable<ApiResponseResult<List<BusStateInLineBean>>>
    getBusStateInLine(@Path("id") String key,
                          @Path("isupdown") String type);

    /**
     * 根据站点名称查询类似信息
     */
    @GET("bus/station.json/{key}/search")
    Observable<ApiResponseResult<List<BusStationModel>>>
        getLikeStationByName(@Path("key") String key);

    /**
     *  查询多条线路的最近车辆信息
     */
    @GET("bus/station.json/{ids}/{isupdown}/{stationNo}/nums")
    Observable<ApiResponseResult<List<BusNearInLineModel>>>
        getNearBusInfo(@Path("ids") String ids,@Path("isupdown") String sort, @Path("stationNo") String
            userLocation);

    /**
     *  查询单条线路的最近车辆信息
     */
    @GET("bus/station.json/{id}/{isupdown}/{stationNo}/num")
    Observable<ApiResponseResult<BusNearInLineModel>>
        getNearBusSingleLineInfo(@Path("id") String lineNum, @Path("isupdown") String type
            , @Path("stationNo") String stationNo);


    /**
     *  查询行程的提醒
     */
    @GET("bus/line/remind.json/{lineNo}/{isupdown}/{stationNo}")
    Observable<ApiResponseResult<ApiBeanReminderStation>>
        queryReminders(@Path("lineNo") String lineNo, @Path("stationNo") String type
            , @Path("isupdown") String stationNo);

    /**
     *  查询收藏站点列表
     */
    @GET("bus/line/collectstation.json")
    Observable<ApiResponseResult<List<BusStationModel>>>
        getStationCollect();

    /**
     *  查询收藏路线列表
     */
    @GET("bus/line/collectline.json")
    Observable<ApiResponseResult<List<BusLineDetailBean>>> getLineCollect();

    /**
     * 查询公交广告
     * @param stationNo
     * @return
     */
    @GET("advertisement/station.json/{bsNo}")
    Observable<ApiResponseResult<List<BusStationADV>>> getAdvInfoByStationNo(@Path("bsNo") String stationNo);

    /**
     * 查询经过车站的线路
     * @param stationNo
     * @return
     */
    @GET("bus/station.json/{id}/{isupdown}/line")
    Observable<ApiResponseResult<BusStationDetailBean>> getBusLineByStationNo(
            @Path("id") String stationNo, @Path("isupdown") String updown);

    /**
     * 查询定制班车列表
     * @return
     * @param qs
     */
    @GET("cbus/line.json/{page}/{size}")
    Observable<ApiResponseResult<List<SubscribeBusModel>>> getSubScribeBusList(@Path("page") int page, @Path("size")int qs);
    /**
     *  发送短信
     */
    @GET("sms.json/{phone}/{type}")
    Observable<ApiResponseResult> sendMessageNote(@Path("phone") String phone, @Path("type") String type);

    /**
     * 定制班车详情
     */
    @GET("cbus/line.json/{no}/{type}/detail")
    Observable<ApiResponseResult<SubBus>> getSubBusDetail(@Path("no") String no, @Path("type") String type);

    /**
     * 定制班车订单详情
     * @param orderId
     * @return
     */
    @GET("cbus/order.json/{id}")
    Observable<ApiResponseResult<ApiBeanBusSubDetail>> getMySpecbusDetail(@Path("id") String orderId);

    /**
     * 定制班车订单列表
     * @return
     */
    @GET("/cbus/order.json")
    Observable<ApiResponseResult<List<BusSubOrderDetail>>> getMySpecbusList();
    /**
     * 获取定制班车图片列表
     * @param lineId
     * @return
     */
    @GET("cbus/line.json/{no}/real")
    Observable<ApiResponseResult<List<BusStationRealPhotoModel>>> getRealPhotoListById(@Path("no") String lineId);
    /**
     * 定制班车站点列表查询
     */
    @GET("/cbus/line.json/{id}/shiftstation")
    Observable<ApiResponseResult<List<BusFrequencyStationBean>>> getBusFrequencyStations(@Path("id") String lineId);

    /**
     * 客运定制班车(支付)-市民卡支付 预下单
     * @param orderId
     */
    @GET("/cbus/npay.json/{id}")
    Observable<ApiResponseResult<NcardPayBean>> busSubPreOrderCitizen(@Path("id") String orderId);

    /**
     * 客运定制班车(支付)-支付宝支付
     * @param orderId
     */
    @GET("cbus/alipay.json/{id}")
    Observable<ApiResponseResult<AliPayBasicOrderBean>> busSubPreOrderAlipay(@Path("id") String orderId);

    /**
     * 客运定制班车(支付)-微信支付
     * @return
     */
    @POST("cbus/wxpay.json")
    Observable<ApiResponseResult<BasicOrderBean>> busSubPreOrder(@Body ApiPayQueryBean bean);

    /**
     * 客运定制班车(支付)-市民卡支付
     * @return
     */
    @POST("/cbus/npay.json")
    Observable<ApiResponseResult<Object>> busSubPayCitizen(@Body ApiQueryBeanTikNcardPay bean);

    /**
     * 客运定制班车(支付)-微信支付结果
     */
    @GET("cbus/wxpay.json/{id}")
    Observable<ApiResponseResult<WxPayResultBean>> queryWxOrderStatusBusSub(@Path("id") String id);


    /**
     * 查询今日南通信息
     */
    @GET("jrnt.json")
    Observable<ApiResponseResult<ApiTodayNTInfo>> getTodayNTInfos();


    /**
     * 今日南通资讯新闻列表
     */
    @GET("jrnt/news.json")
    Observable<ApiResponseResult<TodayNewsListModel>> getTodayNantongNews(
            @Query("page") String page, @Query("size") String size);

    /**
     * 今日南通资讯新闻详情
     */
    @GET("jrnt/news.json/{id}")
    Observable<ApiResponseResult<TodayNewsDetail>> getTodayNantongNewsDetail(@Path("id") String id);

    /**
     * 查询热门旅游
     */
    @GET("tour/hot.json")
    Observable<ApiResponseResult<List<TourismModel>>> getToruismMenuList();

    /**
     * 查询旅游广播
     */
    @GET("tour/broadcast.json")
    Observable<ApiResponseResult<List<TourismBroadcastModel>>> getToruismBroadcastList();


    // ---------------*************************  定制班车提交   ***************************------------------

    /**
     * 定制班车模板
     */
    @GET("cbus/require/config.json")
    Observable<ApiResponseResult<BusSubTimeConfig>> getTimeConfig();

    /**
     * 定制班车订单(个人)
     * @return
     */
    @POST("cbus/order.json")
    Observable<ApiResponseResult> commitBusSubOrder(@Body BusSubOrderBean order);

    /**
     * 定制班车需求（个人）
     * @return
     */
    @POST("cbus/require/person.json")
    Observable<ApiResponseResult> commitPersonalDemand(@Body BusPersonalDemand order);

    /**
     * 定制班车需求（团队）
     * @return
     */
    @POST("cbus/require/group.json")
    Observable<ApiResponseResult> commitTeamDemand(@Body BusTeamDemand order);
    // ---------------*************************  市民卡缴费   ***************************------------------
    /**
     * 查询可缴费的类型列表
     * @return
     */
    @GET("/fuel/card/type.json")
    Observable<ApiResponseResult<List<ApiCardTypeBean>>> queryCardTypeList();

    /**
     * 添加新卡，或编辑已有卡
     * @param query
     * @return
     */
    @POST("/fuel/card.json")
    Observable<ApiResponseResult> addAndSaveCard(@Body ApiAddCardQuery query);

    /**
     * 获取我的缴费卡列表
     * @return
     */
    @GET("fuel/card.json")
    Observable<ApiResponseResult<List<ApiAddCardBean>>> getRechargeCardList();

    /**
     * 删除充值卡
     * @return
     */
    @DELETE("/fuel/card.json/{fcardUid}")
    Observable<ApiResponseResult> deleteCard(@Path("fcardUid")  String uid);

    /**
     * 获取缴费周期
     * @return
     */
    @GET("fuel/buyplan.json")
    Observable<ApiResponseResult<List<ApiBuyPlanBean>>> getRechargeBuyPlanList();

    /**
     * 获取订单列表
     * @return
     */
    @GET("fuel/orderlist.json")
    Observable<ApiResponseResult<ArrayList<ApiOrderBean>>> getRechargeOrderList();

    /**
     *  根据主键查询订单详情列表
     */
    @GET("fuel/order.json/{id}/plan")
    Observable<ApiResponseResult<ApiOrderRecodeBean>> getRechargeOrderRecodeList(@Path("id") String uuid);

    /**
     * 创建订单
     * @return
     */
    @GET("fuel/order.json")
    Observable<ApiResponseResult> commitRechargeOrder
            (@Query("fbpUid")  String bpUid, @Query("fcardUid") String cardUid
                    , @Query("monthPrice") int price);

    /**
     * 微信支付-进行预下单
     * @return
     */
    @POST("fuel/wxpay.json")
    Observable<ApiResponseResult<BasicOrderBean>> rechargePreOrder(@Body BasicOrderQueryBean bean);

    /**
     * 查询缴费微信支付状态
     */
    @GET("/fuel/wxpay/order.json/{id}")
    Observable<ApiResponseResult<WxPayResultBean>> queryWxOrderStatusRecharge(@Path("id") String fbrUid);

    /**
     * 支付宝支付，进行预支付
     * @param fbrId
     * @return
     */
    @GET("fuel/alipay.json/{id}")
    Observable<ApiResponseResult<AliPayBasicOrderBean>> rechargePreOrderAlipay(@Path("id") String fbrId);


    /**
     * 【市民卡缴费】市民卡支付 预下单-拉起市民卡支付界面
     * @param fbrId
     * @return
     */
    @GET("fuel/npay.json/{id}")
    Observable<ApiResponseResult<NcardPayBean>> rechargePreOrderCitizen(@Path("id") String fbrId);


    /**
     * 【市民卡缴费】市民卡支付 预下单-市民卡支付
     * @param bean
     * @return
     */
    @POST("fuel/npay.json")
    Observable<ApiResponseResult<Object>> rechargePayCitizen(@Body ApiQueryBeanTikNcardPay bean);


    // ---------------*************************  市民卡缴费   ***************************------------------

    // ---------------*************************  快的打车接口   ***************************------------------

    /**
     *  查询附近运行的快的车
     */
    @POST("taxi/cars.json")
    Observable<ApiResponseResult<ApiBeanDriverSearch>> queryNearByTaxis(
            @Body ApiQueryBeanTaxiNearBy bean);

    /**
     * 创建快的打车订单
     * @return
     */
    @POST("taxi/callcars.json")
    Observable<ApiResponseResult<TaxiStatusBean>> orderTaxi(@Body ApiQueryBeanTaxiMakeOrder bean);

    /**
     * 查询是否有未完成的快车订单
     * @return
     */
    @POST("taxi/hasorder.json")
    Observable<ApiResponseResult<TaxiStatusBean>> queryHasTaxiOrder();

    /**
     * 取消快车订单
     * @param id
     * @param bean
     * @return
     */
    @PUT("taxi/order.json/{id}/cancel")
    Observable<ApiResponseResult<Object>> cancelTaxiOrder(@Path("id") String id, @Body ApiQueryBeanCancelOrder bean);


    /**
     * 乘客已上车
     * @return
     */
    @POST("taxi/order/passengeroncar.json")
    Observable<ApiResponseResult<Object>> passCompleteOrder(@Body ApiQueryBeanTaxiComplete bean);

    /**
     * 查询已有的没有完成的快的打车
     * @return
     */
    @GET("taxi/order.json/{id}")
    Observable<ApiResponseResult<TaxiStatusBean>> queryTaxiStatus(@Path("id") String id);
    /**
     * 删除完成的快车订单
     * @return
     */
    @DELETE("taxi/order.json/{id}")
    Observable<ApiResponseResult<Object>> taxiDeleteOrder(@Path("id") String id);

    /**
     * 快车评分
     * @return
     */
    @POST("taxi/order/star.json")
    Observable<ApiResponseResult<Object>> taxiStar(@Body ApiQueryBean bean);

    /**
     * 查询之前的快车订单
     * @param page
     * @param size
     * @return
     */
    @GET("taxi/order.json/{page}/{size}")
    Observable<ApiResponseResult<ApiResulrTaxiHis>> queryTaxiOrderList
    (@Path("page") String page, @Path("size") String size);
    // ---------------*************************  快的打车接口   ***************************------------------

    // ---------------*************************  快车接口   ***************************------------------
    /**
     * 快车第一次查询车辆位置
     */
    @GET("taxi/order.json/{id}/location")
    Observable<ApiResponseResult<ApiBeanTaxiDriverLatlng>> queryCarLocationAfterAccept(@Path("id")String id);

    /**
     * 更新关注频道
     * @param query
     * @return
     */
    @POST("bbschannel/channel/watch.json")
    Observable<ApiResponseResult> updateFocusedBBSChannels(@Body ApiEditFocusQueryBean query);



    /**
     * 获取用户信息
     */
    @GET("user.json/{id}")
    Observable<ApiResponseResult<User>> getUser(@Path("id") String id);


    /**
     * 查询用户消息
     * @return
     */
    @GET("user/message.json")
    Observable<ApiResponseResult<ArrayList<ApiBeanMessageOrder>>>
    getUserMessages(@Query("type") String type, @Query("page") String page, @Query("size") String size);



    /**
     * 根据位置查询加油站列表
     */
    @GET("oil.json/{lat}/{lon}")
    Observable<ApiResponseResult<ArrayList<ApiBeanOilStation>>>
    queryOilStation(
            @Path("lat") String lat, @Path("lon") String lng);
}
