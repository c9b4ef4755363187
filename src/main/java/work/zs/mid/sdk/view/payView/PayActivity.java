/*
 * Runs a recharge screen for one order. onCreate reads the serialized OrderReq from the launching
 * intent, fills the amount, goods and game views, assigns a fresh order ID and device ID, and
 * loads the selectable pay types from the server into a list. The pay button posts the order to
 * the recharge endpoint and opens the returned H5 pay page. When that page reports back through
 * onActivityResult, request code 200 starts a delayed order-status query that reports a confirmed
 * purchase. payType, payName and selectedType are shared by the list clicks, the two channel tabs
 * and the recharge request, so whichever set them last decides what is sent.
 */
package work.zs.mid.sdk.view.payView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.reyun.sdk.ReYunGame;
import com.reyun.tracking.sdk.Tracking;
import com.zs.channel.ZSSDKClient;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import work.zs.mid.sdk.ZSSDK;
import work.zs.mid.sdk.bean.payBean.BaseConfig;
import work.zs.mid.sdk.bean.payBean.OrderReq;
import work.zs.mid.sdk.bean.payBean.OrderResp;
import work.zs.mid.sdk.bean.payBean.PayTypeInfo;
import work.zs.mid.sdk.bean.payBean.RequestMsg;
import work.zs.mid.sdk.callback.OkHttpRequestListener;
import work.zs.mid.sdk.util.OkHttpUtils;
import work.zs.mid.sdk.util.ResourceUtils;
import work.zs.mid.sdk.util.ZSLog;
import work.zs.mid.sdk.util.ZSUtil;
import work.zs.mid.sdk.view.ZSWebView;
import work.zs.sdk.base.ZSSDKAPP;

public class PayActivity extends Activity implements View.OnClickListener {

    private ImageView backButton, closeButton;
    private Button payButton;
    private OrderReq orderReq;
    private Context context;
    private ListView payTypeListView;
    private ProgressBar progressBar;
    private PayBaseAdapter payTypeAdapter;
    /**
     * Label passed to the payment report in checkPayResult. It becomes "wechatpay" or "alipay"
     * once a pay type is chosen, and stays "FREE" if none is.
     */
    private String payName = "FREE";
    private static final String TAG = PayActivity.class.getSimpleName();
    private EditText moneyText;
    private TextView alipayTab, wxPayTab, gameText, goodsNameText;
    private SharedPreferences preferences;
    /**
     * Pay-type code sent with the order. It is set from the first loaded entry, from a list click,
     * or from the tabs, where wxpay sets "11" and alipay sets "10".
     */
    private String payType;
    private String selectedChannel = "ali";
    /**
     * The same list instance the adapter reads. Entries are added to it only inside runOnUiThread,
     * and the adapter is notified afterwards.
     */
    private List<PayTypeInfo> payTypes = new ArrayList<>();
    /**
     * Entry count from the last pay-type response; the row-click loop walks this many entries.
     */
    private int payTypeCount;
    private int selectedType;
    /**
     * Time of the last pay tap, whether accepted or refused, for the 500 ms guard in onClick.
     */
    private long lastClickTime;
    private String secretKey = "123456";
    private String signKey = "123456";
    private String appSecret = "123456";
    private WeakReference<Activity> activityRef;

    ZSWebView webView = new ZSWebView();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this,"activity_pay"));
        context = this;
        Bundle bundle = getIntent().getExtras();
        // Requires intent extras with a Serializable OrderReq under "orderReq"; without them this
        // line or the next throws.
        orderReq = (OrderReq) bundle.getSerializable("orderReq");
        preferences = getSharedPreferences("info",MODE_PRIVATE);
        // The account comes from the "info" preferences, and an absent username becomes an empty
        // string.
        orderReq.setAccount(preferences.getString("username",""));
        // initViews must run first, because loadPayTypes uses the payTypeListView and progressBar
        // it looks up.
        initViews();
        loadPayTypes();
    }

    /**
     * Asks the server for this app's pay types with osType "2" and binds the list. The adapter
     * wraps payTypes itself, so rows added later by the response appear after
     * notifyDataSetChanged.
     */
    private void loadPayTypes() {
        try {
            //向服务端发起支付类型请求
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appId",orderReq.getAppId());
            jsonObject.put("osType","2");

            String jsonStr = jsonObject.toString();
            String urlString = BaseConfig.getPayReqBaseUrl("/get/payType");
            OkHttpUtils.okHttpRequest(this, urlString, jsonStr, new OkHttpRequestListener() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String result = response.body().string();
                        ZSLog.error(TAG,"   onResponse: "+result );
                        //解析数据并封装进list
                        JSONObject object = new JSONObject(result);
                        // payTypeInfos is read as a string and parsed again, so it must hold a
                        // JSON array. A missing key or bad JSON lands in the catch below and
                        // leaves the list empty.
                        JSONArray array = new JSONArray(object.getString("payTypeInfos"));
                        payTypeCount = array.length();
                        // Entries are built into a local list and added to payTypes only inside
                        // the runOnUiThread block.
                        final List<PayTypeInfo> loaded = new ArrayList<>();
                        if (payTypeCount != 0) {
                            for (int i = 0;i<payTypeCount;i++) {
                                PayTypeInfo info = new PayTypeInfo();
                                info.setPayType(array.getJSONObject(i).getString("payType"));
                                info.setType(array.getJSONObject(i).getInt("type"));
                                info.setTypeName(array.getJSONObject(i).getString("typeName"));
                                // The first entry starts selected. Example: a first entry with
                                // payType "1" and type 3 gives selectedType 3, payType "1" and
                                // payName "wechatpay"; any other payType gives "alipay".
                                if (i==0) {
                                    info.setSelected(true);
                                    selectedType=info.getType();
                                    payType=info.getPayType();
                                    payName=info.getPayType().equals("1")?"wechatpay":"alipay";
                                }
                                loaded.add(info);
                            }
                        }
                        onPayTypesLoaded();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                payTypes.addAll(loaded);
                                ZSLog.error(TAG,payTypes.toString()  );
                                progressBar.setVisibility(View.GONE);
                                payTypeAdapter.notifyDataSetChanged();
                            }
                        })
                        ;
                    } catch (Exception e) {
                        // Parse errors are only logged, and the progress bar stays visible.
                        ZSLog.error(TAG,e.toString() );             }
                }

                // A failed request does nothing here, so the progress bar stays up and the list
                // stays empty.
                @Override
                public void onFailure(Call call) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        // The adapter shares payTypes by reference with the response callback above.
        payTypeAdapter = new PayBaseAdapter(this,payTypes);
        payTypeListView.setAdapter(payTypeAdapter);
        payTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ZSLog.error(TAG,"     position  "+position );
                // Marks only the tapped row as selected and copies its type and code into the
                // shared fields; payName follows the same "1" rule used for the first entry.
                for (int i = 0;i<payTypeCount;i++){
                    PayTypeInfo info = payTypes.get(i);
                    info.setSelected(i==position);
                }
                selectedType = payTypes.get(position).getType();
                payType = payTypes.get(position).getPayType();
                payName = payType.equals("1")?"wechatpay":"alipay";
                payTypeAdapter.notifyDataSetChanged();
            }
        });
    }
    private void initViews() {
        //获取界面组件
        backButton = findViewById(ResourceUtils.getId(this,"back"));
        payTypeListView = findViewById(ResourceUtils.getId(this,"lv_pay"));
        progressBar = findViewById(ResourceUtils.getId(this,"progressBar"));
        //添加相应监听
        backButton.setOnClickListener(this);
        closeButton = findViewById(ResourceUtils.getId(this,"cloes"));
        closeButton.setOnClickListener(this);
        payButton = findViewById(ResourceUtils.getId(this,"pay"));
        payButton.setOnClickListener(this);
        wxPayTab = findViewById(ResourceUtils.getId(this,"wxpay"));
        wxPayTab.setOnClickListener(this);
        alipayTab = findViewById(ResourceUtils.getId(this,"alipay"));
        alipayTab.setOnClickListener(this);
        //设置文本组件


        moneyText = findViewById(ResourceUtils.getId(this,"money"));
        DecimalFormat df = new DecimalFormat("#.##");
        // The amount is shown in yuan from hundredths: 1990 shows as "19.9元" and 2000 as "20元",
        // because "#.##" drops trailing zeros. intValue drops any fraction of payAmt first.
        moneyText.setText(df.format((double)orderReq.getPayAmt().intValue()/100)+"元");
        goodsNameText = findViewById(ResourceUtils.getId(this,"tv_goodsName"));
        goodsNameText.setText(orderReq.getGoodsName());
        gameText = findViewById(ResourceUtils.getId(this,"tv_game"));
        gameText.setText(orderReq.getGame());
        //设置订单号&设备id
        String orderId = ZSUtil.OrderNumber(ZSSDKAPP.appId);

        // The order ID is made here, once per screen; startRecharge sends it and checkPayResult
        // queries the same ID.
        orderReq.setOrderId(orderId);
        orderReq.setEquId(ZSUtil.getAndroidID(this));
    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis;
        // View IDs come from ResourceUtils lookups by name at run time, so they are compared in an
        // if chain, because a switch needs constant labels.
        if(v.getId() == ResourceUtils.getId(this,"back") ||
                v.getId() == ResourceUtils.getId(this,"cloes")) {
            // Event type 1 reports that the screen was closed, with text taken from the
            // pay_event_report string.
            reportEvent(1,"");
            this.finish();
        }else if (v.getId() == ResourceUtils.getId(this,"pay")) {
            currentTimeMillis = System.currentTimeMillis();

            // A tap within 500 ms of the previous tap is refused and still moves lastClickTime, so
            // steady fast tapping keeps being refused. Example: for taps at 0, 300 and 700 ms, the
            // first starts a recharge, the second comes 300 ms after it, and the third comes 400
            // ms after the second, so the last two are both refused.
            if (currentTimeMillis - lastClickTime < 500) {
                Toast.makeText(this, ResourceUtils.getStringId(this,"notice_double_click"), Toast.LENGTH_SHORT)
                        .show();
                lastClickTime = currentTimeMillis;
                return;
            }
            lastClickTime = currentTimeMillis;
            startRecharge();
        }else if (v.getId() == ResourceUtils.getId(this,"wxpay")){
            // The tabs set payType and payName but leave selectedType and the list's selected row
            // unchanged.
            payType = "11";
            payName = "wechatpay";
            selectedChannel = "wx";
            updateChannelTabs(selectedChannel);
            ZSLog.error( TAG, "pay >>" + selectedChannel);
        }else if (v.getId() == ResourceUtils.getId(this,"alipay")){
            payType = "10";
            payName = "alipay";
            selectedChannel = "ali";
            updateChannelTabs(selectedChannel);
            Log.i(TAG, "pay >>" + selectedChannel);
        }
    }

    /**
     * Posts an event to /event/report with app, channel and account. Type 1 uses the
     * pay_event_report string and ignores msg; other types send msg. A JSONException keeps the
     * fields put so far, since the object is created first. The reply is only logged.
     */
    private void reportEvent(int type,String msg) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("appId",ZSSDKAPP.appId);
            jsonObject.put("channelId",ZSSDKAPP.thirdChannelID);
            jsonObject.put("account", ZSSDKAPP.account);
            jsonObject.put("type",type);
            if (type == 1) {
                jsonObject.put("msg",getString(ResourceUtils.getStringId(this,"pay_event_report")));
            }else {
                jsonObject.put("msg", msg);
            }
        } catch (JSONException e) {
        }
        Log.d(TAG, "  eventReprot: "+jsonObject.toString());
        String urlString = BaseConfig.getPayReqBaseUrl("/event/report");
        OkHttpUtils.okHttpRequest(this, urlString, jsonObject.toString(), new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, Response response) {
                Log.d(TAG, response.toString());
            }

            @Override
            public void onFailure(Call call) {

            }
        });
    }

    private void updateChannelTabs(String selectedChannel) {
        // "wx" highlights the WeChat tab, blue with white text; any other value highlights the
        // Alipay tab instead.
        if (selectedChannel.equals("wx")) {
            wxPayTab.setBackgroundColor(getResources().getColor(ResourceUtils.getColorId(this,"blue")));
            wxPayTab.setTextColor(getResources().getColor(ResourceUtils.getColorId(this,"white")));
            alipayTab.setBackgroundColor(getResources().getColor(ResourceUtils.getColorId(this,"white")));
            alipayTab.setTextColor(getResources().getColor(ResourceUtils.getColorId(this,"gree")));
        } else {
            alipayTab.setBackgroundColor(getResources().getColor(ResourceUtils.getColorId(this,"blue")));
            alipayTab.setTextColor(getResources().getColor(ResourceUtils.getColorId(this,"white")));
            wxPayTab.setBackgroundColor(getResources().getColor(ResourceUtils.getColorId(this,"white")));
            wxPayTab.setTextColor(getResources().getColor(ResourceUtils.getColorId(this,"blue")));
        }
    }

    /**
     * 读取URL中的参数，直接解析失败时先解码再解析
     */
    private String getQueryParameter2(String url, String name) {

        String value = null;
        try {
            value = Uri.parse(url).getQueryParameter(name);
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(value)) {
            try {
                value = Uri.parse(URLDecoder.decode(url)).getQueryParameter(name);
            } catch (Exception e) {
            }
        }
        return value;

    }


    /**
     * 处理支付结果
     */
    private final Handler clickHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {

                   switch (msg.what) {
                       case 1: {
                           PayEntity payEntity = new PayEntity((Map<String, String>) msg.obj);
                           payEntity.getResult();
                           String resultStatus = payEntity.getResultStatus();

           // 判断resultStatus 为“9000”则代表支付成功

                           if (TextUtils.equals(resultStatus, "9000")) {
                               Toast.makeText( PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                               PayActivity.this.finish();
                           } else {
                               Toast.makeText( PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                          }
                       }
                       break;

                       case 100: {
                           OrderResp orderResp = (OrderResp) msg.obj;
                           if ("2".equals(payType)) {
                               RequestMsg msg1 = new RequestMsg();
                               ZSLog.error(TAG, "onPostExecute: " + orderResp.getTokenId()  +"");
                               msg1.setTokenId(orderResp.getTokenId());
                               msg1.setSchemeUri(orderResp.getPayInfo());
                               msg1.setTradeType("pay.weixin.wappay");
                           } else if ("4".equals(payType)) {
                               RequestMsg msg1 = new RequestMsg();
                               ZSLog.error(TAG, "onPostExecute: " + orderResp.getTokenId()  +"");
                               msg1.setTokenId(orderResp.getTokenId());
                               msg1.setSchemeUri(orderResp.getPayInfo());
                               msg1.setTradeType("pay.alipay.sdk.wappay");
                           } else if ("3".equals(payType)) {
                               RequestMsg msg1 = new RequestMsg();
                               ZSLog.error(TAG, "onPostExecute: " + orderResp.getTokenId() + "");
                               msg1.setTokenId(orderResp.getTokenId());
                               msg1.setSchemeUri(orderResp.getPayInfo());
                               msg1.setTradeType("pay.tenpay.wappay");
                           } else if (payType.equals("11")) {

                           }

                       }
                       break;
                   }
               }

    };

    private void startRecharge() {

        // The button is made clickable again in onActivityResult, or when the recharge fails.
        payButton.setClickable(false);
        activityRef = new WeakReference<>(this);
        // The current payType is sent with the order, and payType "1" also sets the remark to "1".
        orderReq.setPayType(payType);
        if ("1".equals(payType)) {
            orderReq.setRemark("1");
        }
        // If building the JSON fails, orderStr is empty and an empty body is still posted.
        String orderStr = getPayOrderReq(orderReq, context);
        ZSLog.error(TAG,"getPay: "+orderStr);
        // A new OkHttpClient is made for each call. enqueue runs the request off the UI thread and
        // OkHttp calls back on its own threads, so every view change goes through runOnUiThread.
        OkHttpClient client = new OkHttpClient(); 
        RequestBody requestBody = RequestBody.create(BaseConfig.JSON_UTF, orderStr);
        Request request = new Request.Builder()
                .url("https://finance.example/finance/finance/recharge")
                .post(requestBody)
                .build();
        ZSLog.error(TAG,"request >>"+request.toString() );
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        payButton.setClickable(true);
                        Toast.makeText(PayActivity.this, getString(ResourceUtils.getStringId(PayActivity.this,"get_h5pay_failed")),
                                Toast.LENGTH_SHORT).show();
                    }
                });
                ZSLog.error(TAG,"Error  ："+ e );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response != null) {
                    String result = response.body().string();
                    ZSLog.error(TAG,"    SDKRequestResponse    "+ result);
                    try {
                        JSONObject object = new JSONObject(result);
                        // Any non-zero "result" counts as failure. A missing key throws and ends
                        // up in the catch below, which answers as a failed request.
                        if (object.getInt("result") != 0 ) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    payButton.setClickable(true);
                                    Toast.makeText(PayActivity.this, "充值失败，请联系官方QQ:100000000", Toast.LENGTH_LONG).show();
                                }
                            });
                            return;
                        }
                        ZSLog.error(TAG,"    ZSSDKAPP.isReducePay    "+ ZSSDKAPP.isReducePay);
                        //热云Tracking上报
                        Tracking.setOrder(orderReq.getOrderId(), "CNY", orderReq.getPayAmt().intValue() / 100f);
                        String payurl = object.getString("url");
                        ZSLog.error(TAG,"type >>" +selectedType);
                        // A non-empty url opens the H5 pay page, and payOrderId falls back to an
                        // empty string when it is absent. The amount passed there is whole yuan,
                        // so 1990 becomes 19. The pay button stays disabled until
                        // onActivityResult.
                        if (!TextUtils.isEmpty(payurl)) {
                            //打开H5支付页面
                            ZSUtil.openPayPage(PayActivity.this, payurl,getString(ResourceUtils.getStringId(PayActivity.this,"charge_title")),object.optString("payOrderId"),null,payType,orderReq.getPayAmt().intValue() / 100);
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    payButton.setClickable(true);
                                    Toast.makeText(PayActivity.this, "支付链接错误，请联系官方QQ:100000000",Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Routing errors through onFailure re-enables the button and shows the
                        // failure toast.
                        onFailure(call, new IOException(e));
                    }
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "requestCode =" + requestCode );
        // Always re-enables the pay button. Result code 300 finishes the screen. Request code 200
        // starts the status check on a new thread, because checkPayResult sleeps 5 s first.
        payButton.setClickable(true);
        if (resultCode==300) {
            PayActivity.this.finish();
        }
        if (requestCode==200) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    checkPayResult();
                }
            }).start();
        }
        // With no data the method returns here, which skips the not-installed report, the final
        // finish and super.onActivityResult.
        if (data == null) {
            return;
        }
        // Result code 100 means the pay app is missing. PAY_TYPE picks the Alipay or WeChat
        // not-installed text, defaulting to Alipay, and it is reported as event type 2 while the
        // screen stays open. Any other code that comes with data closes the screen.
        if (resultCode == 100) {
            //提示未安装对应的支付应用
            int pay_type = data.getIntExtra(BaseConfig.PAY_TYPE,BaseConfig.ALIPAY_TYPE);
            reportEvent(2,getString(ResourceUtils.getStringId(this,pay_type==BaseConfig.ALIPAY_TYPE?"ck_tip_alipay_not_install":"ck_tip_wechat_not_install")));
            ZSLog.error(TAG,"   pay_type:  "+ pay_type);
        }else {
            PayActivity.this.finish();
        }
          super.onActivityResult(requestCode, resultCode, data);
    }

    private static String getPayOrderReq(OrderReq orderReq, Context context) {
        // Builds the recharge body from the global ZSSDKAPP device and account fields plus the
        // order. Any exception returns an empty string, because result is assigned only after
        // every put.
        String result = "";
        try {
            JSONObject reqJson = new JSONObject();
            reqJson.put("imei", ZSSDKAPP.imei);
            reqJson.put("account", ZSSDKAPP.account);
            reqJson.put("appId", ZSSDKAPP.appId);
            reqJson.put("channelId", ZSSDKAPP.thirdChannelID);
            reqJson.put("payType", orderReq.getPayType());
            reqJson.put("goodsId", orderReq.getGoodsId());
            reqJson.put("goodsName", orderReq.getGoodsName());
            reqJson.put("payAmt",orderReq.getPayAmt());
            reqJson.put("mac", ZSSDKAPP.mac);
            reqJson.put("orderId", orderReq.getOrderId());
            reqJson.put("isPhone", orderReq.getIsPhone());
            reqJson.put("notifyUrl",orderReq.getNotifyUrl() );
            reqJson.put("state", orderReq.getState());
            reqJson.put("remark", orderReq.getRemark());
            reqJson.put("osType", orderReq.getOsType());
            reqJson.put("reyun_report",orderReq.getReyun_report());
            reqJson.put("imei", ZSSDKAPP.imei);
            reqJson.put("mac", ZSSDKAPP.mac);
            result = reqJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询订单状态，充值成功后上报购买数据
     */
    private void checkPayResult() {
        try {
            // Waits 5 s on the calling thread before the status query. onActivityResult calls it
            // on a thread of its own.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            // An interrupt cuts the wait short, and the query still runs.
            e.printStackTrace();
        }
        ZSLog.error(TAG, "checkPayResult");

        // Makes one status query per call, with no retry. It posts appid and orderId, and only
        // state 2 counts as paid. A missing state or an unparsable body is caught and printed, and
        // a network failure is only logged.
        OkHttpClient client = new OkHttpClient();

        JSONObject result_data = new JSONObject();
        try {
            result_data.put("appid", ZSSDKAPP.appId);
            result_data.put("orderId", orderReq.getOrderId());
        } catch (JSONException jsonErr) {
            jsonErr.printStackTrace();
        }
        ZSLog.error(TAG, "result_data=" + result_data.toString());
        Request request = new Request.Builder()
                .url("https://finance.example/finance/finance/orderStatus")
                .post(RequestBody.create(BaseConfig.JSON_UTF, result_data.toString()))
                .build();
        ZSLog.error(TAG,"checkPayResult_request >>"+request.toString() );
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ZSLog.error(TAG,"Error  ："+ e );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response != null) {
                    String result = response.body().string();
                    try {
                        ZSLog.error(TAG, "checkPayResult=" + result);
                        JSONObject o = new JSONObject(result);
                        final int state = o.getInt("state");
                        //充值成功才调用商务接口
                        if (state == 2) {
                            // A confirmed payment is reported to ZSSDKClient with quantity 1 and
                            // the raw payAmt.
                            ZSSDKClient.getInstance().setPurchase("default", orderReq.getGoodsName(), orderReq.getGoodsId(),
                                    1, "neigou", "rmb", true, orderReq.getPayAmt());
                            ZSLog.error(TAG,"checkPayResult.isreducepay "+ZSSDKAPP.isReducePay );
                            // When isReducePay is "1", a reduce record of type 3 dated now is
                            // saved. Otherwise ReYunGame gets the payment with payName and the
                            // amount in yuan, so 1990 gives 19.9.
                            if ("1".equals(ZSSDKAPP.isReducePay)) {
                                 ZSSDK.getsInst().saveReduce(3, ZSUtil.getStringDate(), orderReq.getPayAmt());
                            }else {
                                //使用热云SDK上报充值事件
                                ReYunGame.setPayment(orderReq.getOrderId(), payName, "CNY", orderReq.getPayAmt().intValue() / 100f, 1000, "diamond", 1000, 28);
                          
                            }
                        }else {
                            ZSLog.error(TAG,"充值失败" );
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void onPayTypesLoaded () {

    }
}
