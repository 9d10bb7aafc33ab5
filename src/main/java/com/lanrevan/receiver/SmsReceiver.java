package com.lanrevan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.lanrevan.cardpay.ui.PayCallbacks;
import com.lanrevan.data.Codes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.PayInfo;
import com.lanrevan.pay.Client;
import com.lanrevan.sdk.codec.ResUtils;
import com.lanrevan.sdk.log.BlueLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * listen the sms from the telco and get the code from it.
 */
public class SmsReceiver extends BroadcastReceiver {

    PayInfo billing;
    private static final String smsReceivedAction = "android.provider.Telephony.SMS_RECEIVED";
    SmsCountdownTimer countdownTimer;
    boolean unregistered;
    boolean senderMatched;

    public SmsReceiver(PayInfo billing) {
        this.billing = billing;
        BlueLog.info("statrt to listen the sms and start the countddown timer");
    }

    public void startListening() {
        final IntentFilter intentFilter = new IntentFilter(smsReceivedAction);
        billing.getActivity().registerReceiver(this, intentFilter);
        BlueLog.info("register receiver");
        billing.getActivity().runOnUiThread(new TimerStartTask(this));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(smsReceivedAction)) {
            Bundle bundle = intent.getExtras();
            Object[] messages = (Object[]) bundle.get("pdus");
            BlueLog.info("pdus length" + (messages == null ? 0 : messages.length));
            for (Object message : messages) {
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) message);
                String addr = sms.getOriginatingAddress();
                String content = sms.getMessageBody();
                String sender = ResUtils.formatNumber(addr);
                BlueLog.info("content length:" + (content == null ? 0 : content.length()));
                BlueLog.info("sender:" + sender);
                try {
                    if (!TextUtils.isEmpty(sender)) {
                        if (sender.equals(Client.m_DcbInfo.senderNumber)) {
                            senderMatched = true;

                            for (int i = 0; i < Client.m_DcbInfo.keywords.length; i++) {
                                if (splitParts(Client.m_DcbInfo.keywords[i]) != null) {
                                    String code = matchCode(content,
                                            Client.m_DcbInfo.keywords[i]);
                                    BlueLog.info("code found:" + (code != null));
                                    if (code != null) {
                                        billing.setCode(code);
                                        billing.setSender(sender);
                                        billing.setStatus(0);
                                        PayCallbacks.payQueue.add(billing);
                                        PayCallbacks.reporter.onResult(5,
                                                billing.getStatus(), 0, billing);
                                        billing.getActivity().runOnUiThread(new TimerCancelTask(this));
                                        return;
                                    } else {
                                        billing.desc = MessageTable
                                                .getMessage((byte) 55);
                                        ResUtils
                                                .uploadLog(billing
                                                                .getActivity(),
                                                        billing.getTransactionId() + "|can not match|" + billing.getCPPayType(),
                                                        "", Client.m_iIMSI, 13);
                                        billing.getActivity().runOnUiThread(new DescToastTask(this));
                                        PayCallbacks.reporter.onResult(14,
                                                Codes.FAIL, 0, billing);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    billing.desc = MessageTable.getMessage((byte) 55);
                    PayCallbacks.reporter.onResult(14, Codes.FAIL, 0,
                            billing);
                    return;
                } finally {
                    if (!unregistered) {
                        this.unregister(this);
                    }

                }
            }
        }
    }

    public void unregister(BroadcastReceiver receiver) {
        try {
            BlueLog.info("unregister receiveer");
            unregistered = true;
            countdownTimer.cancel();
            countdownTimer = null;
            billing.getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String matchCode(String content, String opt) {
        String code;
        String regEx = buildRegex(opt);
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            if (Client.telcoName.equals("xl")) {
                code = findDigits(matcher.group(),
                        Integer.parseInt(Client.m_DcbInfo.codeLength));
            } else {
                code = matcher.group();
            }
        } else {
            code = null;
            BlueLog.error("message did not contains the opt");
        }

        return code;
    }

    private String buildRegex(String opt) {
        String regEx = null;
        BlueLog.info("getRegEx\uff1a" + opt);
        if (Client.telcoName.equals("indosat")) {
            String[] opts = splitParts(opt);
            regEx = buildSpacedRegex(opts[1],
                    Integer.parseInt(Client.m_DcbInfo.codeLength));
        } else if (Client.telcoName.equals("xl")) {
            regEx = buildDigitsRegex(opt,
                    Integer.parseInt(Client.m_DcbInfo.codeLength));
        } else if (Client.telcoName.equals("hutchison")) {
            String[] opts = splitParts(opt);
            regEx = buildPaddedRegex(opts[1],
                    Integer.parseInt(Client.m_DcbInfo.codeLength));
        }

        BlueLog.info(regEx);
        return regEx;
    }

    private String buildDigitsRegex(String opt, int digitsLength) {
        String[] parts = splitParts(opt);
        final StringBuilder regex = new StringBuilder();
        regex.append("\\d{").append(digitsLength).append("}")
                .append(parts[parts.length - 1]);
        return regex.toString();
    }

    private String buildPaddedRegex(String opt, int digitsLength) {
        opt = opt + " ";
        int digits = digitsLength - opt.length();
        final StringBuilder regex = new StringBuilder();
        regex.append(opt).append("\\d{").append(digits).append("}");
        return regex.toString();
    }

    private String findDigits(String text, int digitsLength) {
        Pattern pattern = Pattern.compile("\\d{" + digitsLength + "}");
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    /**
     * 按"_"拆分短信特征码，不含"_"时返回null
     */
    private String[] splitParts(String optsStr) {
        if (optsStr != null && optsStr.contains("_")) {
            return optsStr.split("_");
        }
        return null;

    }

    private String buildSpacedRegex(String opt, int digitsLength) {
        opt = opt + " ";
        int digits = digitsLength - opt.length();
        final StringBuilder regex = new StringBuilder();
        regex.append(opt).append("\\d{").append(digits).append("}");
        return regex.toString();
    }

}
