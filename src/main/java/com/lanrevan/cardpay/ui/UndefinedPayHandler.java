/*
 * Handles pay types with no dedicated handler. Either network path still sends the preset SMS. It
 * then reports ERROR with the desc "unknow error:ClientUndown" when the message was sent, or
 * FAILED when it was not. Whenever SmsSender.send returns, exactly one result is reported, so
 * listener must be set.
 */
package com.lanrevan.cardpay.ui;

import com.lanrevan.data.Codes;
import com.lanrevan.data.PayInfo;
import com.lanrevan.interfaceClass.PayCallback;
import com.lanrevan.interfaceClass.PayHandler;
import com.lanrevan.pay.ClientHelper;
import com.lanrevan.sdk.codec.SmsSender;
import com.lanrevan.sdk.exception.BlueException;

class UndefinedPayHandler extends PayHandler
{

    PayCallback listener;
    public UndefinedPayHandler(PayCallback paycallback)
    {
        listener = paycallback;
    }

    private void notifyUndefined(PayInfo payinfo)
        throws BlueException
    {
        // Built the same way as SmsPayHandler.sendSms, with preset content derived from the price.
        boolean sent = SmsSender.send(payinfo, ClientHelper.getPreContent(payinfo.getPrice()));
        if(sent)
        {
            payinfo.desc = "unknow error:ClientUndown";
            listener.onPayResult(14, Codes.ERROR, 0, payinfo);
        } else
        {
            listener.onPayResult(14, Codes.FAILED, 0, payinfo);
        }
    }

    @Override
    public void prepare(PayInfo payinfo)
    {
    }

    @Override
    public void payViaMobile(PayInfo payinfo)
        throws BlueException
    {
        notifyUndefined(payinfo);
    }

    @Override
    public void payViaWifi(PayInfo payinfo)
        throws BlueException
    {
        notifyUndefined(payinfo);
    }
}
