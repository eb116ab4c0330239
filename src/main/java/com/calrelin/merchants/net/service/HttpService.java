/*
 * Wraps each server endpoint the merchant app calls as a static method that builds an RxHttp
 * request and returns an Observable typed to the expected response. Most methods first read the
 * store id and token through the two private helpers. Those values are read when the method is
 * called, not when the Observable is subscribed, so store info must already be stored by then.
 * Typed results come from asBaseResponse or asBaseResponseList, and calls typed as BaseBean end in
 * asNullResponse. Several URLs are shared by more than one method and told apart by HTTP method or
 * by the parameters sent.
 */
package com.calrelin.merchants.net.service;

import android.net.Uri;
import android.text.TextUtils;

import com.calrelin.merchants.activity.OrderManagerActivity;
import com.calrelin.merchants.bean.AddressData;
import com.calrelin.merchants.bean.BillBean;
import com.calrelin.merchants.bean.CartBean;
import com.calrelin.merchants.bean.CartData;
import com.calrelin.merchants.bean.CategoryBean;
import com.calrelin.merchants.bean.CategoryCountBean;
import com.calrelin.merchants.bean.ChartDataBean;
import com.calrelin.merchants.bean.DeliveryBean;
import com.calrelin.merchants.bean.DiscountBean;
import com.calrelin.merchants.bean.GoodsBean;
import com.calrelin.merchants.bean.ImageSearchBean;
import com.calrelin.merchants.bean.IncomeBillBean;
import com.calrelin.merchants.bean.MainStoreBean;
import com.calrelin.merchants.bean.MallGoods;
import com.calrelin.merchants.bean.OrderBean;
import com.calrelin.merchants.bean.PayBean;
import com.calrelin.merchants.bean.SettlementBean;
import com.calrelin.merchants.bean.StoreBean;
import com.calrelin.merchants.net.Urls;
import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.util.SpManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttp$FormParam;
import rxhttp.wrapper.param.RxHttp$NoBodyParam;

public class HttpService {
    /**
     * Reads SpManager's stored store info on every call instead of caching it here, so a later
     * change to the stored info affects every request built after it.
     */
    private static String getStoreId(){
        return SpManager.getStoreInfo().getStore_id();
    }

    /**
     * Read the same way as the store id, at the moment a request method runs.
     */
    private static String getStoreToken(){
        return SpManager.getStoreInfo().getStore_token();
    }

    /**
     * Sends only the credentials and a fixed is_ios value of "0", with no store id or token, and
     * types the result as StoreBean.
     */
    public static Observable<StoreBean> loginIn(String name, String pwd) {
        return RxHttp.get(Urls.LOGIN_IN)
                .add("username", name)
                .add("password", pwd)
                .add("is_ios", "0")
                .asBaseResponse(StoreBean.class);
    }

    public static Observable<MainStoreBean> getStoreDetail() {
        return RxHttp.get(Urls.STORE_DETAIL)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .asBaseResponse(MainStoreBean.class);
    }

    public static Observable<List<GoodsBean>> getShopList(String page, String type) {
        // GET_SHOP_LIST is filled with store id, page and token, in that order, and type is then
        // joined on with '&'. The template must therefore already hold a '?'. For example, page
        // "2" and type "1" give the formatted URL plus "&type=1", and type goes in as passed, with
        // no encoding.
        return RxHttp.get(String.format(Urls.GET_SHOP_LIST,getStoreId(), page, getStoreToken())+"&type="+type)
                .asBaseResponseList(GoodsBean.class);
    }

    public static Observable<List<GoodsBean>> searchShopList(String page, String searchname) {
        // Same template as getShopList, but it filters by search_content, which is added as an
        // encoded query parameter.
        return RxHttp.get(String.format(Urls.GET_SHOP_LIST,getStoreId(), page, getStoreToken())).add("search_content", searchname)
                .asBaseResponseList(GoodsBean.class);
    }

    public static Observable<BaseBean> getOprationGoods(String type, String goodsId) {
        // Argument order here (store, token, type, goods id) must match the placeholders in
        // UP_DOWN_GOODS, which differs from the GET_SHOP_LIST order.
        return RxHttp.get(String.format(Urls.UP_DOWN_GOODS, getStoreId(), getStoreToken(), type, goodsId))
                .asNullResponse();
    }

    public static Observable<List<CategoryBean>> getCategory(String type) {
        // The template takes the store id and type only, and no token is sent with this request.
        return RxHttp.get(String.format(Urls.GET_CATEGORY, getStoreId(), type))
                .asBaseResponseList(CategoryBean.class);
    }

    public static Observable<BaseBean> EditorGoods(GoodsBean bean) {
        String parm="?store_id=%s&store_token=%s&goods_name=%s&goods_price=%s&goods_detail=%s&goods_remain=%s&goods_photo=%s&sales_volume=%s&goods_status=%s&expiration_time=%s&goods_express=%s&goods_type=%s&category_id=%s&goods_unit=%s&goods_costprice=%s&goods_oldprice=%s";
        // Holds whichever request, add or edit, is chosen below, so that one return line serves
        // both.
        RxHttp$NoBodyParam get;
        // Each goods value is URL-encoded before it goes in, so a name or detail holding '&', '='
        // or '#' stays one value. A null getter comes out as the text "null".
        parm = String.format(parm, getStoreId(), getStoreToken(), Uri.encode(bean.getGoods_name()),
                Uri.encode(bean.getGoods_price()), Uri.encode(bean.getGoods_detail()), Uri.encode(bean.getGoods_remain()),
                Uri.encode(bean.getGoods_photo()), Uri.encode(bean.getSales_volume()), Uri.encode(bean.getGoods_status()),
                Uri.encode(bean.getExpiration_time()), Uri.encode(bean.getGoods_express()), Uri.encode(bean.getGoods_type()),Uri.encode(bean.getCategory_id()),Uri.encode(bean.getGoods_unit()),Uri.encode(bean.getGoods_costprice()),Uri.encode(bean.getGoods_oldprice()));

        // no goods id means a new goods item, otherwise the existing one is edited
        if (TextUtils.isEmpty(bean.getGoods_id())) {
            get = RxHttp.get(Urls.ADD_GOODS + parm);
        } else {
            // parm already begins with '?', so ADD_GOODS and EDIT_GOODS are used as bare paths.
            // goods_id is joined on last and is not encoded. For example, id "15" gives EDIT_GOODS
            // + "?store_id=…" + "&goods_id=15".
            get = RxHttp.get(Urls.EDIT_GOODS + parm + "&goods_id=" + bean.getGoods_id());
        }

        return get.asNullResponse();
    }

    public static Observable<List<OrderBean>> getOrderList(String page,String status,String ordertype) {
        // Store id, token and page are always sent, and each filter below is added only when it
        // has a value.
        RxHttp$NoBodyParam get = RxHttp.get(Urls.GET_ORDER_LIST)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .add("page", page);

        // The date range comes from static fields on OrderManagerActivity, which are state shared
        // with that screen, not from arguments. TextUtils.isEmpty treats null and "" alike, so
        // either one leaves that bound out.
        if (!TextUtils.isEmpty(OrderManagerActivity.ORDER_START_TIME)){
            get.add("start_time",OrderManagerActivity.ORDER_START_TIME);
        }

        if (!TextUtils.isEmpty(OrderManagerActivity.ORDER_END_TIME)){
            get.add("end_time",OrderManagerActivity.ORDER_END_TIME);
        }

        // An empty status or type is left out of the query instead of being sent as an empty
        // value.
        if(!TextUtils.isEmpty(status)){
            get.add("order_status",status);
        }

        if(!TextUtils.isEmpty(ordertype)){
            get.add("order_type",ordertype);
        }
        return get.asBaseResponseList(OrderBean.class);
    }

    public static Observable<List<OrderBean>> getOrderSizeList(){
        // Uses the same URL as getOrderList, but always with status "13" and type "2", no page and
        // no date range. Its result does not depend on the static date fields.
        RxHttp$NoBodyParam get = RxHttp.get(Urls.GET_ORDER_LIST)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken());
        get.add("order_status","13");
        get.add("order_type","2");
        return get.asBaseResponseList(OrderBean.class);
    }

    public static Observable<List<OrderBean>> getUnAcceptOrderList() {
        // The page is added as the int 0 and no filters are sent, so each call asks for that first
        // page only.
        return RxHttp.get(Urls.GET_UNACCEPT_ORDER_LIST)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .add("page", 0)
                .asBaseResponseList(OrderBean.class);
    }

    public static Observable<List<OrderBean>> searchOrderList(String page,String searchname) {
        // order_type is fixed at "2" here. An empty searchname leaves search_content out, so the
        // request is a plain page of that order type.
        RxHttp$NoBodyParam get = RxHttp.get(Urls.GET_ORDER_LIST)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .add("order_type","2")
                .add("page", page);
        if (!TextUtils.isEmpty(searchname)){
            get.add("search_content",searchname);
        }
        return get.asBaseResponseList(OrderBean.class);
    }

    public static Observable<String> postImageUrl(File file) {
        // Builds a multipart form in which the part named "file" carries the file, and types the
        // response body as a String.
        RxHttp$FormParam post = RxHttp.postForm(Urls.POST_IMAGE);
        post.add("file",file);
        return post.asBaseResponse(String.class);
    }

    public static Observable<BaseBean> setStoreStatus(String status) {
        return RxHttp.get(Urls.STORE_STATUS)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .add("status", status)
                .asNullResponse();
    }

    /**
     * Needs no store credentials.
     */
    public static Observable<String> getServiceTel() {
        return RxHttp.get(Urls.GET_SERVICE_TEL)
                .asBaseResponse(String.class);
    }

    public static Observable<DiscountBean> addDiscount(String full, String discount) {
        // The query is built by hand, so each value goes into the URL exactly as passed. full maps
        // to discount_price and discount maps to reduce_price, so addDiscount("50", "5") sends
        // discount_price=50&reduce_price=5.
        return RxHttp.postForm(Urls.POST_DISCOUNT+"?store_id="+getStoreId()+"&store_token="+getStoreToken()+"&discount_price="+full+"&reduce_price="+discount)
                .asBaseResponse(DiscountBean.class);
    }

    public static Observable<BaseBean> deleteDiscount(String id) {
        // Uses the same URL as addDiscount, but PUT with a discount_id removes an entry where POST
        // adds one.
        return RxHttp.putForm(Urls.POST_DISCOUNT+"?store_id="+getStoreId()+"&store_token="+getStoreToken()+"&discount_id="+id)
                .asNullResponse();
    }

    public static Observable<DeliveryBean> addDelivery(String minDistance, String maxDistance, String fee) {
        // minDistance, maxDistance and fee become start_distance, end_distance and delivery_fee,
        // joined on without encoding.
        return RxHttp.postForm(Urls.POST_DELIVERY+"?store_id="+getStoreId()+"&store_token="+getStoreToken()+"&start_distance="+minDistance+"&end_distance="+maxDistance+"&delivery_fee="+fee)
                .asBaseResponse(DeliveryBean.class);
    }

    public static Observable<BaseBean> deleteDelivery(String id) {
        // A PUT with delivery_id on the POST_DELIVERY URL removes the entry that addDelivery's
        // POST created.
        return RxHttp.putForm(Urls.POST_DELIVERY+"?store_id="+getStoreId()+"&store_token="+getStoreToken()+"&delivery_id="+id)
                .asNullResponse();
    }

    public static Observable<BaseBean> setSendFee(String fee) {
        // EDIT_STORE is shared by setSendFee, storeEdit, changePassword and postContract. Each of
        // them sends only its own fields next to the store id and token.
        return RxHttp.get(Urls.EDIT_STORE)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .add("begin_delivery_price", fee)
                .asNullResponse();
    }

    /**
     * Every store field is sent from the given bean, and getDelivery() goes out under the name
     * delivery_way.
     */
    public static Observable<BaseBean> storeEdit(StoreBean storeBean) {
        return RxHttp.get(Urls.EDIT_STORE)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .add("store_logo", storeBean.getStore_logo())
                .add("store_name", storeBean.getStore_name())
                .add("store_mobile", storeBean.getStore_mobile())
                .add("store_address", storeBean.getStore_address())
                .add("store_lng", storeBean.getStore_lng())
                .add("store_lat", storeBean.getStore_lat())
                .add("delivery_way", storeBean.getDelivery())
                .add("start_delivery_time", storeBean.getStart_delivery_time())
                .add("end_delivery_time", storeBean.getEnd_delivery_time())
                .asNullResponse();
    }

    public static Observable<BaseBean> changePassword(String code, String ypassword, String xpassword) {
        // The login name is taken from the stored store info, not from an argument, and is sent
        // with the code and both passwords.
        return RxHttp.get(Urls.EDIT_STORE)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .add("store_login_name", SpManager.getStoreInfo().getStore_login_name())
                .add("code", code)
                .add("store_login_oldpassword", ypassword)
                .add("store_login_newpassword", xpassword)
                .asNullResponse();
    }

    public static Observable<BaseBean> postContract(String  path) {
        return RxHttp.get(Urls.EDIT_STORE)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .add("store_license", path)
                .asNullResponse();
    }

    /**
     * Sends the scanned text as pick_code for the current store.
     */
    public static Observable<BaseBean> scanOrder(String code) {
        return RxHttp.get(Urls.SCAN_ORDER)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .add("pick_code", code)
                .asNullResponse();
    }

    public static Observable<ChartDataBean> getBarData(String date) {
        // The date is passed through as given and the result is typed as ChartDataBean.
        return RxHttp.get(Urls.GET_PROFIT)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .add("date", date)
                .asBaseResponse(ChartDataBean.class);
    }

    public static Observable<BillBean> getBillData(String date, int page) {
        // The int page becomes text through String.valueOf before it is added.
        return RxHttp.get(Urls.GET_INCOME)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .add("date", date)
                .add("page", String.valueOf(page))
                .asBaseResponse(BillBean.class);
    }

    public static Observable<List<IncomeBillBean>> getBPRecord(String type, int page) {
        // Uses the same GET_INCOME URL as getBillData, but filters by order_type instead of date.
        // The response is typed as a list of IncomeBillBean, not as a BillBean.
        return RxHttp.get(Urls.GET_INCOME)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .add("order_type", type)
                .add("page", String.valueOf(page))
                .asBaseResponseList(IncomeBillBean.class);
    }

    public static Observable<List<IncomeBillBean>> getWithdrawRecord(int page) {
        return RxHttp.get(Urls.GET_WITHDRAWRECORD)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .add("page", String.valueOf(page))
                .asBaseResponseList(IncomeBillBean.class);
    }

    public static Observable<SettlementBean> getSettlement(int type, int page) {
        // Both ints are turned into text before they are added as parameters.
        return RxHttp.get(Urls.GET_SETTLEMENT)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .add("type", String.valueOf(type))
                .add("page", String.valueOf(page))
                .asBaseResponse(SettlementBean.class);
    }

    public static Observable<List<MallGoods>> getMallGoods() {
        // Needs no store credentials.
        return RxHttp.get(Urls.GET_MALL_GOODS)
                .asBaseResponseList(MallGoods.class);
    }

    public static Observable<List<MallGoods>> searchMallGoods(String search) {
        // Uses the same URL as getMallGoods, with search_content added as a query parameter.
        return RxHttp.get(Urls.GET_MALL_GOODS).add("search_content", search)
                .asBaseResponseList(MallGoods.class);
    }

    public static Observable<CartData> getCartsData() {
        // cart_type is fixed at "1" for every cart read.
        return RxHttp.get(Urls.GET_CARTS)
                .add("cart_type", "1")
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .asBaseResponse(CartData.class);
    }

    public static Observable<CartBean> postCart(String goodId,String num) {
        // A POST to the same GET_CARTS URL adds goods to the cart. cart_type=1 and type=1 are
        // fixed, and goods id and count are joined on as passed.
        return RxHttp.postForm(Urls.GET_CARTS+"?store_id="+getStoreId()+"&store_token="+getStoreToken()+"&cart_type=1&type=1&goods_id="+goodId+"&goods_num="+num)
                .asBaseResponse(CartBean.class);
    }

    public static Observable<BaseBean> feedBack(String content,String path) {
        // Sends the feedback text and the image path as given, with no file upload in this
        // request.
        return RxHttp.get(Urls.FEED_BACK)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .add("feedback_content", content)
                .add("feedback_image", path)
                .asNullResponse();
    }

    public static Observable<PayBean> createOrder(String cartsid,String paytype,String addressid) {
        // order_type is fixed at 3, and cartsid goes into the URL verbatim, so several cart ids
        // must already be joined into one string by the caller.
        String parm="?store_id="+getStoreId()+"&store_token="+getStoreToken()+"&order_type=3&cart_ids="+cartsid+"&pay_type="+paytype+"&address_id="+addressid;

        // CREATE_ORDER serves three actions. POST creates an order here, PUT cancels one in
        // cancelOrder, and GET reads one in getOrderDetail.
        return RxHttp.postForm(Urls.CREATE_ORDER + parm)
                .asBaseResponse(PayBean.class);
    }

    public static Observable<BaseBean> cancelOrder (String orderid) {
        // A PUT with the fixed order_type=3 and type=1 plus the order id cancels the order.
        String parm="?store_id="+getStoreId()+"&store_token="+getStoreToken()+"&order_type=3&type=1&order_id="+orderid;
        return RxHttp.putForm(Urls.CREATE_ORDER + parm)
                .asNullResponse();
    }

    public static Observable<OrderBean> getOrderDetail (String orderid,String ordertrype) {
        // Unlike create and cancel, which fix order_type at 3, the detail read takes the order
        // type from the caller.
        return RxHttp.get(Urls.CREATE_ORDER)
                .add("store_id",getStoreId())
                .add("store_token",getStoreToken())
                .add("order_type",ordertrype)
                .add("order_id",orderid)
                .asBaseResponse(OrderBean.class);
    }

    public static Observable<PayBean> rePay (String payType,String ordernum) {
        // Identifies the order by its number (order_no), not by its id, and returns a fresh
        // PayBean.
        return RxHttp.get(Urls.RE_PAY)
                .add("store_id",getStoreId())
                .add("store_token",getStoreToken())
                .add("pay_type",payType)
                .add("order_no",ordernum)
                .asBaseResponse(PayBean.class);
    }

    public static Observable<BaseBean> bindingAlipy(String userid, String username) {
        // userid is sent as alipay_account and username as alipay_name.
        return RxHttp.get(Urls.BINDING_ALIPY)
                .add("store_id",getStoreId())
                .add("store_token",getStoreToken())
                .add("alipay_account",userid)
                .add("alipay_name",username)
                .asNullResponse();
    }

    public static Observable<BaseBean> bindingWeChat(String wechatCode) {
        // Sends the given WeChat code for the current store.
        return RxHttp.get(Urls.BIND_WECHAT)
                .add("store_id",getStoreId())
                .add("store_token",getStoreToken())
                .add("wechat_code",wechatCode)
                .asNullResponse();
    }

    public static Observable<BaseBean> getCode(String phone) {
        // Sends only the mobile number, with no store credentials.
        return RxHttp.get(Urls.GET_CODE)
                .add("mobile",phone)
                .asNullResponse();
    }

    public static Observable<BaseBean> getForgetPassword(String phone,String code,String password) {
        // Identifies the account by mobile and code, and no store id or token is sent.
        return RxHttp.get(Urls.FORGET_PASSWORD)
                .add("mobile",phone)
                .add("code",code)
                .add("password",password)
                .asNullResponse();
    }

    public static Observable<CategoryCountBean> getCategoryCount() {
        // Sends store id and token only and types the result as CategoryCountBean.
        return RxHttp.get(Urls.SHOP_COUNT)
                .add("store_id",getStoreId())
                .add("store_token",getStoreToken())
                .asBaseResponse(CategoryCountBean.class);
    }

    public static Observable<BaseBean> applyWtihdraw(String money,String type) {
        // Amount and withdraw type go out as given strings.
        return RxHttp.get(Urls.APPLY_WITHDRAW)
                .add("store_id",getStoreId())
                .add("store_token",getStoreToken())
                .add("withdraw_money",money)
                .add("withdraw_type",type)
                .asNullResponse();
    }

    public static Observable<BaseBean> editCategory(String content,String id) {
        // A null or empty id means a new category. For example, ("Drinks", "") calls ADD_CATEGORY,
        // while ("Drinks", "7") calls EDIT_CATEGORY with category_id=7.
        if (TextUtils.isEmpty(id)) {
            return RxHttp.get(Urls.ADD_CATEGORY)
                    .add("store_id", getStoreId())
                    .add("store_token", getStoreToken())
                    .add("category_content", content)
                    .asNullResponse();
        } else {
            return RxHttp.get(Urls.EDIT_CATEGORY)
                    .add("store_id", getStoreId())
                    .add("store_token", getStoreToken())
                    .add("category_content", content)
                    .add("category_id", id)
                    .asNullResponse();
        }
    }

    public static Observable<BaseBean> deleteCategory(String categoryId){
        // Sends the category id with the store credentials.
        return RxHttp.get(Urls.DELETE_CATEGORY)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .add("category_id",categoryId)
                .asNullResponse();
    }

    public static Observable<BaseBean> bindClient(String clientId){
        // Sends the given client id with the store credentials.
        return RxHttp.get(Urls.BIND_CLIENT)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .add("client_id",clientId)
                .asNullResponse();
    }

    public static Observable<BaseBean> clearClient(){
        // Sends only the store id and token.
        return RxHttp.get(Urls.CLEAR_CLIENT)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .asNullResponse();
    }

    public static Observable<BaseBean> getOrderReceive(String type,String id){
        // Passes the caller's type value and order id as they stand.
        return RxHttp.get(Urls.ORDER_RECEIVE)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .add("type",type)
                .add("order_id",id)
                .asNullResponse();
    }

    public static Observable<GoodsBean> getGoodsDetail(String goods_id){
        // Needs only the goods id and no store credentials.
        return RxHttp.get(Urls.GET_GOODS_DETAIL)
                .add("goods_id", goods_id)
                .asBaseResponse(GoodsBean.class);
    }

    public static Observable<AddressData> getdefaultAddress(){
        // Sends store id and token only and types the result as one AddressData.
        return RxHttp.get(Urls.GET_DEFAULT_ADDRESS)
                .add("store_id",getStoreId())
                .add("store_token",getStoreToken())
                .asBaseResponse(AddressData.class);
    }

    public static Observable<List<AddressData>> getAddressList(){
        return RxHttp.get(Urls.GET_ADDRESS_LIST)
                .add("store_id",getStoreId())
                .add("store_token",getStoreToken())
                .asBaseResponseList(AddressData.class);
    }

    public static Observable<BaseBean> getAddAddress(AddressData addressData){
        // getAddress_mobile() is sent under the name mobile, and no address_id is sent, since the
        // address is new.
        return RxHttp.get(Urls.GET_ADD_ADDRESS)
                .add("store_id",getStoreId())
                .add("store_token",getStoreToken())
                .add("address_name",addressData.getAddress_name())
                .add("mobile",addressData.getAddress_mobile())
                .add("address_location",addressData.getAddress_location())
                .add("address_detail",addressData.getAddress_detail())
                .add("address_lat",addressData.getAddress_lat())
                .add("address_lng",addressData.getAddress_lng())
                .add("is_default",addressData.getIs_default())
                .asNullResponse();
    }

    public static Observable<BaseBean> getEditAddress(AddressData addressData){
        // Sends the same fields as getAddAddress plus address_id, which picks the address to
        // change.
        return RxHttp.get(Urls.GET_EDIT_ADDRESS)
                .add("store_id",getStoreId())
                .add("store_token",getStoreToken())
                .add("address_id",addressData.getAddress_id())
                .add("address_name",addressData.getAddress_name())
                .add("mobile",addressData.getAddress_mobile())
                .add("address_location",addressData.getAddress_location())
                .add("address_detail",addressData.getAddress_detail())
                .add("address_lat",addressData.getAddress_lat())
                .add("address_lng",addressData.getAddress_lng())
                .add("is_default",addressData.getIs_default())
                .asNullResponse();
    }

    public static Observable<BaseBean> getDeleteAddress(String addressid){
        // Sends the address id with the store credentials.
        return RxHttp.get(Urls.GET_DELETE_ADDRESS)
                .add("store_id",getStoreId())
                .add("store_token",getStoreToken())
                .add("address_id",addressid)
                .asNullResponse();
    }

    public static Observable<ImageSearchBean> getImageSearch(String pageid,String search){
        // Needs no store credentials, and only keywords and page are sent.
        return RxHttp.get(Urls.GET_SEARCH_IMAGE)
                .add("keywords",search)
                .add("page",pageid)
                .asBaseResponse(ImageSearchBean.class);
    }

    public static Observable<BaseBean> printOrder(String orderId) {
        return RxHttp.get(Urls.STORE_STATUS)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .add("order_id", orderId)
                .asNullResponse();
    }

    public static Observable<BaseBean>  refundOrder(String orderId,int cancelType) {
        // The int cancelType is added as the type parameter next to the order id.
        return RxHttp.get(Urls.ORDER_REFUND)
                .add("store_id", getStoreId())
                .add("store_token", getStoreToken())
                .add("order_id", orderId)
                .add("type", cancelType)
                .asNullResponse();
    }

}
