/*
 * Pays by SMS on either network path. A CP pay type of "SMSV2" first posts price, telco, short
 * code, message and product id, signed with an MD5 of the query plus Client.getEncrypt(). On a
 * "200" status with an orderId, it sends the SMS prefix plus that id to the short code. Every
 * other outcome of that round trip, and any other pay type, sends the preset message through
 * sendSms. Only a failed send is reported, as SMS_SEND_FAILED and only when a listener is set.
 */
package com.lanrevan.cardpay.ui;

import android.text.TextUtils;

import com.lanrevan.data.Codes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.PayInfo;
import com.lanrevan.data.UrlConfig;
import com.lanrevan.interfaceClass.PayCallback;
import com.lanrevan.interfaceClass.PayHandler;
import com.lanrevan.interfaceClass.PayResponse;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.ClientHelper;
import com.lanrevan.sdk.codec.Md5Util;
import com.lanrevan.sdk.codec.ResUtils;
import com.lanrevan.sdk.codec.SmsSender;
import com.lanrevan.sdk.codec.StringCrypto;
import com.lanrevan.sdk.exception.BlueException;
import com.lanrevan.sdk.http.HttpClient;
import com.lanrevan.sdk.log.BlueLog;

import java.util.HashMap;
import java.util.Map;

class SmsPayHandler extends PayHandler
{

    private PayCallback listener;
    
    public SmsPayHandler(PayCallback paycallback)
    {
        listener = paycallback;
    }

    private void dispatchPay(PayInfo payinfo)
        throws BlueException
    {
        // getCPPayType() must not be null, and the comparison is case-sensitive, so "smsv2" takes
        // the plain SMS path.
        if(payinfo.getCPPayType().equals("SMSV2"))
           sendSmsV2(payinfo);
        else
        	sendSms(payinfo);
    }

    private void sendSms(PayInfo payinfo)
        throws BlueException
    {
        // The message body comes from ClientHelper.getPreContent for the price; SmsSender.send
        // decides the recipient.
        boolean sent = SmsSender.send(payinfo, ClientHelper.getPreContent(payinfo.getPrice()));
        BlueLog.debug((new StringBuilder("isSendOk:")).append(sent).toString());
        if(!sent)
        	if (listener != null)
        	{
        		listener.onPayResult(14, Codes.SMS_SEND_FAILED, 0, payinfo);
        	}
    }

    private void sendSmsV2(PayInfo payinfo)
        throws BlueException
    {
        if(payinfo.getShowUI())
            ResUtils.showProgressDialog(payinfo.getActivity(), "", MessageTable.getMessage((byte)6));
        String url = UrlConfig.getSmsV2Url();
        Map map = new HashMap();
        map.put("price", payinfo.getPrice());
        map.put("telco", Client.telcoName);
        map.put("shortcode", payinfo.getShortCode());
        map.put("smsMsg", payinfo.getSmsMessage());
        map.put("productId", Client.getProductId());
        try
        {
            String query = StringCrypto.buildQuery(map);
            // Added after the query is built, so the hash covers the other five fields but not
            // itself.
            map.put("encrypt", Md5Util.hashString((new StringBuilder()).append(query).append(Client.getEncrypt()).toString()));
            PayResponse response = HttpClient.request(payinfo.getActivity(), url, query, map);
            onResponse(response, payinfo);
        }
        catch(BlueException blueexception)
        {
            // A failed request, or any error while handling the reply, falls back to a plain SMS.
            blueexception.printStackTrace();
            fallbackToSms(payinfo);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            BlueLog.error((new StringBuilder("the get is ERROR >>>> ")).append(map.toString()).toString());
            fallbackToSms(payinfo);
        }
    }

    @Override
    public int onResponse(PayResponse payresponse, PayInfo payinfo)
        throws BlueException
    {
        int code = payresponse.getCode();
        // Returns 0 only for a non-success HTTP code; every parsed reply returns 1, whether the
        // SMS was sent on or fell back.
        if (code != Codes.SUCCESS)
        {
            fallbackToSms(payinfo);
            return 0;
        }
        String resp = payresponse.getBody();
        String status = null;
        PayResultMap map = null;
        try
        {
            map = PayResponseParser.parseResponse(resp);
            status = map.optString("status");
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        // The status must arrive as the JSON string "200": optString casts to String, so a numeric
        // 200 throws, is caught above and leaves status null, which falls back.
        if (!TextUtils.isEmpty(status) && "200".equals(status))
        {
            handleSmsResponse(map, payinfo);
            return 1;
        } else
        {
            fallbackToSms(payinfo);
            return 1;
        }
    }

 
    private void handleSmsResponse(PayResultMap datamap, PayInfo payinfo)
        throws BlueException
    {
        String orderid = null;
        try
        {
            orderid = datamap.optString("orderId");
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        if (!TextUtils.isEmpty(orderid))
        {
            payinfo.setOrderId(orderid);
            // The orderId is stored on payinfo before sending; the text is the prefix directly
            // followed by the id, so prefix "PAY " and id "A1" give "PAY A1".
            boolean sent = SmsSender.sendTo(payinfo, payinfo.getShortCode(), (new StringBuilder()).append(payinfo.getSmsPrefix()).append(orderid).toString());
            BlueLog.debug((new StringBuilder("isSendOk:")).append(sent).toString());
            if(!sent)
            	if (listener != null)
            	{
            		listener.onPayResult(14, Codes.SMS_SEND_FAILED, 0, payinfo);
            	}
        } else
        {
            fallbackToSms(payinfo);
        }
    }

    private void fallbackToSms(PayInfo payinfo)
        throws BlueException
    {
        // Rewrites payinfo itself, so the caller afterwards sees pay type 0 and CP type "SMS" even
        // if the send fails.
        payinfo.setCPPayType("SMS");
        payinfo.setPayType(0);
        sendSms(payinfo);
    }

    @Override
    public void prepare(PayInfo payinfo)
    {
    }

    @Override
    public void payViaMobile(PayInfo payinfo)
        throws BlueException
    {
        dispatchPay(payinfo);
    }

    @Override
    public void payViaWifi(PayInfo payinfo)
        throws BlueException
    {
        dispatchPay(payinfo);
    }
}
