package com.obsanex.staticurl;

/**
 * Holds every server endpoint as a static string. Each derived URL is built once, when the class
 * is initialised, so assigning a new base later does not change URLs already built from it.
 */
public class StaticUrl {

    /**
     * Scheme and host of every base below, read once from the "merchant.server" system property
     * (for example "http://127.0.0.1:8080"). Without it the live hosts are used.
     */
    private static final String SERVER = System.getProperty("merchant.server");

 /**
  * Has no trailing slash, so every path joined to it starts with "/". For example, "/checkmono"
  * gives ".../seller/shopapi/checkmono".
  */
 public static String baseUrl=(SERVER != null ? SERVER : "https://www.merchant.example")+"/seller/shopapi";
    /**
     * Ends with "/", so a relative image path appended to it should not start with another one.
     */
    public static String IMAGE_URL=(SERVER != null ? SERVER : "https://simg.merchant.example")+"/";
    /**
     * Ends with "/", so the PHP file names joined to it carry no leading slash.
     */
    public static String SHOPPING_INITIAL_URL=(SERVER != null ? SERVER : "https://www.merchant.example")+"/And/shopping/AppAPI/";
    /**
     * Only the wishlist and cart product list requests use this base. Everything else in the
     * shopping group goes through SHOPPING_INITIAL_URL.
     */
    public static String SHOPPING_RESTAPI_URL=(SERVER != null ? SERVER : "https://www.merchant.example")+"/And/shopping/RESTAPI/";
    /**
     * This is the parent of the two API folders. It is used only for the static HTML pages below.
     */
    public static String SHOPPING_ROOT_URL=(SERVER != null ? SERVER : "https://www.merchant.example")+"/And/shopping/";


    //app version name
    public static String versionName="1.18";

    /**
     * Initialisers run in textual order, and a field cannot read a base declared below it by
     * simple name. Keep the bases above every URL that uses them.
     */
    public static String verifyMobile=baseUrl+"/checkmono";
    public static String verifydeliveryBoyMobile=baseUrl+"/checkdeliveryboynumber";
    public static String androidkey=baseUrl+"/androidkey";
    public static String verifymanagerMobile=baseUrl+"/checkmanagernumber";
    public static String getlatlong=baseUrl+"/getlatlong";
    public static String sendotp=baseUrl+"/sendotp";
    public static String orderlist=baseUrl+"/getorders";
    public static String cartlist=baseUrl+"/cartitem";
    public static String getUseraddress=baseUrl+"/getaddress";


    //----------------------------Shopping Module-----------------------------------------------------
    // Url For get wishlist
    public static String urlGetMyWishListItems= SHOPPING_RESTAPI_URL+"wishListProducts.php";
    // Url For Add wishlist items
    public static String urlAddMyWishListItems= SHOPPING_INITIAL_URL+"AddWishListDetails.php";
    // Url For Delete wishlist items
    public static String urlDeleteMyWishListItems= SHOPPING_INITIAL_URL+"deleteWishListItems.php";
    //Url to get wishlist item ids
    public static String urlGetWishListItem=SHOPPING_INITIAL_URL+"fetchWishlistID.php";
    //Url to add cart items to wishlist
    public static String urlAddCartItemToWishlist=SHOPPING_INITIAL_URL+"addCarttoWishlist.php";
    // shopping user data and address
    public static String urlGetuserdata=SHOPPING_INITIAL_URL+"PkfetchUserDataWithAddress.php";

    //Similar Result url
    public static String urlSimilarResult=SHOPPING_INITIAL_URL+"similarProductResult.php";

    //   Url for fetch review result
    public static String urlReviewResult=SHOPPING_INITIAL_URL+"rating_review.php";
    //Url get allreview result
    public static String urlReviewAll=SHOPPING_INITIAL_URL+"picodel_review.php";
    //get dependent brand data
    public static String urlGetDependentBrand=SHOPPING_INITIAL_URL+"getDependentBrandData.php";
    //get dependent size data
    public static String urlGetDependentSize=SHOPPING_INITIAL_URL+"getDependentSizeData.php";
//    Url For fetch new product result
    public static String urlNewGetProducts=SHOPPING_INITIAL_URL+"searchProducts11.php";
    //    Url For fetch all filter data
    public static String urlGetAllFilterData=SHOPPING_INITIAL_URL+"get_all_filter.php";
    //url For Get sub categories
    public static String urlGetSubCategories=SHOPPING_INITIAL_URL+"new_getSubCategories.php";

    /**
     * Category list. The sub-category list uses its own file above.
     */
    public static String urlGetCategories=SHOPPING_INITIAL_URL+"getCategories.php";
//    Url For CheckCouponCodeResult
    public static String urlCheckCouponCode=SHOPPING_INITIAL_URL+"checkCouponCode.php";

    //    Url For fetch Review And Comment
    public static String urlGetProductReviewResult=SHOPPING_INITIAL_URL+"get_Product_Review.php";
    //    Url For Fetch Single product information result
    public static String urlGetSingleProductInformation=SHOPPING_INITIAL_URL+"single_product_information.php";
    //    Url For Fetch cart count
    public static String urlGetCartCount=SHOPPING_INITIAL_URL+"PkGetCartCount.php";
//    Url For Check Quantity Product Wise
    public static String urlCheckQtyProductWise=SHOPPING_INITIAL_URL+"PkcheckQtyProductWise.php";
//    Url For Remove Cart Items
    public static String urlDeleteCartResult=SHOPPING_INITIAL_URL+"PkdeleteCartItems.php";
    // Url For Add and update cart item
    public static String urlAdd_UpdateCartDetails=SHOPPING_INITIAL_URL+"PkNewAddUpdateCartDetails.php";
    /**
     * Combo items are updated through a separate file from the plain add/update cart call.
     */
    public static String urlComboCartResult=SHOPPING_INITIAL_URL+"updateComboCartDetails.php";
    //Url to get cart item ids
    public static String urlGetCartItem=SHOPPING_INITIAL_URL+"fetchCartID.php";
    // Url for get cart items
    public static String urlGetMyCartItems= SHOPPING_RESTAPI_URL+"PkcartProducts.php";
    //Url for get out of stock items
    public static String urlGetMyCartOutOfStockItems=SHOPPING_INITIAL_URL+"PkGetMyCartOutOfStockItems.php";
    //Url for stop order
    public static String urlStopOrder=SHOPPING_INITIAL_URL+"stopOrder.php";

    /**
     * These static pages sit under the shopping root rather than under AppAPI or RESTAPI.
     */
    public static String about_us=SHOPPING_ROOT_URL+"aboutUs.html";
    public static String terms = SHOPPING_ROOT_URL + "termsConditions.html";
    public static String cash_back = SHOPPING_ROOT_URL + "cashback.html";
    public static String help = SHOPPING_ROOT_URL + "help.html";
    public static String blank_page = SHOPPING_ROOT_URL + "blank_page.html";
    //---------------------------------------------------------------------------------------------
    //my order
    public static String urlMyOrderForUser= SHOPPING_INITIAL_URL+"PkuserMyOrdersHome.php";

    public static String urlOrderRemark=SHOPPING_INITIAL_URL+"PkuserOrderRemark.php";
    //Url for fetch cancel reason data
    public static String urlCancelOrderSpinnerData=SHOPPING_INITIAL_URL+"cancelOrderSpinner.php";
    //Url for cancel order
    public static String urlCancelOrder=SHOPPING_INITIAL_URL+"PkuserCancelOrder.php";
    // url for order details
    public static String urlOrderDetails=SHOPPING_INITIAL_URL+"PkDeliveryType_v1.7.php";

    // Url for getnotifatication Table Data
    public static String urlGetNotification=SHOPPING_INITIAL_URL+"PkgetNotifications.php";
    // Url for deactivenotification
    public static String urlDeactiveNotification=SHOPPING_INITIAL_URL+"deactiveNotification.php";
    //get product details
    public static String urlProductDetails=SHOPPING_INITIAL_URL+"PkuserMyOrderDetails.php";

    //Url for only last order details
    public static String urlmyLastOrder=SHOPPING_INITIAL_URL+"userMyLastOrder.php";
    //Url for repeatOrder of user
    public static String urlUserRepeatOrder=SHOPPING_INITIAL_URL+"userRepeatOrder.php";
    //Url for fetch user cashback category data
    public static String urlUserCashBackCategory=SHOPPING_INITIAL_URL+"getRedeemCategory.php";



//new CheckoutProcess
    //url for get price details
    public static String urlGetPriceDetails=SHOPPING_INITIAL_URL+"PknewAddToCartCalculation_v1.7.php";
    /**
     * Places the order in the checkout flow. The "_v1.7" in these file names is fixed path text
     * and does not follow versionName.
     */
    public static String urlCashOnDelivery=SHOPPING_INITIAL_URL+"test_Pknew_place_order_v1.7.php";
    //Url for remove same problematic object from cart
    public static String urlProblematicDeleteCondition=SHOPPING_INITIAL_URL+"problematicDeleteCartItems.php";
    //Send order confirmation Notification
    public static String urlOrderConfirmationNotification=SHOPPING_INITIAL_URL+"PkorderConfirmationNotification.php";
    //url for fetch offer and coupon details items
    public static String urlCouponsDetails=SHOPPING_INITIAL_URL+"couponDetails.php";
    //Url for fetch new schedule datelist bydm
    public static String urlNewScheduleDates=SHOPPING_INITIAL_URL+"PknewScheduleDatesSlots_v1.7.php";

    //verify coupon code
    public static String urlsendcouponCode=SHOPPING_INITIAL_URL+"sendcouponCode.php";

    /**
     * Schedule dates in the coupon flow come from a different file than urlNewScheduleDates.
     */
    public static String urlgetNewScheduledDatesForCoupon=SHOPPING_INITIAL_URL+"getNewScheduledDatesForCoupon.php";
    //verify TRN
    public static String urlverifyTRN=SHOPPING_INITIAL_URL+"verifyTRN.php";
    /**
     * From here on, paths are spelled exactly as the server expects, including "histroy", so do
     * not respell them.
     */
    public static String placerecharge=baseUrl+"/placerecharge";
    public static String getrechargehistroy=baseUrl+"/getrechargehistroy";
    public static String getrecharge=baseUrl+"/getrecharge";
    public static String getslider=baseUrl+"/getslider";
    public static String getrechargeplan=baseUrl+"/getrechargeplan";
    public static String stafflist=baseUrl+"/getstafflist";
    public static String invoicedetails=baseUrl+"/invoicedetails";
    public static String termscond=baseUrl+"/terms";
    public static String helpmerchant=baseUrl+"/helpmerchant";
    public static String brandlist=baseUrl+"/getbrandlist";
    public static String setpartnerkit=baseUrl+"/partnerkit";
    public static String getUserName=baseUrl+"/getuser";
    public static String sendcancelmail=baseUrl+"/sendcancelmail";
    public static String signupSugestedBy=baseUrl+"/signupsugestedby";
    public static String checksugestedrefer=baseUrl+"/checksugestedrefer";
    public static String partnerkitlist=baseUrl+"/partnerkitlist";
    public static String getpicodelpoints=baseUrl+"/picodelpoints";
    public static String insertviewbyshop=baseUrl+"/insertviewbyshop";
    /**
     * This shopkeeper schedule call sits among the merchant endpoints but is built on the shopping
     * AppAPI base, not baseUrl.
     */
    public static String newScheduleforShopkeeper=SHOPPING_INITIAL_URL+"newScheduleforShopkeeper.php";
    //test api action testorder
    public static String actionTestOrder=baseUrl+"/testorder";

    /**
     * Shop registration and profile endpoints, all on the merchant base.
     */
    public static String actionIsregister=baseUrl+"/isregister";
    public static String shopregistration=baseUrl+"/createshop";
    public static String shopadminref=baseUrl+"/shopadminref";
    public static String shop_address_update=baseUrl+"/addressupdate";
    public static String shop_profile_address_update=baseUrl+"/profileupdate";
    public static String acceptorder=baseUrl+"/acceptorder";
    public static String cancelcartitem=baseUrl+"/cancelcartitem";
    public static String removecartitem=baseUrl+"/removecartitem";
    public static String chkorderstatus=baseUrl+"/chkorderstatus";
    public static String orderstatus=baseUrl+"/orderstatus";
    public static String cancelorder=baseUrl+"/cancelorder";
    public static String checkintrestedbut=baseUrl+"/checkintrestedbut";
    /**
     * The query string here is literal text. Any further parameter has to be appended with "&",
     * not "?".
     */
    public static String deliverdorder=baseUrl+"/deliverorder?order_id=order_id";
    public static String adddeliveryboy=baseUrl+"/adddeliveryboy";
    public static String addShopmanager=baseUrl+"/shopmanager";
    public static String getDeliveryboys=baseUrl+"/getdeliveryboy";
    public static String getmanagers=baseUrl+"/getmanagers";
    public static String checkmanager=baseUrl+"/checkmanager";
    public static String assignorder=baseUrl+"/assignorder";
    public static String getPaymentMode=baseUrl+"/paymentmode";
    public static String setdeliverstatus=baseUrl+"/deliverstatus";
    public static String getDeliveryboy=baseUrl+"/deliveryboy";
    public static String histroycount=baseUrl+"/histroycount";
    public static String deliveryreports=baseUrl+"/deliveryreports";
    public static String rejectionreports=baseUrl+"/rejectionreports";
    public static String checkstatus=baseUrl+"/checkstatus";
    public static String freelancerArea=baseUrl+"/freelancerarea";
    public static String updatetoken=baseUrl+"/updatetoken";
    /**
     * Managers send their token to a separate path from updatetoken.
     */
    public static String updateManagertoken=baseUrl+"/updatetokenm";
}
