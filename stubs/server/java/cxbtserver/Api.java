/*
 * Answers the app's HTTP calls from a JSON store held in memory. The store is loaded once from
 * seed.json and then changed in place by the handlers, so no change outlives the process.
 * register() binds a method and a path pattern on Server to each handler. A handler reads the path
 * segments by position (r.p(i)), the query (r.q/r.qi), the JSON body (r.body()) and the caller
 * (r.user field or r.user()), then returns the answer or throws Server.ApiError with a code and a
 * message. A record belongs to a user when its "_owner" equals that user's usrUid; login issues
 * the keys that userByKey turns back into users. Views are copies with computed fields added, and
 * pub() gives the form without internal "_" keys.
 */
package cxbtserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The handler table and the in-memory state of the stand-in server (see {@link Server}). Each
 * endpoint of retrofit/ApiStores that the app calls is one line of {@link #register()}; the data
 * are JSON trees shaped like the app's beans (field names as in the beans), seeded from
 * seed.json. Keys starting with "_" are internal and never sent.
 */
class Api {

    /**
     * Server whose on() receives every route in register(); it is kept only for that.
     */
    private final Server srv;
    /**
     * The whole data store: one object whose members are named collections (arrays such as users,
     * posts and ticketOrders) or single objects (home, advertisement, energy). Handlers change the
     * records inside it directly, and nothing is ever written back to the seed file.
     */
    private final JsonObject db;
    /**
     * Only login fills this map and nothing here removes a key, so every key issued stays valid
     * and one user may hold several at once.
     */
    private final Map<String, String> keys = new HashMap<>();       // api key -> usrUid
    /**
     * One pending code per phone: a new sendSms overwrites the old code, and checkSms removes it
     * after its first correct use.
     */
    private final Map<String, String> smsCodes = new HashMap<>();   // phone -> code
    /**
     * Bytes of each uploaded part, keyed by the generated file name (for example IMG1004.png).
     * uploadTypes holds the content type sent for the same name.
     */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> uploadTypes = new HashMap<>();
    private final Random random = new Random();
    /**
     * Time zero of the bus simulation in buses(): positions advance from the moment this Api was
     * built, not from the time of day.
     */
    private final long started = System.currentTimeMillis();
    /**
     * Shared by every id() call and by the order codes that append seq without incrementing it. It
     * starts at 1000, so the first id is prefix + "1001", and an order code reuses the number of
     * the id made just before it.
     */
    private int seq = 1000;

    /**
     * A missing seed.json fails here at once. A seed whose top level is not a JSON object fails in
     * getAsJsonObject. register() must still be called before any route answers.
     */
    Api(Server srv) {
        this.srv = srv;
        InputStream in = Api.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IllegalStateException("seed.json is not on the class path");
        db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ------------------------------------------------------------------ the handler table

    void register() {
        // A handler returns the answer body, or null for none. The names in braces only document
        // the segments, because handlers read them by position through r.p(i). Some patterns have
        // the same segment count and differ only by a fixed tail, for example walk.json/{id}/like
        // and walk.json/{lat}/{lon}, or taxi/order.json/{id}/location and
        // taxi/order.json/{page}/{size}. The route with the fixed tail is always registered first.
        Server s = srv;
        // 首页, 广告, 版本
        s.on("GET", "home.json/{version}", r -> db.get("home"));
        // arr() adds an empty collection when the seed lacks one, so list routes like this answer
        // [] instead of failing.
        s.on("GET", "scroll/getSmContent.json", r -> arr("scrollMessages"));
        s.on("GET", "advertisement/startpage.json/{version}", this::advertisement);
        s.on("GET", "setup/version.json/{version}/update", this::checkVersion);
        s.on("GET", "traffic/map.json", r -> arr("trafficMaps"));
        s.on("GET", "traffic/map.json/{imgname}", this::trafficMapPic);
        // 用户
        s.on("GET", "sms.json/{phone}/{type}", this::sendSms);
        s.on("POST", "login.json", this::login);
        s.on("POST", "login/password.json", this::resetPassword);
        s.on("GET", "user.json/{id}", this::getUser);
        s.on("PUT", "user.json/{id}", this::updateUser);
        s.on("GET", "user/sign.json", this::sign);
        // An empty type query keeps all of the caller's messages. Otherwise only messages whose
        // internal _type equals it are kept, such as the type "1" that message() writes for new
        // orders.
        s.on("GET", "user/message.json", r -> page(where("messages", m -> own(r, m)
                && (r.q("type").isEmpty() || s(m, "_type").equals(r.q("type")))), r.qi("page", 1), r.qi("size", 10)));
        s.on("POST", "file/image.json", this::upload);
        // 公交
        s.on("GET", "bus/line.json/{version}", this::busLineInfo);
        s.on("GET", "bus/station.json/{key}/search", this::searchStation);
        s.on("GET", "bus/station.json/{lat}/{lon}", this::nearStations);
        s.on("GET", "bus/line.json/{id}/{isupdown}/station", this::lineStations);
        // Passing null for the station leaves nearNum as "", so this route answers no bus
        // distance.
        s.on("GET", "bus/line.json/{id}/{isupdown}/detail", r -> lineDetail(r, line(r.p(0)), dir(r.p(1)), null));
        s.on("GET", "bus/line.json/{id}/{isupdown}/runinfo", this::runInfo);
        s.on("GET", "bus/station.json/{id}/{isupdown}/line", this::stationLines);
        s.on("GET", "bus/station.json/{ids}/{isupdown}/{stationNo}/nums", this::nearBuses);
        // This is the one-station form of /nums. It reuses nearBuses, answers only the first
        // entry, and gives -1 when none of the named lines passes the station.
        s.on("GET", "bus/station.json/{id}/{isupdown}/{stationNo}/num", r -> {
            JsonArray a = (JsonArray) nearBuses(r);
            if (a.size() == 0) throw new Server.ApiError("-1", "该线路暂无车辆信息");
            return a.get(0);
        });
        // station() and line() accept either a number or a name, but the stored value is always
        // the bsNo or blNo. Collecting by name and removing by number therefore meet in the same
        // list entry.
        s.on("PUT", "bus/line.json/{id}/collectstation", r -> collect(r, "_stations", station(r.p(0)).get("bsNo").getAsString(), true));
        // Removal also resolves the key through station(), so an unknown key fails with 站点不存在
        // before the list is touched.
        s.on("DELETE", "bus/line.json/{id}/collectstation", r -> collect(r, "_stations", station(r.p(0)).get("bsNo").getAsString(), false));
        s.on("PUT", "bus/line.json/{id}/collectline", r -> collect(r, "_lines", line(r.p(0)).get("blNo").getAsString(), true));
        s.on("DELETE", "bus/line.json/{id}/collectline", r -> collect(r, "_lines", line(r.p(0)).get("blNo").getAsString(), false));
        s.on("GET", "bus/line/collectstation.json", this::collectedStations);
        s.on("GET", "bus/line/collectline.json", this::collectedLines);
        s.on("GET", "advertisement/station.json/{bsNo}", r -> list(where("stationAdv", a -> s(a, "_bsNo").equals(r.p(0)))));
        // 汽车订票
        s.on("GET", "ticketaddress/hot.json/{num}", r -> first(arr("hotPlaces"), r.p(0)));
        s.on("GET", "ticketaddress/start.json", r -> arr("startPlaces"));
        s.on("GET", "ticketaddress/end.json", r -> arr("endPlaces"));
        s.on("GET", "ticket.json/{depStation}/{arrStation}/{travelDate}", this::queryTickets);
        // Listed orders are read straight from the store, without the expiry check in
        // ticketOrder().
        s.on("GET", "ticket/order.json", r -> page(sortNew(where("ticketOrders", o -> own(r, o)), "tkCreatetime"),
                r.qi("page", 1), r.qi("size", 10)));
        s.on("GET", "ticket/order.json/{id}", r -> ticketOrder(r, r.p(0)));
        s.on("POST", "ticket/order.json", this::createTicketOrder);
        s.on("DELETE", "ticket/order.json/{id}", this::cancelTicketOrder);
        s.on("GET", "ticket/passenger.json", r -> list(where("passengers", p -> own(r, p))));
        s.on("POST", "ticket/passenger.json", r -> savePassenger(r, null));
        s.on("PUT", "ticket/passenger.json/{id}", r -> savePassenger(r, r.p(0)));
        // mine() limits deletion to the caller's own passengers; anyone else's id answers 记录不存在.
        s.on("DELETE", "ticket/passenger.json/{id}", r -> remove("passengers", mine(r, "passengers", "psgUid", r.p(0))));
        // 支付: 微信/支付宝/市民卡 都只做预下单, 回答未支付
        s.on("GET", "ticket/wxpay.json/{id}", r -> wxPrepay(r, ticketOrder(r, r.p(0)), "ordUid"));
        s.on("GET", "ticket/wxpay/order.json/{id}", r -> wxStatus(r, ticketOrder(r, r.p(0)), "ordUid"));
        s.on("GET", "ticket/alipay.json/{id}", r -> aliPrepay(r, ticketOrder(r, r.p(0)), "ordUid", "tkTicketprice"));
        s.on("GET", "ticket/npay.json/{id}", r -> npayPrepay(r, ticketOrder(r, r.p(0)), "ordUid"));
        s.on("POST", "ticket/npay.json", this::npay);
        s.on("GET", "cbus/alipay.json/{id}", r -> aliPrepay(r, cbusOrder(r, r.p(0)), "cordUid", "cordCurrentPrice"));
        s.on("GET", "cbus/npay.json/{id}", r -> npayPrepay(r, cbusOrder(r, r.p(0)), "cordUid"));
        s.on("POST", "cbus/npay.json", this::npay);
        // For custom-bus orders the roles are swapped: GET wxpay.json reports the status, and the
        // POST below makes the prepay, taking the order id from the body member "id" rather than
        // the path.
        s.on("GET", "cbus/wxpay.json/{id}", r -> wxStatus(r, cbusOrder(r, r.p(0)), "cordUid"));
        s.on("POST", "cbus/wxpay.json", r -> wxPrepay(r, cbusOrder(r, s(r.body(), "id")), "cordUid"));
        s.on("GET", "fuel/alipay.json/{id}", r -> aliPrepay(r, fuelOrder(r, r.p(0)), "fordUid", "fordCutPrice"));
        s.on("GET", "fuel/npay.json/{id}", r -> npayPrepay(r, fuelOrder(r, r.p(0)), "fordUid"));
        s.on("POST", "fuel/npay.json", this::npay);
        s.on("GET", "fuel/wxpay/order.json/{id}", r -> wxStatus(r, fuelOrder(r, r.p(0)), "fordUid"));
        // 测试专用: 只有测试自己调用它, 把订单标为已支付 (app 不调用; 支付通道本身永远回答未支付)
        s.on("POST", "__test/markPaid/{orderId}", this::markPaid);
        // 时刻表
        s.on("GET", "monentlist/startstation.json/{type}", r -> ofType("timetableStarts", r.p(0)));
        s.on("GET", "monentlist/endstation.json/{type}", r -> ofType("timetableEnds", r.p(0)));
        s.on("GET", "monentlist/hot.json/{num}/{type}", r -> first(ofType("hotCities", r.p(1)), r.p(0)));
        s.on("POST", "monentlist/train.json", this::queryTrains);
        // The answer is the train's _stops array itself. It is an internal member of the record,
        // but it is sent as the whole answer.
        s.on("GET", "monentlist/train.json/{mtNum}", r -> need("trains", "mtNum", r.p(0), "车次").get("_stops"));
        // has() lets an empty start or end match every record, and it matches when either name
        // contains the other.
        s.on("POST", "monentlist/flight.json", r -> list(where("flights", f -> has(f, "maFlyFrom", r.body(), "start") && has(f, "maFlyTo", r.body(), "end"))));
        s.on("POST", "monentlist/bus.json", r -> list(where("coachTimetable", f -> has(f, "mbStartstation", r.body(), "start") && has(f, "mbStopstation", r.body(), "end"))));
        // 本地圈
        s.on("GET", "bbschannel/channel.json", this::channels);
        s.on("GET", "bbschannel/mychannel.json", this::myChannels);
        s.on("POST", "bbschannel/channel/watch.json", this::watchChannels);
        s.on("GET", "bbspostform/postform.json", this::postList);
        s.on("POST", "bbspostform/postform.json", this::newPost);
        // Only this single-post view includes the replies; the list views pass false.
        s.on("GET", "bbspostform/postform.json/{id}", r -> postView(r, post(r.p(0)), true));
        s.on("DELETE", "bbspostform/postform.json/{id}", r -> deletePost(r, r.p(0)));
        s.on("GET", "bbspostform/postform/mypostform.json/{page}/{size}/{type}", this::myPosts);
        s.on("GET", "bbspostform/postform.json/{id}/collect", r -> markPost(r, "_collectedBy", true));
        s.on("DELETE", "bbspostform/postform.json/{id}/collect", r -> markPost(r, "_collectedBy", false));
        s.on("GET", "bbspostform/postform.json/{id}/like", r -> markPost(r, "_likedBy", true));
        s.on("DELETE", "bbspostform/postform.json/{id}/like", r -> markPost(r, "_likedBy", false));
        // Adds one to the post's share count and answers nothing; no login is needed.
        s.on("PUT", "bbspostform/share.json/{id}", r -> {
            JsonObject p = post(r.p(0));
            p.addProperty("postShared", p.get("postShared").getAsInt() + 1);
            return null;
        });
        s.on("DELETE", "bbspostform/postform.json/{id}/{code}/urgent", this::urgentDelete);
        s.on("GET", "bbsreply/reply.json", this::replies);
        s.on("POST", "bbsreply/reply.json", this::reply);
        s.on("DELETE", "bbsreply/reply.json/{id}", r -> remove("replies", mine(r, "replies", "repUid", r.p(0))));
        s.on("GET", "bbspostform/postform/complaint.json", r -> arr("complaintTypes"));
        // The complaint is stored as the request body, with the caller added as owner.
        s.on("POST", "bbspostform/postform/complaint.json", r -> add("complaints", withOwner(r, r.body())));
        // 我的爱车, 洗车
        s.on("GET", "mycar.json", r -> list(where("cars", c -> own(r, c))));
        s.on("DELETE", "mycar.json/{id}", r -> remove("cars", mine(r, "cars", "carUid", r.p(0))));
        s.on("POST", "mycar/addEdit.json", this::editCar);
        s.on("GET", "carwash/shop.json/{page}/{size}", r -> page(all("carShops"), num(r.p(0), 1), num(r.p(1), 10)));
        s.on("GET", "carwash/shop.json/{id}", r -> need("carShops", "wshopUid", r.p(0), "商家"));
        s.on("GET", "carwash/evaluated.json/{wshopUid}/{page}/{size}", this::evaluations);
        s.on("POST", "carwash/evaluated.json", this::evaluate);
        // 热线, 反馈
        s.on("GET", "hotline.json/{page}/{size}", r -> page(sortNew(where("hotlineMsgs", m -> own(r, m)), "createDate"), num(r.p(0), 1), num(r.p(1), 10)));
        s.on("POST", "hotline.json", this::hotline);
        s.on("POST", "setup/feedback.json", r -> {
            JsonObject b = r.body();
            return add("feedbacks", withOwner(r, obj("fdUid", id("FD"), "fdDesc", s(b, "content"), "createDate", now(), "reply", new JsonArray())));
        });
        s.on("GET", "setup/feedback.json", r -> page(sortNew(where("feedbacks", m -> own(r, m)), "createDate"), r.qi("page", 1), r.qi("size", 10)));
        // 招领, 监控, 违章
        s.on("POST", "pickup.json", this::pickups);
        s.on("GET", "pickup.json/{id}", r -> list(where("pickups", p -> s(p, "pickUid").equals(r.p(0)))));
        s.on("GET", "camera/cameralist.json", this::cameras);
        s.on("GET", "camera/address.json/{id}", r -> {
            JsonObject c = need("cameras", "camUid", r.p(0), "摄像头");
            return obj("camUrl", s(c, "camUrl"), "playtime", s(c, "_playtime"));
        });
        s.on("GET", "wzcx/query.json", this::violations);
        s.on("POST", "wzcx/report.json", r -> {
            // usrCoin is kept as a string, so it is parsed, raised and written back as text; a
            // value that is not a number counts as 0.
            r.user().addProperty("usrCoin", String.valueOf(num(s(r.user(), "usrCoin"), 0) + 10));   // 上报一次积分+10
            return add("reports", withOwner(r, copyWith(r.body(), "wurUid", id("WR"), "createDate", now(), "wuGpsLat", s(r.body(), "wurGpsLat"))));  // 记录里纬度名为 wuGpsLat
        });
        s.on("GET", "wzcx/report.json", r -> {
            List<JsonObject> l = sortNew(where("reports", x -> own(r, x)), "createDate");
            return obj("total", l.size(), "list", list(l));
        });
        // Violation points within 5,000 m, nearest first.
        s.on("GET", "wzcx/points.json/{lat}/{lon}", r -> near("violationPoints", r.p(0), r.p(1), "lat", "lon", 5000));
        // 自行车, 能源, 行走
        s.on("GET", "bike/hotline.json", r -> arr("bikeHotlines"));
        // Bike points within 3,000 m, nearest first, with collect and fullness flags added by
        // bikeView.
        s.on("GET", "bike/netpoint.json/{lat}/{lon}", r -> bikeView(r, near("bikes", r.p(0), r.p(1), "netGpsLat", "netGpsLon", 3000)));
        s.on("GET", "bike/netpoint/collect.json", r -> bikeView(r, list(where("bikes", b -> inList(r.user(), "_bikes", s(b, "netUid"))))));
        s.on("PUT", "bike/netpoint.json/{id}/collect", r -> collect(r, "_bikes", need("bikes", "netUid", r.p(0), "站点").get("netUid").getAsString(), true));
        // Unlike the PUT above, removal does not look the point up, so an unknown or uncollected
        // id fails inside collect() with 尚未收藏.
        s.on("DELETE", "bike/netpoint.json/{id}/collect", r -> collect(r, "_bikes", r.p(0), false));
        s.on("GET", "energy.json", r -> db.get("energy"));
        s.on("GET", "energy/monitor.json", r -> obj("result", arr("powerMonitors")));
        s.on("GET", "walk/user.json/{usrUid}", this::walkUser);
        // A like is stored in the caller's own _walkLikes list. walkUser counts a user's likes by
        // asking how many users list that user's id.
        s.on("GET", "walk.json/{id}/like", r -> collect(r, "_walkLikes", need("users", "usrUid", r.p(0), "用户").get("usrUid").getAsString(), true));
        s.on("GET", "walk.json/{wkrGpsLat}/{wkrGpsLon}", this::walkNear);
        s.on("POST", "walk.json", this::walkUpload);
        s.on("DELETE", "walk.json/{id}/like", r -> collect(r, "_walkLikes", r.p(0), false));
        // 市民卡
        s.on("GET", "smcard/mycard.json", r -> myCard(r));
        s.on("POST", "smcard/bind.json", this::bindCard);
        s.on("DELETE", "smcard/bind.json", r -> {
            // After unbinding, _owner is JSON null. s() reads that as "", so own() stops matching,
            // and bindCard treats the card as free again.
            myCard(r).add("_owner", JsonNull.INSTANCE);
            return null;
        });
        s.on("GET", "smcard/consume.json/{num}/{type}/{page}/{size}", this::cardRecords);
        // Both card pages are built from the bound card's number. myCard() fails with 未绑定市民卡 when
        // the caller has no card.
        s.on("GET", "smcard/qrcode.json", r -> obj("url", "@BASE@/web/paycode?card=" + s(myCard(r), "smkNum")));
        s.on("GET", "smcard/recharge.json", r -> obj("url", "@BASE@/web/cardrecharge?card=" + s(myCard(r), "smkNum")));
        s.on("POST", "qrcode/qrcode.json", this::scan);
        // Answers the address of a web page built from the lat and lng query values, as given.
        s.on("GET", "localservice.json", r -> obj("service", "@BASE@/web/localservice?lat=" + r.q("lat") + "&lng=" + r.q("lng")));
        // 定制公交
        s.on("GET", "cbus/line.json/{no}/real", r -> cbusLine(r.p(0)).get("_photos"));
        s.on("GET", "cbus/line.json/{id}/shiftstation", this::shiftStations);
        s.on("GET", "cbus/line.json/{page}/{size}", r -> page(all("cbusLines"), num(r.p(0), 1), num(r.p(1), 10)));
        s.on("GET", "cbus/line.json/{no}/{type}/detail", this::cbusDetail);
        s.on("GET", "cbus/require/config.json", r -> db.get("cbusTimeConfig"));
        s.on("POST", "cbus/order.json", this::cbusOrderCreate);
        s.on("GET", "cbus/order.json", r -> list(sortNew(where("cbusOrders", o -> own(r, o)), "cordCreatetime")));
        s.on("GET", "cbus/order.json/{id}", this::cbusOrderDetail);
        // A demand gets a DP id for a person and a DG id for a group, and only that id is
        // answered.
        s.on("POST", "cbus/require/person.json", r -> obj("id", s(add("demands", withOwner(r, copyWith(r.body(), "id", id("DP")))), "id")));
        s.on("POST", "cbus/require/group.json", r -> obj("id", s(add("demands", withOwner(r, copyWith(r.body(), "id", id("DG")))), "id")));
        // 加油卡充值
        s.on("GET", "fuel/card/type.json", r -> arr("fuelCardTypes"));
        s.on("POST", "fuel/card.json", this::addFuelCard);
        s.on("GET", "fuel/card.json", r -> list(where("fuelCards", c -> own(r, c))));
        s.on("DELETE", "fuel/card.json/{fcardUid}", r -> remove("fuelCards", mine(r, "fuelCards", "fcardUid", r.p(0))));
        s.on("GET", "fuel/buyplan.json", r -> arr("buyPlans"));
        s.on("GET", "fuel/orderlist.json", r -> list(sortNew(where("fuelOrders", o -> own(r, o)), "createDate")));
        s.on("GET", "fuel/order.json/{id}/plan", this::fuelPlan);
        // This GET creates an order. Its inputs come from the query (fbpUid, fcardUid,
        // monthPrice), not from a body.
        s.on("GET", "fuel/order.json", this::fuelOrderCreate);
        // 打车
        s.on("POST", "taxi/cars.json", this::nearTaxis);
        s.on("POST", "taxi/callcars.json", this::callTaxi);
        s.on("POST", "taxi/hasorder.json", r -> {
            // Statuses 0, 1, 2, 5, 13 and 14 count as open. The newest open order (the last one
            // added) goes through dispatch(), so a waiting order may get a taxi on this call.
            List<JsonObject> open = where("taxiOrders", o -> own(r, o) && Arrays.asList("0", "1", "2", "5", "13", "14").contains(s(o, "taStatus")));
            return open.isEmpty() ? null : dispatch(open.get(open.size() - 1));
        });
        s.on("PUT", "taxi/order.json/{id}/cancel", r -> taxiState(r, "3"));
        s.on("POST", "taxi/order/passengeroncar.json", r -> {
            // Puts the body's ta_uid in as the first path segment, so taxiState() can read it
            // through r.p(0) like the cancel route does.
            r.p = new String[]{s(r.body(), "ta_uid")};
            return taxiState(r, "8");
        });
        s.on("GET", "taxi/order.json/{id}/location", r -> {
            // Polling the location first runs dispatch(), so a waiting order can be given a taxi
            // here.
            JsonObject o = dispatch(mine(r, "taxiOrders", "taUid", r.p(0)));
            return obj("TA_CAR_GPS_LAT", s(o, "taCarGpsLat"), "TA_CAR_GPS_LON", s(o, "taCarGpsLon"));
        });
        s.on("GET", "taxi/order.json/{page}/{size}", r -> obj("list", page(sortNew(where("taxiOrders", o -> own(r, o)), "taCreatetime"), num(r.p(0), 1), num(r.p(1), 10))));
        s.on("GET", "taxi/order.json/{id}", r -> dispatch(mine(r, "taxiOrders", "taUid", r.p(0))));
        s.on("DELETE", "taxi/order.json/{id}", r -> remove("taxiOrders", mine(r, "taxiOrders", "taUid", r.p(0))));
        // 资讯, 旅游
        s.on("GET", "jrnt.json", r -> db.get("todayInfo"));
        s.on("GET", "jrnt/news.json", r -> {
            List<JsonObject> l = sortNew(all("news"), "jrnDate");
            // head holds the three newest items whatever the page, while list holds the asked page
            // of the same sorted list.
            return obj("head", list(l.subList(0, Math.min(3, l.size()))), "list", page(l, r.qi("page", 1), r.qi("size", 10)));
        });
        s.on("GET", "jrnt/news.json/{id}", r -> need("news", "jrnUid", r.p(0), "新闻"));
        s.on("GET", "tour/hot.json", r -> arr("tourismHot"));
        s.on("GET", "tour/broadcast.json", r -> arr("tourismBroadcast"));
    }

    // ------------------------------------------------------------------ 首页, 用户

    private Object advertisement(Server.Req r) {
        // A seed without an advertisement object answers -1. Code 201 means the app's version
        // segment equals advVer, so the app can keep the advertisement it already has.
        JsonObject adv = db.getAsJsonObject("advertisement");
        if (adv == null) throw new Server.ApiError("-1", "暂无广告");
        if (s(adv, "advVer").equals(r.p(0))) throw new Server.ApiError("201", "已是最新广告");
        return adv;
    }

    private Object checkVersion(Server.Req r) {
        JsonObject v = db.getAsJsonObject("appVersion");
        // newest holds when the app's version is at least the seed's. For "2.1" against "2.0.9",
        // the parts compare 2 = 2 and then 1 > 0, so newest is true and desc becomes 已是最新版本.
        boolean newest = compareVersion(r.p(0), s(v, "version")) >= 0;
        return obj("newest", newest, "version", s(v, "version"), "desc", newest ? "已是最新版本" : s(v, "desc"), "url", s(v, "url"));
    }

    private Object trafficMapPic(Server.Req r) {
        // The map is found by pic_path equal to the last segment. The answer is a one-colour PNG
        // in base64, whose colour comes from the map's name, so the same map always gets the same
        // colour.
        JsonObject m = need("trafficMaps", "pic_path", r.p(0), "路况图");
        return obj("image", Base64.getEncoder().encodeToString(Server.solidPng(colour(s(m, "name")))));
    }

    private Object sendSms(Server.Req r) {
        // A blank segment, or the literal text "null", falls back to the logged-in user's own
        // phone. The number must be 11 digits starting with 1. The code is zero-padded to six
        // digits (42 becomes "000042") and goes only to the server log. The type segment is logged
        // and changes nothing.
        String phone = r.p(0).trim();
        if (phone.isEmpty() || phone.equals("null")) phone = s(r.user(), "usrPhone");
        if (!phone.matches("1\\d{10}")) throw new Server.ApiError("-1", "手机号码格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        Server.log("SMS to " + phone + " (type " + r.p(1) + "): code " + code);
        return null;
    }

    /**
     * Only an exact match passes, and it removes the code, so a second use fails. A wrong code
     * leaves the pending one in place for another try.
     */
    private boolean checkSms(String phone, String code) {
        String want = smsCodes.get(phone);
        if (want == null || !want.equals(code)) return false;
        smsCodes.remove(phone);
        return true;
    }

    /**
     * The user is the first record whose username or phone equals usrname. For type "0", password
     * holds an SMS code. An unknown number then becomes a new user whose nickname is 用户 plus the
     * last four digits; the substring is in range because codes are only stored for numbers that
     * passed the 11-digit check.
     */
    private Object login(Server.Req r) {
        JsonObject b = r.body();
        String name = s(b, "usrname"), pwd = s(b, "password");
        JsonObject u = first(where("users", x -> name.equals(s(x, "usrUsername")) || name.equals(s(x, "usrPhone"))));
        if (s(b, "type").equals("0")) {             // 短信验证码登录, 新号码即注册
            if (!checkSms(name, pwd)) throw new Server.ApiError("-1", "验证码错误");
            if (u == null) {
                u = add("users", obj("usrUid", id("U"), "usrUsername", name, "usrPhone", name, "usrNickname", "用户" + name.substring(name.length() - 4),
                        "usrImage", "@BASE@/img/avatar.png", "usrLevel", "1", "usrCoin", "0", "usrGoal", "0", "usrAccountBalance", "0.00", "_password", ""));
            }
        } else if (u == null || s(u, "_password").isEmpty() || !s(u, "_password").equalsIgnoreCase(pwd)) {
            // Other types compare the password with _password, ignoring case. A user whose
            // _password is empty, such as one made by SMS login, can't log in this way until
            // resetPassword sets one.
            throw new Server.ApiError("-1", "用户名或密码错误");
        }
        // A new 32-character hex key for each login; earlier keys of the same user stay in the
        // map.
        String key = UUID.randomUUID().toString().replace("-", "");
        keys.put(key, s(u, "usrUid"));
        return obj("api_key", key, "user", userView(u));
    }

    /**
     * Gives the stored user record itself, not a copy, so handlers that change r.user() change the
     * store. An absent or unknown key gives null.
     */
    JsonObject userByKey(String key) {
        String uid = key == null ? null : keys.get(key);
        return uid == null ? null : find("users", "usrUid", uid);
    }

    /**
     * Stores the new password as given on the logged-in user; fewer than six characters is
     * refused.
     */
    private Object resetPassword(Server.Req r) {
        String pwd = s(r.body(), "password");
        if (pwd.length() < 6) throw new Server.ApiError("-1", "密码格式不正确");
        r.user().addProperty("_password", pwd);
        return null;
    }

    /**
     * Works on a copy, so adding isSign leaves the stored user alone. isSign is true when
     * _signDate equals today's yyyy-MM-dd.
     */
    private JsonObject userView(JsonObject u) {
        JsonObject v = copy(u);
        v.addProperty("isSign", today().equals(s(u, "_signDate")));
        return v;
    }

    /**
     * An id that matches no user falls back to the caller's own record.
     */
    private Object getUser(Server.Req r) {
        JsonObject u = find("users", "usrUid", r.p(0));
        if (u == null) u = r.user();
        return userView(u);
    }

    /**
     * Only the caller's own id is accepted. Body members whose names start with usr are copied,
     * except usrUid and null values; nickName is also taken as usrNickname.
     */
    private Object updateUser(Server.Req r) {
        JsonObject u = r.user();
        if (!s(u, "usrUid").equals(r.p(0))) throw new Server.ApiError("403", "只能修改自己的资料");
        for (Map.Entry<String, JsonElement> e : r.body().entrySet()) {
            if (e.getKey().startsWith("usr") && !e.getKey().equals("usrUid") && !e.getValue().isJsonNull())
                u.add(e.getKey(), e.getValue());
        }
        if (r.body().has("nickName") && !r.body().get("nickName").isJsonNull()) u.add("usrNickname", r.body().get("nickName"));
        // 头像: 上传接口回答的文件名 (image), 存为可访问的地址
        String img = s(u, "usrImage");
        // A bare file name, as answered by upload (for example "IMG1003.png"), becomes
        // "@BASE@/upload/IMG1003.png". A value containing a slash is kept as it is.
        if (!img.isEmpty() && !img.contains("/")) u.addProperty("usrImage", "@BASE@/upload/" + img);
        return userView(u);
    }

    /**
     * One sign-in per calendar day, worth 5 coins. A usrCoin that is not a number counts as 0, so
     * "abc" becomes "5".
     */
    private Object sign(Server.Req r) {
        JsonObject u = r.user();
        if (today().equals(s(u, "_signDate"))) throw new Server.ApiError("-1", "今天已经签到过了");
        u.addProperty("_signDate", today());
        u.addProperty("usrCoin", String.valueOf(num(s(u, "usrCoin"), 0) + 5));
        return null;
    }

    /** multipart/form-data: every part with a file name is kept and served under /upload/. */
    private Object upload(Server.Req r) {
        // The boundary is the text after boundary=, with quotes dropped and cut at the first ';'.
        // A request with no boundary is refused as having no file.
        String ct = r.contentType == null ? "" : r.contentType;
        int bi = ct.indexOf("boundary=");
        if (bi < 0) throw new Server.ApiError("-1", "没有上传文件");
        String boundary = ct.substring(bi + 9).replace("\"", "").split(";")[0];
        // ISO-8859-1 maps each byte to one char and back unchanged. That lets binary file data be
        // cut with String methods and then restored by getBytes with the same charset.
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        List<String> names = new ArrayList<>();
        // Splitting on "--" + boundary also yields the preamble and the closing "--" tail. These
        // have no blank line or no Content-Disposition header, so they are skipped. Every part
        // that has the header is stored, whether or not it names a file.
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int he = part.indexOf("\r\n\r\n");
            if (he < 0) continue;
            String head = part.substring(0, he).toLowerCase();
            if (!head.contains("content-disposition")) continue;
            String data = part.substring(he + 4);
            // The CRLF before the next boundary belongs to the delimiter, not to the file data.
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String type = "image/png";
            // The head was lower-cased, so the header is found in any case, and the stored type is
            // lower case too. A part without a type counts as image/png.
            for (String line : head.split("\r\n")) if (line.startsWith("content-type:")) type = line.substring(13).trim();
            // The extension is .jpg for jpeg or jpg types and .png for any other type.
            String name = id("IMG") + (type.contains("jpeg") || type.contains("jpg") ? ".jpg" : ".png");
            uploads.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
            uploadTypes.put(name, type);
            names.add(name);
        }
        if (names.isEmpty()) throw new Server.ApiError("-1", "没有上传文件");
        Server.log("upload " + names);
        // image lists every stored name joined by commas, while fullPath points only at the first
        // one.
        return obj("image", String.join(",", names), "fullPath", "@BASE@/upload/" + names.get(0));
    }

    /**
     * Bytes are served only for a path under /upload/ whose name was stored by upload(). Any other
     * path gets a generated one-colour PNG whose colour comes from the last path segment, so every
     * image path answers with an image. It locks this while reading the map.
     */
    byte[] image(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        synchronized (this) {
            if (path.startsWith("/upload/") && uploads.containsKey(name)) return uploads.get(name);
        }
        return Server.solidPng(colour(name));
    }

    /**
     * Defaults to image/png, the type of the generated images.
     */
    String uploadType(String path) {
        String t = uploadTypes.get(path.substring(path.lastIndexOf('/') + 1));
        return t == null ? "image/png" : t;
    }

    /** The plain web pages that the data and the share links point at. */
    String page(String path, Map<String, String> q) {
        String title = path.substring(path.lastIndexOf('/') + 1), text = String.valueOf(q);
        synchronized (this) {
            if (path.endsWith("/bbsshare")) {
                JsonObject p = find("posts", "postUid", q.get("POST_UID"));
                title = p == null ? "帖子不存在" : s(p, "postTitle");
                text = p == null ? "" : s(p, "postBody");
            } else {
                JsonObject w = find("webPages", "path", path);
                if (w != null) {
                    title = s(w, "title");
                    text = s(w, "text");
                }
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(text) + "</p></body></html>";
    }

    // ------------------------------------------------------------------ 公交

    private Object busLineInfo(Server.Req r) {
        // Code 201 when the app already has this busVersion. Otherwise the answer carries only
        // blNo and blName for each line.
        String v = s(db, "busVersion");
        if (v.equals(r.p(0))) throw new Server.ApiError("201", "线路已是最新");
        JsonArray l = new JsonArray();
        for (JsonObject x : all("busLines")) l.add(obj("blNo", s(x, "blNo"), "blName", s(x, "blName")));
        return obj("version", v, "list", l);
    }

    /**
     * Tries the line number first, then the name.
     */
    private JsonObject line(String key) {
        JsonObject l = find("busLines", "blNo", key);
        if (l == null) l = find("busLines", "blName", key);
        if (l == null) throw new Server.ApiError("-1", "线路不存在");
        return l;
    }

    /**
     * Like line(): the number first, then the name, and 站点不存在 when neither matches.
     */
    private JsonObject station(String key) {
        JsonObject st = find("stations", "bsNo", key);
        if (st == null) st = find("stations", "bsName", key);
        if (st == null) throw new Server.ApiError("-1", "站点不存在");
        return st;
    }

    /**
     * Any value other than "1", including null or "", is direction "0".
     */
    private static String dir(String d) {
        return "1".equals(d) ? "1" : "0";
    }

    /**
     * Stops are stored once, in up order under _up, and direction "1" is the same list reversed:
     * [A, B, C] becomes [C, B, A]. Each call builds a new list, so callers may change it.
     */
    private List<String> stops(JsonObject line, String dir) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : line.getAsJsonArray("_up")) l.add(e.getAsString());
        if (dir.equals("1")) java.util.Collections.reverse(l);
        return l;
    }

    /**
     * A null r.user gives collected false, so anonymous callers still get the view. An
     * advertisement whose _bsNo matches the station is added as adv.
     */
    private JsonObject stationView(Server.Req r, JsonObject st) {
        JsonObject v = copy(st);
        v.addProperty("collected", r.user != null && inList(r.user, "_stations", s(st, "bsNo")));
        JsonObject adv = first(where("stationAdv", a -> s(a, "_bsNo").equals(s(st, "bsNo"))));
        if (adv != null) v.add("adv", adv);
        return v;
    }

    /**
     * An empty key matches nothing, not everything. A station matches when its name contains the
     * key.
     */
    private Object searchStation(Server.Req r) {
        String key = r.p(0).trim();
        return list(where("stations", st -> !key.isEmpty() && s(st, "bsName").contains(key)).stream().map(st -> stationView(r, st))
                .collect(java.util.stream.Collectors.toList()));
    }

    private Object nearStations(Server.Req r) {
        // Stations within 1,000 m, nearest first.
        JsonArray a = near("stations", r.p(0), r.p(1), "bsGpsLat", "bsGpsLon", 1000);
        JsonArray out = new JsonArray();
        for (JsonElement e : a) out.add(stationView(r, e.getAsJsonObject()));
        return out;
    }

    private Object lineStations(Server.Req r) {
        JsonArray out = new JsonArray();
        for (String no : stops(line(r.p(0)), dir(r.p(1)))) out.add(stationView(r, station(no)));
        return out;
    }

    /** Line detail; with a station, nearNum is how many stops away the next bus is ("-1": none). */
    private JsonObject lineDetail(Server.Req r, JsonObject l, String dir, String stationNo) {
        List<String> st = stops(l, dir);
        JsonObject v = obj("blNo", s(l, "blNo"), "blName", s(l, "blName"), "blStartstation", s(station(st.get(0)), "bsName"),
                "blEndstation", s(station(st.get(st.size() - 1)), "bsName"), "blFirsttime", s(l, "blFirsttime"), "blEndtime", s(l, "blEndtime"),
                "blPrice", s(l, "blPrice"), "blIsupdown", dir, "isCollect", r.user != null && inList(r.user, "_lines", s(l, "blNo")));
        v.addProperty("nearNum", stationNo == null ? "" : String.valueOf(stopsAway(l, dir, stationNo)));
        return v;
    }

    /** Buses move one stop every two minutes from their seeded stop, round the line. */
    private List<double[]> buses(JsonObject l, String dir) {
        int n = stops(l, dir).size();
        double moved = (System.currentTimeMillis() - started) / 120000.0;
        List<double[]> out = new ArrayList<>();
        for (JsonElement e : l.getAsJsonArray("_buses")) {
            JsonObject b = e.getAsJsonObject();
            if (!dir(s(b, "dir")).equals(dir)) continue;
            out.add(new double[]{(b.get("at").getAsDouble() - 1 + moved) % n + 1});
        }
        return out;
    }

    /**
     * idx is the station's 1-based position, or 0 when it is not a stop. A bus at 5.5 is ceil(7 -
     * 5.5) = 2 stops from stop 7, and a bus standing on the station is 0. Buses already past it
     * give a negative value and are skipped. The smallest remaining value wins, and -1 means no
     * bus is coming.
     */
    private int stopsAway(JsonObject l, String dir, String stationNo) {
        int idx = stops(l, dir).indexOf(stationNo) + 1;
        int best = -1;
        for (double[] b : buses(l, dir)) {
            int away = (int) Math.ceil(idx - b[0]);
            if (away >= 0 && (best < 0 || away < best)) best = away;
        }
        return best;
    }

    /**
     * i counts the matching buses, so each seed bus pairs with the entry buses() made for it; both
     * walk _buses in the same order with the same direction filter. time is the minutes to the
     * next stop at two minutes per stop: at 5.25, three quarters of a stop are left, which gives
     * 1.5.
     */
    private Object runInfo(Server.Req r) {
        JsonObject l = line(r.p(0));
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement e : l.getAsJsonArray("_buses")) {
            JsonObject b = e.getAsJsonObject();
            if (!dir(s(b, "dir")).equals(dir(r.p(1)))) continue;
            double pos = buses(l, dir(r.p(1))).get(i++)[0];
            out.add(obj("distance", Math.round(pos * 100) / 100.0, "plate", s(b, "plate"), "rate", "25",
                    "time", String.valueOf(Math.round((1 - (pos - Math.floor(pos))) * 2 * 10) / 10.0)));
        }
        return out;
    }

    /**
     * For each line, the first direction (0 before 1) in which the station is a stop but not the
     * last one. Station C, at the end of up [A, B, C], is skipped in direction 0 but is first in
     * [C, B, A], so the line is listed with direction "1".
     */
    private Object stationLines(Server.Req r) {
        JsonObject st = station(r.p(0));
        String no = s(st, "bsNo");
        JsonArray list = new JsonArray();
        for (JsonObject l : all("busLines")) {
            for (String d : new String[]{"0", "1"}) {
                List<String> stops = stops(l, d);
                if (stops.contains(no) && stops.indexOf(no) < stops.size() - 1) {
                    list.add(lineDetail(r, l, d, no));
                    break;
                }
            }
        }
        return obj("isCollect", r.user != null && inList(r.user, "_stations", no), "list", list);
    }

    /** {ids}/{isupdown}/{stationNo}: the segments are told apart by what they name. */
    private Object nearBuses(Server.Req r) {
        String stationNo = null, dir = "0";
        List<JsonObject> lines = new ArrayList<>();
        for (String seg : r.p) {
            JsonObject st = find("stations", "bsNo", seg);
            if (st == null) st = find("stations", "bsName", seg);
            if (st != null) {
                stationNo = s(st, "bsNo");
                continue;
            }
            boolean isLine = false;
            for (String id : seg.split(",")) {
                JsonObject l = find("busLines", "blNo", id.trim());
                if (l != null) {
                    lines.add(l);
                    isLine = true;
                }
            }
            if (!isLine) dir = dir(seg);
        }
        if (stationNo == null) throw new Server.ApiError("-1", "站点不存在");
        JsonArray out = new JsonArray();
        for (JsonObject l : lines) {
            // When the station is not on the line in the asked direction, the other direction is
            // used. Lines that miss the station in both directions are left out.
            String d = stops(l, dir).contains(stationNo) ? dir : (dir.equals("0") ? "1" : "0");
            if (!stops(l, d).contains(stationNo)) continue;
            out.add(obj("lineNo", s(l, "blNo"), "num", String.valueOf(stopsAway(l, d, stationNo))));
        }
        return out;
    }

    /**
     * Each stored bsNo is resolved again, so the answer carries the current station data and
     * collected flag.
     */
    private Object collectedStations(Server.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement no : list(r.user(), "_stations")) out.add(stationView(r, station(no.getAsString())));
        return out;
    }

    private Object collectedLines(Server.Req r) {
        JsonArray out = new JsonArray();
        // Collected lines are always shown in direction "0" with no station, so nearNum is "".
        for (JsonElement no : list(r.user(), "_lines")) out.add(lineDetail(r, line(no.getAsString()), "0", null));
        return out;
    }

    // ------------------------------------------------------------------ 汽车订票

    private Object queryTickets(Server.Req r) {
        String dep = r.p(0), arr = r.p(1), date = r.p(2);
        // day and time use the same fixed-width forms as the date segment and depTime. That lets
        // plain string comparison order them: "0930" sorts before "1015".
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date()), time = new SimpleDateFormat("HHmm").format(new Date());
        JsonArray out = new JsonArray();
        for (JsonObject t : all("ticketSchedules")) {
            // matches() is loose: equal, or either name contains the other. An empty query name
            // therefore matches every schedule that has a non-empty name.
            if (!(matches(t, dep, "startStationName", "startStation", "depStation", "depStationName") && matches(t, arr, "arrStationName", "arrStation")))
                continue;
            // A run of today that has left is no longer sold.
            if (date.equals(day) && s(t, "depTime").compareTo(time) <= 0) continue;
            JsonObject v = copy(t);
            v.addProperty("travelDate", date);
            v.addProperty("remainSeatNum", String.valueOf(seatsLeft(t, date)));
            out.add(v);
        }
        return out;
    }

    /**
     * Tickets sold are counted in db._sold under scheduleCode + "@" + travel date. The schedule's
     * peopleNum is the capacity, and a missing peopleNum counts as 0.
     */
    private int seatsLeft(JsonObject schedule, String date) {
        JsonObject sold = obj(db, "_sold");
        String k = s(schedule, "scheduleCode") + "@" + date;
        return num(s(schedule, "peopleNum"), 0) - (sold.has(k) ? sold.get(k).getAsInt() : 0);
    }

    /**
     * A negative n returns seats, as expiry and cancellation do. _sold is created on first use.
     */
    private void sell(String scheduleCode, String date, int n) {
        JsonObject sold = obj(db, "_sold");
        String k = scheduleCode + "@" + date;
        sold.addProperty(k, (sold.has(k) ? sold.get(k).getAsInt() : 0) + n);
    }

    /**
     * With no full-ticket count, full is the number of passengers and at least 1: tkPassenger
     * "P1,P2" gives 2. The checks run before sell(), so a refused order holds no seats. The price
     * for 2 full tickets at 35.50, 1 half at 18 and 1 policy is 71 + 18 + 2 = 91.00. The order
     * must be paid within 15 minutes (tkEndtime).
     */
    private Object createTicketOrder(Server.Req r) {
        JsonObject u = r.user(), b = r.body();
        JsonObject t = need("ticketSchedules", "scheduleCode", s(b, "tkShift"), "班次");
        String date = s(b, "tkDriveDate");
        int full = num(s(b, "tkFulltickets"), 0), half = num(s(b, "tkHalftickets"), 0);
        String[] psg = s(b, "tkPassenger").isEmpty() ? new String[0] : s(b, "tkPassenger").split(",");
        if (full <= 0) full = Math.max(1, psg.length);
        if (date.isEmpty()) throw new Server.ApiError("-1", "请选择乘车日期");
        if (seatsLeft(t, date) < full + half) throw new Server.ApiError("-1", "余票不足");
        if (s(b, "tkBuyname").isEmpty() || s(b, "tkBuytel").isEmpty()) throw new Server.ApiError("-1", "请填写取票人信息");
        sell(s(t, "scheduleCode"), date, full + half);
        double price = full * dbl(s(t, "exePrice")) + half * dbl(s(t, "halfPrice")) + num(s(b, "tkPolicycount"), 0) * 2;
        String oid = id("T");
        // ordUid and tkUid get the same id. depTime "0930" is stored as "09:30", and any other
        // form is kept as it is.
        JsonObject o = withOwner(r, obj("tkUid", oid, "ordUid", oid, "ordCode", "CP" + System.currentTimeMillis() % 100000000 + seq,
                "usrUid", s(u, "usrUid"), "usrUsername", s(u, "usrUsername"), "tkStatus", "0",
                "startName", s(t, "startStationName"), "endName", s(t, "arrStationName"), "tkDrivedate", date,
                "tkDeparturetime", s(t, "depTime").replaceFirst("^(\\d\\d)(\\d\\d)$", "$1:$2"), "tkFullfare", s(t, "exePrice"), "tkFulltickets", String.valueOf(full),
                "tkHalffare", s(t, "halfPrice"), "tkHalftickets", String.valueOf(half), "tkFreeticketno", s(b, "tkFreeticketno"),
                "tkPolicycount", s(b, "tkPolicycount"), "tkTicketprice", String.format("%.2f", price), "tkBuyname", s(b, "tkBuyname"),
                "tkBuynum", s(b, "tkBuynum"), "tkBuytel", s(b, "tkBuytel"), "tkShift", s(t, "scheduleCode"),
                "tkCreatetime", now(), "createDate", now(), "modifiedAt", now(), "tkEndtime", later(15), "_passengers", s(b, "tkPassenger")));
        add("ticketOrders", o);
        // Puts a type "1" message in the buyer's message list.
        message(u, "1", "订单已提交", "您的汽车票订单 " + s(o, "ordCode") + " 已提交, 请在15分钟内支付");
        return o;
    }

    /**
     * Expiry happens when the order is read: an unpaid order ("0") past tkEndtime becomes "5" and
     * its seats return. Comparing yyyy-MM-dd HH:mm:ss strings works because the format is
     * fixed-width. Since the status leaves "0", seats are returned only once.
     */
    private JsonObject ticketOrder(Server.Req r, String id) {
        JsonObject o = mine(r, "ticketOrders", "ordUid", id);
        if (s(o, "tkStatus").equals("0") && now().compareTo(s(o, "tkEndtime")) > 0) {   // 超时未支付
            o.addProperty("tkStatus", "5");
            sell(s(o, "tkShift"), s(o, "tkDrivedate"), -(num(s(o, "tkFulltickets"), 0) + num(s(o, "tkHalftickets"), 0)));
        }
        return o;
    }

    /**
     * ticketOrder() runs first, so an order that has just expired reads "5", can't be cancelled,
     * and doesn't get its seats back twice.
     */
    private Object cancelTicketOrder(Server.Req r) {
        JsonObject o = ticketOrder(r, r.p(0));
        if (!s(o, "tkStatus").equals("0")) throw new Server.ApiError("-1", "该订单不能取消");
        o.addProperty("tkStatus", "3");
        o.addProperty("modifiedAt", now());
        sell(s(o, "tkShift"), s(o, "tkDrivedate"), -(num(s(o, "tkFulltickets"), 0) + num(s(o, "tkHalftickets"), 0)));
        return null;
    }

    /**
     * A null id adds a new passenger owned by the caller; otherwise the caller's own record is
     * updated. All four fields are overwritten, and members missing from the body become "". Only
     * a new passenger's psgUid is answered.
     */
    private Object savePassenger(Server.Req r, String id) {
        JsonObject b = r.body();
        if (s(b, "psgName").isEmpty() || s(b, "psgCertNum").isEmpty()) throw new Server.ApiError("-1", "请填写姓名和证件号码");
        JsonObject p = id == null ? add("passengers", withOwner(r, obj("psgUid", id("P"), "usrUid", s(r.user(), "usrUid"), "createDate", now(), "tikTYPE", 0)))
                : mine(r, "passengers", "psgUid", id);
        for (String k : new String[]{"psgName", "psgPhone", "psgCertType", "psgCertNum"}) p.addProperty(k, s(b, k));
        return id == null ? obj("psgUid", s(p, "psgUid")) : null;
    }

    // ------------------------------------------------------------------ 支付 (未支付)

    private Object wxPrepay(Server.Req r, JsonObject order, String idKey) {
        // The prepay id is "wx" plus 24 hex chars. It is stored on the order as _prepayid,
        // replacing any earlier one. sign is the upper-case hex of the Java hashCode of prepay id
        // + order id, so it is the same for the same pair.
        String prepay = "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        order.addProperty("_prepayid", prepay);
        return obj("prepayid", prepay, "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", Integer.toHexString((prepay + s(order, idKey)).hashCode()).toUpperCase(), "extra", "Sign=WXPay");
    }

    private Object wxStatus(Server.Req r, JsonObject order, String idKey) {
        // An order counts as paid only once markPaid has set _paid.
        boolean paid = order.has("_paid") && order.get("_paid").getAsBoolean();
        return obj("ordUid", s(order, idKey), "tradeState", paid ? "SUCCESS" : "NOTPAY", "paid", paid);
    }

    /**
     * The order id and the amount from priceKey are put into a query-string form; no order state
     * changes.
     */
    private Object aliPrepay(Server.Req r, JsonObject order, String idKey, String priceKey) {
        return obj("orderInfo", "app_id=0&method=alipay.trade.app.pay&out_trade_no=" + s(order, idKey) + "&total_amount=" + s(order, priceKey));
    }

    private Object npayPrepay(Server.Req r, JsonObject order, String idKey) {
        myCard(r);                                    // 未绑定市民卡时失败
        // The prepay id is "np" plus 16 hex chars. npay() accepts only the latest one, because
        // each call overwrites _prepayid.
        String prepay = "np" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        order.addProperty("_prepayid", prepay);
        return obj("ordUid", s(order, idKey), "prepayid", prepay);
    }

    /**
     * The checks run in this order: a bound card, an order that exists, is owned and carries the
     * latest prepay id, then the card password, ignoring case. When all pass, it still throws -2.
     */
    private Object npay(Server.Req r) {
        JsonObject b = r.body(), card = myCard(r);
        JsonObject order = findOrder(s(b, "ordUid"));
        if (order == null || !own(r, order) || !s(b, "prepayid").equals(s(order, "_prepayid"))) throw new Server.ApiError("-1", "订单不存在");
        if (!s(card, "_pwd").equalsIgnoreCase(s(b, "pwd"))) throw new Server.ApiError("-1", "支付密码错误");
        // 市民卡支付通道不可用: 订单保持未支付
        throw new Server.ApiError("-2", "支付未完成, 订单未支付");
    }

    /**
     * Searches ticket, then custom-bus, then fuel orders by their own id fields; the first match
     * wins.
     */
    private JsonObject findOrder(String id) {
        for (String[] c : new String[][]{{"ticketOrders", "ordUid"}, {"cbusOrders", "cordUid"}, {"fuelOrders", "fordUid"}}) {
            JsonObject o = find(c[0], c[1], id);
            if (o != null) return o;
        }
        return null;
    }

    /** Test-only (POST /__test/markPaid/{orderId}): marks a ticket, custom-bus or recharge order paid. */
    private Object markPaid(Server.Req r) {
        JsonObject o = findOrder(r.p(0));
        if (o == null) throw new Server.ApiError("404", "订单不存在");
        o.addProperty("_paid", true);
        if (o.has("tkStatus")) {
            o.addProperty("tkStatus", "2");
            o.addProperty("tkSeatnum", String.valueOf(1 + random.nextInt(40)));
        }
        if (o.has("cordStatus")) {
            o.addProperty("cordStatus", "1");
            o.addProperty("cordQrcode", "@BASE@/img/qrcode-" + s(o, "cordUid") + ".png");
        }
        if (o.has("fordStatus")) o.addProperty("fordStatus", "1");
        return obj("id", r.p(0));
    }

    // ------------------------------------------------------------------ 时刻表

    private Object queryTrains(Server.Req r) {
        // i is the first stop matching start and j the last stop matching end, with the name match
        // working in both directions. A train is listed only when j is after i: with stops [A, B,
        // C], start B and end C give i = 1 and j = 2. An empty start or end matches nothing.
        JsonObject b = r.body();
        String from = s(b, "start"), to = s(b, "end");
        JsonArray out = new JsonArray();
        for (JsonObject t : all("trains")) {
            int i = -1, j = -1, k = 0;
            for (JsonElement e : t.getAsJsonArray("_stops")) {
                String name = s(e.getAsJsonObject(), "mtStopstation");
                if (i < 0 && !from.isEmpty() && (name.contains(from) || from.contains(name))) i = k;
                if (!to.isEmpty() && (name.contains(to) || to.contains(name))) j = k;
                k++;
            }
            if (i >= 0 && j > i) out.add(t);
        }
        return out;
    }

    // ------------------------------------------------------------------ 本地圈

    private Object channels(Server.Req r) {
        JsonArray out = new JsonArray();
        // isFocus is "1" for channels in watched(), which always includes the default channels.
        for (JsonObject c : all("channels")) out.add(copyWith(c, "isFocus", watched(r).contains(s(c, "chlUid")) ? "1" : "0"));
        return out;
    }

    /**
     * The default channels come first, then the user's saved channels without duplicates. Without
     * a user only the defaults count.
     */
    private List<String> watched(Server.Req r) {
        List<String> ids = new ArrayList<>();
        // 默认频道总在关注中; app 保存关注时只传非默认频道
        for (JsonObject c : all("channels")) if (s(c, "chlDefault").equals("1")) ids.add(s(c, "chlUid"));
        if (r.user != null && r.user.has("_channels")) {
            for (JsonElement e : r.user.getAsJsonArray("_channels")) if (!ids.contains(e.getAsString())) ids.add(e.getAsString());
        }
        return ids;
    }

    private Object myChannels(Server.Req r) {
        List<String> ids = watched(r);
        return list(where("channels", c -> ids.contains(s(c, "chlUid"))));
    }

    /**
     * Replaces the whole saved list. need() throws on the first unknown id before anything is
     * stored, so a bad id saves nothing. Empty ids save an empty list.
     */
    private Object watchChannels(Server.Req r) {
        JsonArray ids = new JsonArray();
        for (String id : s(r.body(), "ids").split(",")) {
            if (!id.trim().isEmpty()) ids.add(need("channels", "chlUid", id.trim(), "频道").get("chlUid"));
        }
        r.user().add("_channels", ids);
        return null;
    }

    private JsonObject post(String id) {
        return need("posts", "postUid", id, "帖子");
    }

    private JsonObject postView(Server.Req r, JsonObject p, boolean withComments) {
        JsonObject v = copy(p);
        String me = r.user == null ? "" : s(r.user, "usrUid");
        JsonObject author = find("users", "usrUid", s(p, "_owner"));
        if (author != null) v.add("user", userView(author));
        JsonObject ch = find("channels", "chlUid", s(p, "chlUid"));
        v.addProperty("chlTitle", ch == null ? "" : s(ch, "chlTitle"));
        JsonArray likes = new JsonArray();
        for (JsonElement e : list(p, "_likedBy")) {
            JsonObject u = find("users", "usrUid", e.getAsString());
            if (u != null) likes.add(userView(u));
        }
        v.add("like", likes);
        v.addProperty("postLike", String.valueOf(likes.size()));
        boolean liked = inList(p, "_likedBy", me);
        v.addProperty("has_liked", liked);
        v.addProperty("isGoodClicked", liked);
        v.addProperty("isCollect", inList(p, "_collectedBy", me));
        List<JsonObject> reps = where("replies", x -> s(x, "_post").equals(s(p, "postUid")));
        v.addProperty("postReply", String.valueOf(reps.size()));
        JsonArray imgs = new JsonArray(), urls = new JsonArray();
        for (String name : s(p, "_images").split(",")) {
            if (name.trim().isEmpty()) continue;
            String url = name.startsWith("http") || name.startsWith("@BASE@") ? name : "@BASE@/upload/" + name.trim();
            imgs.add(obj("oImage", url, "tImage", url));
            urls.add(url);
        }
        v.add("postImages", imgs);
        v.add("urls", urls);
        JsonArray cs = new JsonArray();
        if (withComments) for (JsonObject c : reps) cs.add(replyView(r, c));
        v.add("reply", cs);
        v.add("comments", cs);
        return v;
    }

    /**
     * chlUid may list several channels separated by commas, and an empty list means all channels.
     * searchkey is matched against the title, the body and the position.
     */
    private Object postList(Server.Req r) {
        String chl = r.q("chlUid"), key = r.q("searchkey").trim();
        List<String> chls = new ArrayList<>();
        for (String c : chl.split(",")) if (!c.trim().isEmpty()) chls.add(c.trim());
        List<JsonObject> l = where("posts", p -> (chls.isEmpty() || chls.contains(s(p, "chlUid")))
                && (key.isEmpty() || s(p, "postTitle").contains(key) || s(p, "postBody").contains(key) || s(p, "postPosition").contains(key)));
        l = sortNew(l, "createDate");
        // List.sort is stable, so with sortBy 0, posts with the same like count stay newest first.
        if (r.qi("sortBy", 0) == 0) l.sort((a, b) -> list(b, "_likedBy").size() - list(a, "_likedBy").size());
        // since is an offset. With 15 posts, since 10 and size 10 give 5 posts and since "15"; the
        // next call gives an empty list and keeps "15". A negative since starts from 0.
        int from = Math.max(0, r.qi("since", 0)), size = Math.max(1, r.qi("size", 10));
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(l.size(), from + size); i++) out.add(postView(r, l.get(i), false));
        // app 把 "-1" 当作沿用旧游标, 以取回空页为到底: 游标总是下一页的起点
        return obj("since", String.valueOf(from + out.size()), "list", out);
    }

    /**
     * Text or images are required. An empty chlUid puts the post in the first channel in store
     * order. Image names stay a comma-joined string in _images until postView expands them.
     */
    private Object newPost(Server.Req r) {
        JsonObject b = r.body();
        if (s(b, "postBody").trim().isEmpty() && s(b, "postImages").isEmpty()) throw new Server.ApiError("-1", "帖子内容不能为空");
        String chl = s(b, "chlUid").isEmpty() ? s(all("channels").get(0), "chlUid") : need("channels", "chlUid", s(b, "chlUid"), "频道").get("chlUid").getAsString();
        JsonObject p = add("posts", withOwner(r, obj("postUid", id("BP"), "postTitle", s(b, "postTitle"), "postBody", s(b, "postBody"),
                "postSource", "包头出行", "postPosition", s(b, "postPosition"), "postPositionGps", s(b, "postPositionGps"), "chlUid", chl,
                "postForward", "0", "postShared", 0, "createDate", now(), "_images", s(b, "postImages"))));
        return obj("id", s(p, "postUid"));
    }

    /**
     * mine() allows only the owner to delete. where() returns a separate list, so removing replies
     * while looping over it is fine.
     */
    private Object deletePost(Server.Req r, String id) {
        JsonObject p = mine(r, "posts", "postUid", id);
        remove("posts", p);
        for (JsonObject x : where("replies", x -> s(x, "_post").equals(id))) remove("replies", x);
        return null;
    }

    /**
     * Ownership is checked first. Then the second segment must be the SMS code sent to the
     * caller's own phone, and checkSms uses it up.
     */
    private Object urgentDelete(Server.Req r) {
        JsonObject u = r.user();
        mine(r, "posts", "postUid", r.p(0));
        if (!checkSms(s(u, "usrPhone"), r.p(1))) throw new Server.ApiError("-1", "验证码错误");
        return deletePost(r, r.p(0));
    }

    /**
     * Type "0" lists the caller's collected posts; any other type lists the posts the caller
     * wrote. The first two segments are the page and the size.
     */
    private Object myPosts(Server.Req r) {
        JsonObject u = r.user();
        String me = s(u, "usrUid");
        List<JsonObject> l = sortNew(where("posts", p -> r.p(2).equals("0") ? inList(p, "_collectedBy", me) : s(p, "_owner").equals(me)), "createDate");
        JsonArray out = new JsonArray();
        for (JsonElement e : page(l, num(r.p(0), 1), num(r.p(1), 10))) out.add(postView(r, e.getAsJsonObject(), false));
        return out;
    }

    /**
     * Adding the same user twice is ignored, and removing an absent user is silent, unlike
     * collect(), which throws.
     */
    private Object markPost(Server.Req r, String listKey, boolean on) {
        JsonObject p = post(r.p(0));
        String me = s(r.user(), "usrUid");
        JsonArray l = list(p, listKey);
        if (on && !inList(p, listKey, me)) l.add(me);
        if (!on) l.remove(new JsonPrimitive(me));
        return null;
    }

    private JsonObject replyView(Server.Req r, JsonObject c) {
        JsonObject v = copy(c);
        JsonObject author = find("users", "usrUid", s(c, "_owner"));
        if (author != null) v.add("user", userView(author));
        // isMyselfComment is false when there is no user.
        v.addProperty("isMyselfComment", r.user != null && s(c, "_owner").equals(s(r.user, "usrUid")));
        return v;
    }

    private Object replies(Server.Req r) {
        List<JsonObject> l = where("replies", x -> s(x, "_post").equals(r.q("postUid")));
        JsonArray out = new JsonArray();
        for (JsonElement e : page(l, r.qi("page", 1), r.qi("size", 10))) out.add(replyView(r, e.getAsJsonObject()));
        return out;
    }

    /**
     * For type "1", id is a reply's repUid and the new reply goes on that reply's post; otherwise
     * id is the post itself. to is looked up as a reply first, in which case its author is the
     * target, and then as a user id. An unknown to leaves isToUser false.
     */
    private Object reply(Server.Req r) {
        JsonObject b = r.body();
        r.user();
        if (s(b, "repMessage").trim().isEmpty()) throw new Server.ApiError("-1", "回复内容不能为空");
        // type 1: 回复一条评论, id 是那条评论的 repUid
        JsonObject p = s(b, "type").equals("1") ? post(s(need("replies", "repUid", s(b, "id"), "评论"), "_post")) : post(s(b, "id"));
        JsonObject c = withOwner(r, obj("repUid", id("R"), "repMessage", s(b, "repMessage"), "createDate", now(), "_post", s(p, "postUid"), "isToUser", false));
        JsonObject to = s(b, "to").isEmpty() ? null : find("replies", "repUid", s(b, "to"));
        JsonObject toUser = to != null ? find("users", "usrUid", s(to, "_owner")) : find("users", "usrUid", s(b, "to"));
        if (toUser != null) {
            c.addProperty("isToUser", true);
            c.addProperty("toUsername", s(toUser, "usrUsername"));
            c.addProperty("toNickname", s(toUser, "usrNickname"));
        }
        add("replies", c);
        return obj("id", s(c, "repUid"));
    }

    // ------------------------------------------------------------------ 爱车, 洗车, 热线

    private Object editCar(Server.Req r) {
        JsonObject b = r.body();
        // The plate is checked in upper case, 5 or 6 letters or digits, so "a12345" passes, but it
        // is stored as sent. A missing carUid adds a new car; otherwise the caller's own car is
        // updated.
        if (!s(b, "carNum").toUpperCase().matches("[A-Z0-9]{5,6}")) throw new Server.ApiError("-1", "车牌号格式不正确");
        JsonObject c = s(b, "carUid").isEmpty() ? add("cars", withOwner(r, obj("carUid", id("CAR")))) : mine(r, "cars", "carUid", s(b, "carUid"));
        c.addProperty("carNum", s(b, "carNum"));
        c.addProperty("carEngineNum", s(b, "carEngineNum"));
        return null;
    }

    /**
     * The shop must exist. Each evaluation comes with a short author block holding only the name,
     * nickname and image.
     */
    private Object evaluations(Server.Req r) {
        need("carShops", "wshopUid", r.p(0), "商家");
        List<JsonObject> l = sortNew(where("carEvaluations", e -> s(e, "_shop").equals(r.p(0))), "createDate");
        JsonArray out = new JsonArray();
        for (JsonElement e : page(l, num(r.p(1), 1), num(r.p(2), 10))) {
            JsonObject v = copy(e.getAsJsonObject());
            JsonObject u = find("users", "usrUid", s(e.getAsJsonObject(), "_owner"));
            if (u != null) v.add("user", obj("usrUsername", s(u, "usrUsername"), "usrNickname", s(u, "usrNickname"), "usrImage", s(u, "usrImage")));
            out.add(v);
        }
        return obj("total", String.valueOf(l.size()), "list", out);
    }

    private Object evaluate(Server.Req r) {
        JsonObject b = r.body();
        JsonObject shop = need("carShops", "wshopUid", s(b, "wshopUid"), "商家");
        // The score is rounded: "4.6" gives 5, while "0.4", or text that is not a number, gives 0
        // and is refused.
        int stars = (int) Math.round(dbl(s(b, "evaluated")));
        if (stars < 1 || stars > 5) throw new Server.ApiError("-1", "请选择评分");
        add("carEvaluations", withOwner(r, obj("uevUid", id("EV"), "uevEvaluated", String.valueOf(stars), "uevDesc", s(b, "desc"), "createDate", now(), "_shop", s(shop, "wshopUid"))));
        // The average runs over all of the shop's evaluations, including the one just added, so
        // the list is never empty. Scores 5, 4 and 4 give "4.3".
        double sum = 0;
        List<JsonObject> l = where("carEvaluations", e -> s(e, "_shop").equals(s(shop, "wshopUid")));
        for (JsonObject e : l) sum += num(s(e, "uevEvaluated"), 0);
        shop.addProperty("wshopEvaluated", String.format("%.1f", sum / l.size()));
        return null;
    }

    private Object hotline(Server.Req r) {
        JsonObject b = r.body();
        if (s(b, "desc").trim().isEmpty()) throw new Server.ApiError("-1", "请填写内容");     // 标题可以不填
        JsonArray imgs = new JsonArray();
        // Each comma-separated image name becomes an upload address; empty names are dropped.
        for (String n : s(b, "images").split(",")) if (!n.trim().isEmpty()) imgs.add("@BASE@/upload/" + n.trim());
        add("hotlineMsgs", withOwner(r, obj("hlUid", id("HL"), "hlTitle", s(b, "title"), "hlDesc", s(b, "desc"), "hlImages", imgs, "createDate", now(), "reply", new JsonArray())));
        return null;
    }

    // ------------------------------------------------------------------ 招领, 监控, 违章

    private Object pickups(Server.Req r) {
        JsonObject b = r.body();
        // lostaddr must match exactly when given. goodname is searched in the item name and the
        // description. The newest report comes first.
        String key = s(b, "goodname").trim(), type = s(b, "lostaddr");
        return list(sortNew(where("pickups", p -> (type.isEmpty() || s(p, "pickLostaddr").equals(type))
                && (key.isEmpty() || s(p, "pickGoodname").contains(key) || s(p, "pickDesc").contains(key))), "pickReporttime"));
    }

    private Object cameras(Server.Req r) {
        JsonArray cats = new JsonArray();
        Map<String, JsonArray> byCat = new java.util.LinkedHashMap<>();
        // LinkedHashMap keeps categories in the order they first appear. The category lists and
        // cameraList share the same camera objects.
        for (JsonObject c : all("cameras")) byCat.computeIfAbsent(s(c, "camCategory"), k -> new JsonArray()).add(c);
        for (Map.Entry<String, JsonArray> e : byCat.entrySet()) cats.add(obj("categoryName", e.getKey(), "list", e.getValue()));
        return obj("category", cats, "cameraList", arr("cameras"));
    }

    private Object violations(Server.Req r) {
        String car = r.q("carno").trim().toUpperCase();
        if (car.isEmpty()) throw new Server.ApiError("-2", "请输入车牌号");
        JsonObject v = find("violations", "carno", car);
        if (v == null) throw new Server.ApiError("-1", "没有违章记录");
        // The engine number must be non-empty and equal the end of the stored one, so a
        // last-digits entry passes. A missing plate or a wrong engine number answers -2, an
        // unknown plate -1.
        if (!s(v, "_engineno").endsWith(r.q("engineno").trim()) || r.q("engineno").trim().isEmpty()) throw new Server.ApiError("-2", "发动机号不正确");
        int fen = 0, money = 0;
        for (JsonElement e : v.getAsJsonArray("list")) {
            fen += num(s(e.getAsJsonObject(), "fen"), 0);
            money += num(s(e.getAsJsonObject(), "money"), 0);
        }
        return obj("totalFen", String.valueOf(fen), "totalMoney", String.valueOf(money), "list", v.get("list"));
    }

    // ------------------------------------------------------------------ 自行车, 行走

    private Object bikeView(Server.Req r, JsonArray bikes) {
        JsonArray out = new JsonArray();
        for (JsonElement e : bikes) {
            JsonObject b = e.getAsJsonObject();
            // Fullness comes in thirds of capacity: with capacity 30, fewer than 10 bikes gives
            // "1", fewer than 20 gives "2", otherwise "3". A missing capacity counts as 1, and
            // isCollect is the text "true" or "false".
            int cap = num(s(b, "netBikecapacity"), 1), n = num(s(b, "netBikenum"), 0);
            out.add(copyWith(b, "isCollect", r.user != null && inList(r.user, "_bikes", s(b, "netUid")) ? "true" : "false",
                    "fullLevel", n * 3 < cap ? "1" : n * 3 < cap * 2 ? "2" : "3"));
        }
        return out;
    }

    private List<JsonObject> walkToday() {
        return where("walkRecords", w -> s(w, "_date").equals(today()));
    }

    /**
     * Ranks are 1-based over today's records by steps, highest first, and equal steps keep store
     * order. A user with no record today gets rank 0.
     */
    private int walkRank(String uid) {
        List<JsonObject> l = walkToday();
        l.sort((a, b) -> b.get("wkrStep").getAsInt() - a.get("wkrStep").getAsInt());
        for (int i = 0; i < l.size(); i++) if (s(l.get(i), "_owner").equals(uid)) return i + 1;
        return 0;
    }

    private Object walkUpload(Server.Req r) {
        JsonObject u = r.user(), b = r.body();
        // Steps must be a whole number of at least 0. The day keeps the highest count sent, so a
        // lower upload doesn't lower it, while calories and position are always overwritten.
        int steps = num(s(b, "wkrStep"), -1);
        if (steps < 0) throw new Server.ApiError("-1", "步数不正确");
        JsonObject w = first(where("walkRecords", x -> own(r, x) && s(x, "_date").equals(today())));
        if (w == null) w = add("walkRecords", withOwner(r, obj("_date", today())));
        w.addProperty("wkrStep", Math.max(steps, w.has("wkrStep") ? w.get("wkrStep").getAsInt() : 0));
        w.addProperty("wkrCalorie", s(b, "wkrCalorie"));
        w.addProperty("wkrGpsLat", dbl(s(b, "wkrGpsLat")));
        w.addProperty("wkrGpsLon", dbl(s(b, "wkrGpsLon")));
        return obj("usrImage", s(u, "usrImage"), "wkrStep", w.get("wkrStep").getAsInt(), "wkrRank", walkRank(s(u, "usrUid")));
    }

    private Object walkNear(Server.Req r) {
        double lat = dbl(r.p(0)), lon = dbl(r.p(1));
        JsonArray list = new JsonArray();
        JsonObject my = null;
        for (JsonObject w : walkToday()) {
            JsonObject u = find("users", "usrUid", s(w, "_owner"));
            if (u == null) continue;
            // The caller's own record is picked up before the distance check, so myInfo has the
            // steps even when the caller is more than 5 km from the asked point. Comparing with ==
            // works because r.user and find() both give the stored object.
            if (r.user != null && u == r.user) my = w;
            if (metres(lat, lon, w.get("wkrGpsLat").getAsDouble(), w.get("wkrGpsLon").getAsDouble()) > 5000) continue;
            list.add(obj("usrUid", s(u, "usrUid"), "usrUsername", s(u, "usrUsername"), "usrNickname", s(u, "usrNickname"), "usrSex", s(u, "usrSex"),
                    "usrAge", s(u, "usrAge"), "usrImage", s(u, "usrImage"), "wkrStep", w.get("wkrStep").getAsInt(),
                    "wkrGpsLat", w.get("wkrGpsLat").getAsDouble(), "wkrGpsLon", w.get("wkrGpsLon").getAsDouble()));
        }
        JsonObject myInfo = r.user == null ? null : obj("wkrStep", my == null ? 0 : my.get("wkrStep").getAsInt(),
                "wkrRank", String.valueOf(walkRank(s(r.user, "usrUid"))), "usrImage", s(r.user, "usrImage"));
        return obj("myInfo", myInfo, "list", list);
    }

    private Object walkUser(Server.Req r) {
        JsonObject u = need("users", "usrUid", r.p(0), "用户");
        JsonObject w = first(where("walkRecords", x -> s(x, "_owner").equals(r.p(0)) && s(x, "_date").equals(today())));
        int likes = 0;
        for (JsonObject x : all("users")) if (inList(x, "_walkLikes", r.p(0))) likes++;
        // rate is steps / 100, capped at 100: 7,350 steps give 73, and 12,000 give 100. totalLike
        // counts the users whose _walkLikes hold this user.
        int steps = w == null ? 0 : w.get("wkrStep").getAsInt();
        JsonObject detail = obj("wkrStep", String.valueOf(steps), "rate", String.valueOf(Math.min(100, steps / 100)), "wkrRank", String.valueOf(walkRank(r.p(0))),
                "wkrCalorie", w == null ? "0" : s(w, "wkrCalorie"), "usrUid", s(u, "usrUid"), "usrUsername", s(u, "usrUsername"),
                "usrNickname", s(u, "usrNickname"), "usrSex", s(u, "usrSex"), "usrAge", s(u, "usrAge"), "usrImage", s(u, "usrImage"),
                "totalLike", String.valueOf(likes), "isLike", r.user != null && inList(r.user, "_walkLikes", r.p(0)));
        JsonArray week = new JsonArray();
        String[] names = {"日", "一", "二", "三", "四", "五", "六"};
        // Seven entries, from six days ago up to today. DAY_OF_WEEK runs from 1 (Sunday) to 7, so
        // subtracting 1 indexes names, which starts at 日.
        for (int i = 6; i >= 0; i--) {
            Date d = new Date(System.currentTimeMillis() - i * 86400000L);
            String day = new SimpleDateFormat("yyyy-MM-dd").format(d);
            JsonObject x = first(where("walkRecords", y -> s(y, "_owner").equals(r.p(0)) && s(y, "_date").equals(day)));
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTime(d);
            week.add(obj("step", x == null ? 0 : x.get("wkrStep").getAsInt(), "week", names[c.get(java.util.Calendar.DAY_OF_WEEK) - 1]));
        }
        return obj("detail", detail, "list", week);
    }

    // ------------------------------------------------------------------ 市民卡

    private JsonObject myCard(Server.Req r) {
        // The first card owned by the caller; 未绑定市民卡 when there is none.
        JsonObject c = first(where("citizenCards", x -> own(r, x)));
        if (c == null) throw new Server.ApiError("-1", "未绑定市民卡");
        return c;
    }

    private Object bindCard(Server.Req r) {
        JsonObject b = r.body();
        r.user();
        JsonObject c = find("citizenCards", "smkNum", s(b, "smkNum").trim());
        // The card number must exist, and the id-card number must match, ignoring case.
        if (c == null || !s(c, "usrIdcard").equalsIgnoreCase(s(b, "usrIdcard").trim())) throw new Server.ApiError("-1", "卡号与身份证号不匹配");
        // The checks run in order: binding the caller's own card again succeeds, a caller who
        // holds another card is refused, and a card held by someone else is refused. A JSON-null
        // _owner, left by unbinding, counts as free. withOwner() writes the owner onto the stored
        // card.
        if (own(r, c)) return c;                      // 本人已绑定的卡: 再绑一次即成功
        if (first(where("citizenCards", x -> own(r, x))) != null) throw new Server.ApiError("-1", "已绑定市民卡");
        if (c.has("_owner") && !c.get("_owner").isJsonNull()) throw new Server.ApiError("-1", "该卡已被其他用户绑定");
        withOwner(r, c);
        return c;
    }

    private Object cardRecords(Server.Req r) {
        JsonObject c = myCard(r);
        // The number in the path must be the bound card's. Records are kept when their _type
        // equals the second segment, sorted newest first by accountDate, then paged by the last
        // two segments.
        if (!s(c, "smkNum").equals(r.p(0))) throw new Server.ApiError("-1", "卡号不正确");
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : list(c, "_records")) if (s(e.getAsJsonObject(), "_type").equals(r.p(1))) l.add(e.getAsJsonObject());
        return page(sortNew(l, "accountDate"), num(r.p(2), 1), num(r.p(3), 10));
    }

    private Object scan(Server.Req r) {
        String body = s(r.body(), "body").trim();
        if (body.isEmpty()) throw new Server.ApiError("-1", "无法识别的二维码");
        r.user();
        // An http or https code is answered as it is, with type "1". Anything else is URL-encoded
        // into a payment page address with type "0".
        if (body.startsWith("http://") || body.startsWith("https://")) return obj("url", body, "type", "1");
        return obj("url", "@BASE@/web/qrpay?code=" + java.net.URLEncoder.encode(body, StandardCharsets.UTF_8), "type", "0");
    }

    // ------------------------------------------------------------------ 定制公交

    private JsonObject cbusLine(String key) {
        // Tries cblUid first, then cblNo.
        JsonObject l = find("cbusLines", "cblUid", key);
        if (l == null) l = find("cbusLines", "cblNo", key);
        if (l == null) throw new Server.ApiError("-1", "线路不存在");
        return l;
    }

    private Object cbusDetail(Server.Req r) {
        // copy() reparses the JSON, so the month added to the line and to each run stays off the
        // stored line.
        JsonObject l = copy(cbusLine(r.p(0)));
        // The runs are of the month that the tab sells: "2" (下月月票) next month, else this month.
        java.util.Calendar c = java.util.Calendar.getInstance();
        if (r.p(1).equals("2")) c.add(java.util.Calendar.MONTH, 1);
        String month = new SimpleDateFormat("yyyy-MM").format(c.getTime());
        l.addProperty("month", month);
        for (String d : new String[]{"_up", "_down"})
            for (JsonElement e : l.getAsJsonArray(d)) e.getAsJsonObject().addProperty("month", month);
        return obj("up", l.get("_up"), "down", l.get("_down"), "detail", l);
    }

    /**
     * Searches the _up and _down runs of every line, by sftUid or sftNo, and takes the first
     * match. It writes _line onto the stored run, so callers can find the run's line, and the
     * changes that callers make to the run, such as ticketNum, stay in the store.
     */
    private JsonObject shift(String sftUid) {
        for (JsonObject l : all("cbusLines"))
            for (String d : new String[]{"_up", "_down"})
                for (JsonElement e : l.getAsJsonArray(d))
                    if (s(e.getAsJsonObject(), "sftUid").equals(sftUid) || s(e.getAsJsonObject(), "sftNo").equals(sftUid)) {
                        JsonObject f = e.getAsJsonObject();
                        f.addProperty("_line", s(l, "cblUid"));
                        return f;
                    }
        return null;
    }

    /**
     * The id may name a run. Failing that, it is taken as a line, whose first up run's stations
     * answer.
     */
    private Object shiftStations(Server.Req r) {
        JsonObject f = shift(r.p(0));
        if (f != null) return f.get("stations");
        return cbusLine(r.p(0)).getAsJsonArray("_up").get(0).getAsJsonObject().get("stations");
    }

    private Object cbusOrderCreate(Server.Req r) {
        JsonObject u = r.user(), b = r.body();
        // At least one of the morning and afternoon runs is needed, and the line comes from the
        // morning run when there is one.
        JsonObject am = s(b, "amSft").isEmpty() ? null : shift(s(b, "amSft")), pm = s(b, "pmSft").isEmpty() ? null : shift(s(b, "pmSft"));
        if (am == null && pm == null) throw new Server.ApiError("-1", "请选择班次");
        JsonObject line = cbusLine(s(am != null ? am : pm, "_line"));
        String unit = s(b, "timeUnit").isEmpty() ? "0" : s(b, "timeUnit");
        String[] days = s(b, "timeDays").isEmpty() ? new String[0] : s(b, "timeDays").split(",");
        // With unit "0", rides is 1 and each run costs cPrice × 22. Any other unit charges oPrice
        // for each chosen day, and no days still count as one ride.
        int rides = unit.equals("0") ? 1 : Math.max(1, days.length);
        double price = 0, orig = 0;
        for (JsonObject f : new JsonObject[]{am, pm}) {
            if (f == null) continue;
            if (num(s(f, "ticketNum"), 0) < 1) throw new Server.ApiError("-1", "该班次余票不足");
            f.addProperty("ticketNum", String.valueOf(num(s(f, "ticketNum"), 0) - 1));
            JsonObject ss = f.getAsJsonObject("ss");
            // Both runs, unit "0", cPrice 5 and oPrice 6 give price 2 × 5 × 22 = 220 and original
            // 264. Unit "1" with three days and oPrice 6 gives 18 for each run, the same for both
            // prices.
            price += rides * dbl(s(ss, unit.equals("0") ? "cPrice" : "oPrice")) * (unit.equals("0") ? 22 : 1);
            orig += rides * dbl(s(ss, "oPrice")) * (unit.equals("0") ? 22 : 1);
        }
        String oid = id("CB");
        JsonObject o = withOwner(r, obj("cordUid", oid, "ordCode", "DZ" + seq, "cordTimeUnit", unit, "amShift", am == null ? "" : s(am, "sftNo"),
                "pmShift", pm == null ? "" : s(pm, "sftNo"), "cordMonth", s(b, "month"), "cordQrcode", "", "cordOriginal", String.format("%.2f", orig),
                "cordCurrentPrice", String.format("%.2f", price), "cordTimeDates", s(b, "timeDays"), "cordStatus", "0", "cordCreatetime", now(),
                "createDate", now(), "startStation", s(line, "cblStartstation"), "endStation", s(line, "cblEndstation"), "_line", s(line, "cblUid")));
        add("cbusOrders", o);
        message(u, "1", "定制公交订单已提交", "订单 " + s(o, "ordCode") + " 待支付");
        return obj("id", oid);
    }

    private JsonObject cbusOrder(Server.Req r, String id) {
        return mine(r, "cbusOrders", "cordUid", id);
    }

    /**
     * For each run named on the order, a copy of its ss price block is added with the run number
     * and times. For unit "0", ticketNum is the line's bookDays; otherwise it is the count of
     * comma-separated dates. An empty cordTimeDates still counts 1, because "".split(",") has one
     * element.
     */
    private Object cbusOrderDetail(Server.Req r) {
        JsonObject o = cbusOrder(r, r.p(0)), l = cbusLine(s(o, "_line"));
        JsonObject v = copy(o);
        for (String[] k : new String[][]{{"amSft", "amShift"}, {"pmSft", "pmShift"}}) {
            JsonObject f = s(o, k[1]).isEmpty() ? null : shift(s(o, k[1]));
            if (f != null) {
                JsonObject ss = copy(f.getAsJsonObject("ss"));
                ss.addProperty("sftNo", s(f, "sftNo"));
                ss.addProperty("sftStartTime", s(f, "startTime"));
                ss.addProperty("sftEndTime", s(f, "endTime"));
                // 车票张数: 月票为线路的月乘车天数, 次票为所选日期数
                ss.addProperty("ticketNum", s(o, "cordTimeUnit").equals("0") ? s(l, "bookDays") : String.valueOf(s(o, "cordTimeDates").split(",").length));
                v.add(k[0], ss);
            }
        }
        v.addProperty("cblNo", s(l, "cblNo"));
        v.addProperty("cblName", s(l, "cblName"));
        v.addProperty("cblStartstation", s(l, "cblStartstation"));
        v.addProperty("cblEndstation", s(l, "cblEndstation"));
        return v;
    }

    // ------------------------------------------------------------------ 加油卡充值

    private Object addFuelCard(Server.Req r) {
        JsonObject b = r.body();
        // The type must exist, and it is stored as a whole object. The number must be 16 to 19
        // digits and not already on the caller's list.
        JsonObject type = need("fuelCardTypes", "id", s(b, "fcardType"), "卡类型");
        if (!s(b, "fcardNum").matches("\\d{16,19}")) throw new Server.ApiError("-1", "卡号格式不正确");
        if (first(where("fuelCards", c -> own(r, c) && s(c, "fcardNum").equals(s(b, "fcardNum")))) != null) throw new Server.ApiError("-1", "该卡已添加");
        JsonObject c = add("fuelCards", withOwner(r, obj("fcardUid", id("FC"), "fcardNum", s(b, "fcardNum"), "fcardBlanceTotal", "0", "fcardBlanceRemain", "0", "fcardType", type)));
        return obj("id", s(c, "fcardUid"));
    }

    private Object fuelOrderCreate(Server.Req r) {
        JsonObject plan = need("buyPlans", "fbpUid", r.q("fbpUid"), "充值套餐");
        JsonObject card = mine(r, "fuelCards", "fcardUid", r.q("fcardUid"));
        int month = r.qi("monthPrice", 0);
        if (month <= 0) throw new Server.ApiError("-1", "请选择充值金额");
        int period = plan.get("fbpPeriod").getAsInt();
        // monthPrice 500, fbpPeriod 12 and fbpDiscount 0.95 give an original price of "6000" and a
        // cut price of "5700.00". The card must belong to the caller.
        double orig = month * period, cut = orig * plan.get("fbpDiscount").getAsDouble();
        String oid = id("FO");
        add("fuelOrders", withOwner(r, obj("fordUid", oid, "fordOriginalPrice", String.format("%.0f", orig), "fordCutPrice", String.format("%.2f", cut),
                "fordStatus", "0", "createDate", now(), "_plan", s(plan, "fbpUid"), "_card", s(card, "fcardUid"), "_month", month)));
        message(r.user(), "1", "加油卡充值订单已提交", "订单金额 " + String.format("%.2f", cut) + " 元, 待支付");
        return obj("id", oid);
    }

    private JsonObject fuelOrder(Server.Req r, String id) {
        return mine(r, "fuelOrders", "fordUid", id);
    }

    private Object fuelPlan(Server.Req r) {
        JsonObject o = fuelOrder(r, r.p(0)), plan = need("buyPlans", "fbpUid", s(o, "_plan"), "充值套餐");
        int period = plan.get("fbpPeriod").getAsInt(), month = o.get("_month").getAsInt();
        boolean paid = s(o, "fordStatus").equals("1");
        JsonArray l = new JsonArray();
        java.util.Calendar c = java.util.Calendar.getInstance();
        // One entry per month of the plan, starting this month. Only the first month of a paid
        // order shows as received today.
        for (int i = 0; i < period; i++) {
            // 已支付的订单当月到账, 其余各月待到账
            l.add(obj("fopIndex", String.valueOf(i + 1), "fopMonth", new SimpleDateFormat("yyyy-MM").format(c.getTime()), "fopReceiveTotal", String.valueOf(month),
                    "fopReceiveStatus", paid && i == 0 ? "1" : "0", "fopReceiveDate", paid && i == 0 ? today() : ""));
            c.add(java.util.Calendar.MONTH, 1);
        }
        // price 是每月充值金额: 到帐页显示 "price元/月 × period"
        return obj("originalPrice", s(o, "fordOriginalPrice"), "price", String.valueOf(month), "period", period, "list", l);
    }

    // ------------------------------------------------------------------ 打车

    private Object nearTaxis(Server.Req r) {
        JsonObject b = r.body();
        JsonArray row = new JsonArray();
        // Taxis within 3,000 m, nearest first, leaving out those marked _busy "1".
        for (JsonElement e : near("taxis", s(b, "mLatitude"), s(b, "mLongitude"), "latitude", "longitude", 3000)) {
            if (!s(e.getAsJsonObject(), "_busy").equals("1")) row.add(e);
        }
        return obj("total", String.valueOf(row.size()), "row", row);
    }

    private Object callTaxi(Server.Req r) {
        JsonObject u = r.user(), b = r.body();
        if (s(b, "address").isEmpty() || s(b, "dest").isEmpty()) throw new Server.ApiError("-1", "请填写上车地点和目的地");
        // An order in status 1 (waiting) or 5 (taxi assigned) blocks a new one.
        for (JsonObject o : where("taxiOrders", o -> own(r, o))) {
            if (Arrays.asList("1", "5").contains(s(o, "taStatus"))) throw new Server.ApiError("-1", "您还有未完成的订单");
        }
        String oid = id("TX");
        // ordUid, taOrdUid and taUid share one id. The pickup position is kept in _lat and _lon
        // for dispatch(), and a missing phone falls back to the user's own.
        JsonObject o = withOwner(r, obj("ordUid", oid, "ordCode", "DC" + seq, "taOrdUid", oid, "taUid", oid, "taStartaddress", s(b, "address"),
                "taEndaddress", s(b, "dest"), "taStatus", "1", "taCarnum", "", "taCarphone", "", "taSimno", s(b, "phone").isEmpty() ? s(u, "usrPhone") : s(b, "phone"),
                "taCreatetime", now(), "_lat", s(b, "mLatitude"), "_lon", s(b, "mLongitude")));
        add("taxiOrders", o);
        return o;
    }

    /** A waiting order takes the nearest free taxi within 3 km, or ends as "10" (no taxi). */
    private JsonObject dispatch(JsonObject o) {
        // Only status "1" is dispatched, so a "10" order is never tried again. The search runs
        // when the order is read, not when it is created.
        if (!s(o, "taStatus").equals("1")) return o;
        JsonObject best = null;
        double bestD = 3000;
        for (JsonObject t : all("taxis")) {
            if (s(t, "_busy").equals("1")) continue;
            double d = metres(dbl(s(o, "_lat")), dbl(s(o, "_lon")), dbl(s(t, "latitude")), dbl(s(t, "longitude")));
            // bestD starts at 3,000, so a taxi exactly 3 km away qualifies. Because of <=, the
            // later taxi in store order wins a tie.
            if (d <= bestD) {
                bestD = d;
                best = t;
            }
        }
        if (best == null) {
            o.addProperty("taStatus", "10");
            return o;
        }
        // The taxi stays busy until taxiState() frees it through the carno saved in _taxi.
        best.addProperty("_busy", "1");
        o.addProperty("taStatus", "5");
        o.addProperty("taCarnum", s(best, "carno"));
        o.addProperty("taCarphone", s(best, "_phone"));
        o.addProperty("taDriverName", s(best, "_name"));
        o.addProperty("taDriverSex", s(best, "_sex"));
        o.addProperty("taDriverCompany", s(best, "_company"));
        o.addProperty("taCarGpsLat", s(best, "latitude"));
        o.addProperty("taCarGpsLon", s(best, "longitude"));
        o.addProperty("_taxi", s(best, "carno"));
        return o;
    }

    /**
     * Cancelling ("3") is allowed from status 1 or 5, and boarding ("8") only from 5. Both free
     * the taxi named by _taxi; an order that never got one frees nothing.
     */
    private Object taxiState(Server.Req r, String state) {
        JsonObject o = mine(r, "taxiOrders", "taUid", r.p(0));
        String cur = s(o, "taStatus");
        if (state.equals("3") && !Arrays.asList("1", "5").contains(cur)) throw new Server.ApiError("-1", "该订单不能取消");
        if (state.equals("8") && !cur.equals("5")) throw new Server.ApiError("-1", "司机尚未接单");
        o.addProperty("taStatus", state);
        if (state.equals("3")) o.addProperty("_cancelres", s(r.body(), "cancelres"));
        JsonObject t = find("taxis", "carno", s(o, "_taxi"));
        if (t != null) t.addProperty("_busy", "0");
        return null;
    }

    // ------------------------------------------------------------------ helpers

    private void message(JsonObject u, String type, String title, String body) {
        // _type and _owner are what the user/message.json filter reads.
        add("messages", obj("mesUid", id("M"), "mesTitle", title, "mesBody", body, "createDate", now(), "_type", type, "_owner", s(u, "usrUid")));
    }

    /**
     * A missing collection is added to the store as an empty array, so even a read leaves the
     * member in db.
     */
    private JsonArray arr(String n) {
        if (!db.has(n)) db.add(n, new JsonArray());
        return db.getAsJsonArray(n);
    }

    /**
     * Every element must be an object, or getAsJsonObject throws. The list is new but holds the
     * stored records.
     */
    private List<JsonObject> all(String n) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(n)) l.add(e.getAsJsonObject());
        return l;
    }

    /**
     * Callers may sort or trim the returned list without changing the store's order.
     */
    private List<JsonObject> where(String n, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all(n)) if (p.test(o)) l.add(o);
        return l;
    }

    /**
     * Values are compared as text through s(), so a seed number 12 matches "12". A null value
     * finds nothing.
     */
    private JsonObject find(String n, String k, String v) {
        return v == null ? null : first(where(n, o -> v.equals(s(o, k))));
    }

    private JsonObject need(String n, String k, String v, String what) {
        JsonObject o = find(n, k, v);
        if (o == null) throw new Server.ApiError("-1", what + "不存在");
        return o;
    }

    /** One of the logged-in user's own records. */
    private JsonObject mine(Server.Req r, String n, String k, String v) {
        r.user();
        JsonObject o = find(n, k, v);
        if (o == null || !own(r, o)) throw new Server.ApiError("-1", "记录不存在");
        return o;
    }

    /**
     * Compares the record's _owner with r.user() on every call. A record with no _owner reads as
     * "".
     */
    private boolean own(Server.Req r, JsonObject o) {
        return s(o, "_owner").equals(s(r.user(), "usrUid"));
    }

    /**
     * Writes the owner into the given object and returns that same object.
     */
    private JsonObject withOwner(Server.Req r, JsonObject o) {
        o.addProperty("_owner", s(r.user(), "usrUid"));
        return o;
    }

    private JsonObject add(String n, JsonObject o) {
        arr(n).add(o);
        return o;
    }

    /**
     * Records are compared by identity, not content, so only that exact object is removed even
     * when another record is equal to it.
     */
    private Object remove(String n, JsonObject o) {
        JsonArray a = arr(n);
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i) == o) {
                a.remove(i);
                break;
            }
        }
        return null;
    }

    /**
     * Adding an id already on the list is ignored. Removing an id that is not there throws 尚未收藏.
     */
    private Object collect(Server.Req r, String key, String id, boolean on) {
        JsonArray l = list(r.user(), key);
        if (on && !inList(r.user, key, id)) l.add(id);
        if (!on && !l.remove(new JsonPrimitive(id))) throw new Server.ApiError("-1", "尚未收藏");
        return null;
    }

    /**
     * A missing member, or one that is not an array, is replaced in the record itself by an empty
     * array.
     */
    private static JsonArray list(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    /**
     * Unlike list(), this never changes the record.
     */
    private static boolean inList(JsonObject o, String key, String v) {
        return o.has(key) && o.get(key).isJsonArray() && o.getAsJsonArray(key).contains(new JsonPrimitive(v));
    }

    private static JsonArray list(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    private static <T> T first(List<T> l) {
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * "5" over 3 items gives all 3, and a count that is not a number gives the whole array.
     */
    private static JsonArray first(JsonArray a, String n) {
        JsonArray out = new JsonArray();
        int max = num(n, a.size());
        for (int i = 0; i < Math.min(max, a.size()); i++) out.add(a.get(i));
        return out;
    }

    /**
     * When no item has the type, the whole collection is answered instead of an empty list.
     */
    private JsonArray ofType(String n, String type) {
        List<JsonObject> l = where(n, o -> s(o, "_type").equals(type));
        return l.isEmpty() ? arr(n) : list(l);
    }

    /** 1-based page of the list. */
    private static JsonArray page(List<JsonObject> l, int page, int size) {
        page = Math.max(1, page);
        size = Math.max(1, size);
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(l.size(), page * size); i++) a.add(l.get(i));
        return a;
    }

    /**
     * Sorts in descending string order in place, which is newest first for fixed-width timestamps.
     * A missing key reads as "" and sorts last.
     */
    private static List<JsonObject> sortNew(List<JsonObject> l, String key) {
        l.sort((a, b) -> s(b, key).compareTo(s(a, key)));
        return l;
    }

    /** Items of the collection within max metres of (lat, lon), nearest first. */
    private JsonArray near(String n, String lat, String lon, String latKey, String lonKey, double max) {
        double la = dbl(lat), lo = dbl(lon);
        List<JsonObject> l = where(n, o -> metres(la, lo, dbl(s(o, latKey)), dbl(s(o, lonKey))) <= max);
        l.sort((a, b) -> Double.compare(metres(la, lo, dbl(s(a, latKey)), dbl(s(a, lonKey))), metres(la, lo, dbl(s(b, latKey)), dbl(s(b, lonKey)))));
        return list(l);
    }

    /**
     * Great-circle distance on a sphere of radius 6,371,000 m (haversine). A difference of 0.01°
     * latitude gives about 1,112 m.
     */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * An empty value in the item never matches. An empty query matches any non-empty value,
     * because every string contains "".
     */
    private static boolean matches(JsonObject o, String v, String... keys) {
        for (String k : keys) if (!s(o, k).isEmpty() && (s(o, k).equals(v) || s(o, k).contains(v) || v.contains(s(o, k)))) return true;
        return false;
    }

    private static boolean has(JsonObject o, String key, JsonObject q, String qKey) {
        String v = s(q, qKey).trim();
        return v.isEmpty() || s(o, key).contains(v) || v.contains(s(o, key));
    }

    /**
     * A missing member or JSON null gives "". Primitives give their text, so 12 gives "12" and
     * true gives "true". Objects and arrays give their JSON text.
     */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * Creates the nested object the first time it is asked for.
     */
    private static JsonObject obj(JsonObject parent, String k) {
        if (!parent.has(k)) parent.add(k, new JsonObject());
        return parent.getAsJsonObject(k);
    }

    /**
     * kv alternates String keys and values, so an odd count fails. null becomes JSON null, and a
     * JsonElement goes in as it is, not copied. Numbers and booleans stay typed, and anything else
     * becomes its toString text.
     */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    /**
     * Makes a deep copy by writing out the JSON text and parsing it again.
     */
    private static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    /**
     * The extra pairs are applied after the copy, so they replace members of the same name.
     */
    private static JsonObject copyWith(JsonObject o, Object... kv) {
        JsonObject c = copy(o);
        for (Map.Entry<String, JsonElement> e : obj(kv).entrySet()) c.add(e.getKey(), e.getValue());
        return c;
    }

    /** A copy without the internal "_" keys, as sent to the app. */
    static JsonElement pub(JsonElement e) {
        if (e == null) return JsonNull.INSTANCE;
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(pub(x));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet())
                if (!x.getKey().startsWith("_")) o.add(x.getKey(), pub(x.getValue()));
            return o;
        }
        return e;
    }

    /**
     * seq is raised before use, so after 1000 the next id is prefix + "1001".
     */
    private String id(String prefix) {
        return prefix + (++seq);
    }

    /**
     * now, later and today use the default time zone and fixed-width formats, so their strings
     * sort in time order.
     */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String later(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Surrounding spaces are trimmed. A null value, decimal text such as "3.5" or any other
     * non-integer gives def.
     */
    static int num(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Any failure, including null, gives 0.
     */
    private static double dbl(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Missing parts count as 0, so "2.0" equals "2", and a part that is not a number also counts
     * as 0.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i], 0) : 0, q = i < y.length ? num(y[i], 0) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /**
     * Each RGB byte is kept at 0–127 and then gets 0x40 set, so every channel lands between 64 and
     * 127.
     */
    private static int colour(String name) {
        return (name.hashCode() & 0x7f7f7f) | 0x404040;
    }

    /**
     * Only &, < and > are escaped, which covers text placed inside title, h1 and p elements.
     */
    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
