/*
 * Runs one payment off the main thread. startPayment picks a PayHandler from the pay type and
 * executes the task with the handler, the PayInfo and the callback. doInBackground then calls
 * payViaMobile when mobile data is connected, else payViaWifi on Wi-Fi, else reports
 * NETWORK_ERROR. Exceptions from the handler become an ERROR result carrying their localized
 * message. The result is always null, and onResult does nothing with it.
 */
package com.lanrevan.cardpay.ui;

import android.app.Activity;
import android.os.AsyncTask;

import com.lanrevan.data.Codes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.PayInfo;
import com.lanrevan.interfaceClass.PayCallback;
import com.lanrevan.interfaceClass.PayHandler;
import com.lanrevan.sdk.codec.NetworkUtil;
import com.lanrevan.sdk.exception.BlueException;
import com.lanrevan.sdk.log.BlueLog;

class PayAsyncTask extends AsyncTask
{

    @Override
    protected void onPreExecute()
    {
    }

    /**
     * Private, so tasks are made only through startPayment.
     */
    private PayAsyncTask()
    {
    }

    /**
     * params must hold the handler, the PayInfo and the callback in that order, as startPayment
     * builds them.
     */
    protected String doPayInBackground(Object params[])
    {
        PayHandler payhandler = (PayHandler)params[0];
        PayInfo payinfo = (PayInfo)params[1];
        BlueLog.debug((new StringBuilder("doPay:")).append(payinfo.getPrice()).toString());
        PayCallback paycallback = (PayCallback)params[2];
        try
        {
            Activity activity = payinfo.getActivity();
            // Mobile data is checked first, so with both links up the mobile path is taken.
            if(NetworkUtil.isMobileConnected(activity))
            {
                payhandler.payViaMobile(payinfo);
            } else
            {
                if(NetworkUtil.isWifiConnected(activity))
                {
                    payhandler.payViaWifi(payinfo);
                    return null;
                }
                // With no link at all, desc takes message 19 and the callback gets NETWORK_ERROR.
                payinfo.desc = MessageTable.getMessage((byte)19);
                paycallback.onPayResult(14, Codes.NETWORK_ERROR, 0, payinfo);
                BlueLog.error("\u7F51\u7EDC\u9519\u8BEF");
            }
        }
        catch(BlueException blueexception)
        {
            payinfo.desc = blueexception.getLocalizedMessage();
            paycallback.onPayResult(14, Codes.ERROR, 0, payinfo);
            BlueLog.error(blueexception.getMessage());
        }
        catch(Exception exception)
        {
            payinfo.desc = exception.getLocalizedMessage();
            paycallback.onPayResult(14, Codes.ERROR, 0, payinfo);
            exception.printStackTrace();
        }
        return null;
    }

    protected void onResult(String result)
    {
    }

    protected static AsyncTask startPayment(PayInfo payinfo, String s, PayCallback paycallback)
    {
        PayAsyncTask payasynctask = new PayAsyncTask();
        PayHandler payhandler = null;
        // Types 0, 8 and 12 map to SmsPayHandler; 2, 3, 4, 10 and any unlisted type fall through
        // to UndefinedPayHandler.
        switch(payinfo.getPayType())
        {
        case 0:
        	payhandler = new SmsPayHandler(paycallback);
       	 	break; 
        case 1: 
       	 	payhandler = new SmsChargeHandler(paycallback);
            break;

        case 5: 
        	payhandler = new CallChargeHandler(paycallback);
            break;  
        	
        case 6: 
       	 	payhandler = new CardPayHandler(paycallback);
            break;
            
        case 7:
            payhandler = new BankPayHandler(paycallback);
            break;
        case 9:
            payhandler = new OfflinePayHandler(paycallback);
            break;

        case 8: 
        case 12:
       	 	payhandler = new SmsPayHandler(paycallback);
            break;
        	
        case 11:
            payhandler = new WalletPayHandler(paycallback);
            break;
            
        case 2: 
        case 3: 
        case 4: 
        case 10:
        default:
        	payhandler = new UndefinedPayHandler(paycallback);
       	 	break; 
        }
        // Every branch assigns a handler, so the task is always executed and the returned task is
        // never null.
        if(payhandler != null)
            payasynctask.execute(new Object[] {
                payhandler, payinfo, paycallback
            });
        return payasynctask;
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onResult((String)obj);
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return doPayInBackground(params);
    }
}
