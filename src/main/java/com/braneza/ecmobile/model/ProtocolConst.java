/*
 * Holds app-wide constants: numeric ids paired as DEV and PRODUCT variants, a cache directory on
 * external storage, and the page names of server endpoints. Every field is public, static and not
 * final, so any code can read it and any code can also reassign it at run time.
 */
package com.braneza.ecmobile.model;

import android.os.Environment;

public class ProtocolConst {

    /**
     * Each id comes as a DEV and a PRODUCT value. For this pair and for PROMOTION the two differ
     * (100 vs 116, 101 vs 117), so whichever of the two a caller picks changes the id sent.
     */
    public static int SHENGHUOBAIKE_DEV = 100;
    public static int SHENGHUOBAIKE_PRODUCT = 116;

    public static int PROMOTION_DEV = 101;
    public static int PROMOTION_PRODUCT = 117;

    /**
     * From here down to NEWCONCEPT, each DEV and PRODUCT pair holds the same number (21, 32, 68,
     * 132, 115), so either choice gives the same id.
     */
    public static int BAIKE_01_PRODUCT = 21;
    public static int BAIKE_01_DEV = 21;

    public static int BAIKE_02_PRODUCT = 32;
    public static int BAIKE_02_DEV = 32;

    public static int NEWER_DEV = 68;
    public static int NEWER_PRODUCT = 68;

    public static int ABOUT_DEV = 132;
    public static int ABOUT_PRODUCT = 132;

    public static int NEWCONCEPT_DEV = 115;
    public static int NEWCONCEPT_PRODUCT = 115;

    /**
     * Computed once, when the class is first loaded: the external storage root's path with
     * /ECMobile/cache appended. Being a plain string, it does not follow any later change to the
     * storage root.
     */
    public static String FILEPATH = Environment.getExternalStorageDirectory() + "/ECMobile/cache";

    /**
     * Endpoint page names. Most end in .html and are joined elsewhere to form a request; the value
     * is only a page name, not a full address.
     */
    public static String AUTOUPDATE = "config-autoupdate.html";
    public static String USER_DEFRECEIVER = "fastorder-app-index.html";
    public static String FASTORDER_SUBMIT = "fastorder-app-create.html";
    public static String HOMEDATA = "index.html";
    public static String CATEGORYGOODS = "homecategory.html";
    public static String SEARCH = "gallery.html";
    public static String SHOPHELP = "shopHelp.html";
    public static String SHOPPAGE = "page.html";
	public static String GOODSDETAIL = "product.html";
    public static String GOODSDESC = "product-desc.html";
	public static String SIGNIN = "passport-verify.html";
    public static String SIGNUPFIELDS = "passport-signupFields";
	public static String SIGNUP = "passport-create.html";
	public static String SEARCHKEYWORDS = "searchKeywords.html";
	public static String CARTLIST = "cart-index.html";
	public static String USERINFO = "member.html";
    public static String USERSETTING = "member-setting.html";
    public static String USERSETTING_UPDATE = "member-saveMember.html";
    public static String USERCARD = "member-balance.html";
	public static String COLLECT_LIST = "member-favorite.html";
	public static String COLLECT_DELETE = "member-ajaxFav.html";
	public static String CARTCREATE = "cart-addGoodsToCart.html";
	public static String CARTDELETE = "cart-removeCart.html";
	public static String CARTUPDATA = "cart-updateCart.html";
	public static String ADDRESS_LIST = "member-receiver.html";
	public static String ADDRESS_ADD = "member-insertRec.html";
	public static String REGION = "region.html";
	public static String CHECKORDER = "cart-checkout.html";
	public static String ADDRESS_INFO = "member-modifyReceiver.html";
	public static String ADDRESS_DEFAULT = "member-setDefault.html";
	public static String ADDRESS_DELETE = "member-delRec.html";
	public static String ADDRESS_UPDATE = "member-saveRec.html";
	/**
	 * Same value as COLLECT_DELETE, so the page name alone does not tell a favourite being added
	 * from one being removed.
	 */
	public static String COLLECTION_CREATE = "member-ajaxFav.html";
	public static String FLOW_DOWN = "order-create.html";
	public static String ORDER_LIST = "member-orders.html";
    public static String VALIDATE_INTEGRAL = "cart-verypoint.html";
    public static String VALIDATE_BONUS = "cart-coupon.html";
    public static String ORDER_RECHARGE = "paycenter-recharge.html";
    public static String ORDER_PAY = "paycenter-order.html";
    public static String ORDER_CANCLE = "member-orders_cancel.html";
    public static String AFFIRMRECEIVED = "member-orders_confirmrec.html";
    public static String EXPRESS = "fastquery-express_query.html";
    public static String ARTICLE = "article.html";
    public static String ARTLIST = "artlist.html";
    public static String COMMENTS = "comments.html";
    public static String CONFIG = "config.html";
    public static String CATEGORY = "category.html";
    public static String BRAND = "brandlist.html";
    public static String PRICE_RANGE = "price_range.html";
}
