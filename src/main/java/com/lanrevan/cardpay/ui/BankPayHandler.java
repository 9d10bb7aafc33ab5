/*
 * Runs a bank-style payment for one PayInfo. Both network paths go to postPayRequest, which sends
 * "vnbank" and "idbank" straight to BankActivity and, for any other CP pay type, posts a signed
 * form to the URL from UrlConfig.getPayUrl. onResponse reads the JSON reply. A success status
 * dismisses the progress dialog on the UI thread and, for "line", opens the LINE app through
 * LinePayOpenTask. A bad status, a parse error or a non-success HTTP code is reported to the
 * listener, which LinePayOpenTask also reads.
 */
package com.lanrevan.cardpay.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.lanrevan.data.Codes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.PayEntry;
import com.lanrevan.data.PayInfo;
import com.lanrevan.data.UrlConfig;
import com.lanrevan.interfaceClass.PayCallback;
import com.lanrevan.interfaceClass.PayHandler;
import com.lanrevan.interfaceClass.PayResponse;
import com.lanrevan.pay.Client;
import com.lanrevan.sdk.codec.Md5Util;
import com.lanrevan.sdk.codec.ResUtils;
import com.lanrevan.sdk.codec.StringCrypto;
import com.lanrevan.sdk.exception.BlueException;
import com.lanrevan.sdk.http.HttpClient;
import com.lanrevan.sdk.log.BlueLog;
import com.lanrevan.ui.BankActivity;

import java.util.HashMap;
import java.util.Map;

public class BankPayHandler extends PayHandler
{

    /**
     * Package-visible so LinePayOpenTask can report through it; it is called without a null check,
     * so it must be set.
     */
    PayCallback listener;

    public BankPayHandler(PayCallback paycallback)
    {
        listener = paycallback;
    }

    @Override
    public void prepare(PayInfo payinfo)
    {
    }

    @Override
    public void payViaMobile(PayInfo payinfo)
    {
        postPayRequest(payinfo);
    }

    @Override
    public void payViaWifi(PayInfo payinfo)
    {
        postPayRequest(payinfo);
    }

    private void postPayRequest(PayInfo payinfo)
    {
        // These two types skip the HTTP request; BankActivity takes over with a PayEntry built
        // from the same data.
        if("vnbank".equals(payinfo.getCPPayType()) || "idbank".equals(payinfo.getCPPayType()))
        {
            openBankPage(payinfo);
            return;
        }
        Map map = new HashMap();
        // The phone-number check only decides whether the field is sent; the value sent is
        // getDesMsisdn(), not Client.phoneNum().
        if(!TextUtils.isEmpty(Client.phoneNum()))
            map.put("msisdn", payinfo.getDesMsisdn());
        map.put("productid", (new StringBuilder()).append("").append(payinfo.getProductId()).toString());
        // Price is sent divided by 100. With getPrice() giving 1999, "line" uses integer division
        // and sends 19, and any other type sends the float 19.99. The "line" branch needs a
        // whole-number price string.
        if("line".equals(payinfo.getCPPayType()))
            map.put("price", Integer.parseInt((new StringBuilder()).append("").append(payinfo.getPrice()).toString()) / 100);
        else
            map.put("price", Float.parseFloat((new StringBuilder()).append("").append(payinfo.getPrice()).toString()) / 100F);
        // "TRF" is replaced by a currency chosen by Client.COUNTRY_CODE (66, 62, 84, 86); any other
        // code sends "TRF" unchanged. getCurrency() must not be null.
        String currency = payinfo.getCurrency();
        if(currency.equals("TRF") && Client.COUNTRY_CODE == 66)
            currency = "THB";
        else
        if(currency.equals("TRF") && Client.COUNTRY_CODE == 62)
            currency = "IDR";
        else
        if(currency.equals("TRF") && Client.COUNTRY_CODE == 84)
            currency = "VND";
        else
        if(currency.equals("TRF") && Client.COUNTRY_CODE == 86)
            currency = "THB";
        map.put("promotionid", Client.getPromotionId());
        map.put("transactionid", payinfo.getTransactionId());
        map.put("currency", currency);
        map.put("propsName", payinfo.getPropsName());
        map.put("schema", payinfo.getScheme());
        map.put("version", Integer.valueOf(100038004));
        // Stored on Client before the request is sent, so it stays set even when the request
        // fails.
        Client.scheme = payinfo.getScheme();
        try
        {
            // The query is built before "encrypt" is added, so the MD5 covers every other field
            // plus Client.getEncrypt() but not itself.
            String query = StringCrypto.buildQuery(map);
            map.put("encrypt", Md5Util.hashString((new StringBuilder()).append(query).append(Client.getEncrypt()).toString()));
            String url = UrlConfig.getPayUrl(payinfo.getCPPayType());
            PayResponse response = HttpClient.request(payinfo.getActivity(), url, query, map);
            onResponse(response, payinfo);
        }
        catch(BlueException blueexception)
        {
            blueexception.printStackTrace();
            payinfo.desc = "http error";
            // HTTP failures go to PayCallbacks.reporter, not to this handler's listener.
            PayCallbacks.reporter.onPayResult(14, Codes.ERROR, 0, payinfo);
        }
    }

    @Override
    public int onResponse(PayResponse payresponse, PayInfo payinfo)
    {
        // Only a code equal to Codes.SUCCESS is parsed; any other code reports NETWORK_ERROR. The
        // method always returns 0.
        int httpCode = payresponse.getCode();
        BlueLog.debug((new StringBuilder("request code:")).append(httpCode).toString());
        if(httpCode == Codes.SUCCESS)
            try
            {
                PayResultMap datamap = PayResponseParser.parseResponse(payresponse.getBody());
                // getInt casts the stored value to Integer, so status must arrive as a JSON
                // number.
                int status = datamap.getInt("status");
                BlueLog.debug((new StringBuilder("status:")).append(status).toString());
                if(status == Codes.SUCCESS)
                {
                    // The progress dialog is closed on the UI thread; for types other than "line"
                    // a success is not reported to the listener here.
                    payinfo.getActivity().runOnUiThread(new BankPayOpenTask(this));
                    if("line".equals(payinfo.getCPPayType()))
                        openLinePay(payinfo, datamap);
                } else
                {
                    listener.onPayResult(14, status, 0, payinfo);
                }
            }
            catch(BlueException blueexception)
            {
                payinfo.desc = "wallet error:response result parse error";
                listener.onPayResult(14, Codes.ERROR, 0, payinfo);
            }
        else
        {
            listener.onPayResult(14, Codes.NETWORK_ERROR, 0, payinfo);
        }
        return 0;
    }

    /**
     * Fields come from both Client (product, promotion, operator) and payinfo; the price is passed
     * as String.valueOf(getPrice()).
     */
    private void openBankPage(PayInfo payinfo)
    {
        PayEntry payentry = new PayEntry(Client.getProductId(), Client.getPromotionId(), payinfo.getTransactionId(), payinfo.getCustomId(), String.valueOf(payinfo.getPrice()), payinfo.getSmsId(), payinfo.getPropsName(), payinfo.getCurrency(), Client.getOperator());
        payentry.scheme = payinfo.getScheme();
        payentry.setCPPayType(payinfo.getCPPayType());
        Intent intent = new Intent();
        intent.setClass(payinfo.getActivity(), BankActivity.class);
        intent.putExtra("entry", payentry);
        payinfo.getActivity().startActivity(intent);
    }

    private void openLinePay(PayInfo payinfo, PayResultMap datamap)
    {
        // Looked up as one key of the top-level parsed map; optString gives null when it is
        // absent.
        String appUrl = datamap.optString("info.paymentUrl.app");
        // The LINE app is checked by package name and the value 230 before the URL is opened;
        // otherwise message 50 is shown and ERROR is reported.
        if(ResUtils.isAppInstalled(payinfo.getActivity(), "jp.naver.line.android", 230))
            payinfo.getActivity().runOnUiThread(new LinePayOpenTask(this, appUrl, payinfo));
        else
        {
            BlueLog.debug("please install linepay");
            payinfo.desc = MessageTable.getMessage((byte)50);
            ResUtils.showMessage(payinfo.getActivity(), payinfo.desc);
            listener.onPayResult(14, Codes.ERROR, 0, payinfo);
        }
    }
}
