package com.lanrevan.sdk.codec;

import com.lanrevan.data.Codes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.sdk.exception.BlueException;
import com.lanrevan.sdk.log.BlueLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

public class StringCrypto {
	public static final String appId = "YOUR_APP_ID";

	public static String hashFields(Object... params) {
		StringBuilder finalString = new StringBuilder();
		for (Object param : params) {
			finalString.append(param + "|");
		}
		return Md5Util.hashString(finalString.toString());
	}
	
	public static String buildQuery(Map params) throws BlueException{
		StringBuilder postData = new StringBuilder();
		if (params != null) {
			for (Map.Entry param : (Set<Map.Entry>) params.entrySet()) {
				String key = (String) param.getKey();
				Object val = param.getValue();
				if (val != null) {
					try {
						postData.append("&").append(key).append("=").append(URLEncoder.encode(String.valueOf(val), "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						throw new BlueException(e, Codes.ERROR, MessageTable.getText((byte) 29), new Object[]{e.getMessage()});
					}
				}
			}
		}
		return postData.substring(1);
	}
	
	public static String decodeHash(String hash){
		String result = null;
		try {
			result = Md5Util.hashString(URLDecoder.decode(hash,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result.substring((result.length()-1)) + result.substring(1,(result.length()-1)) + result.substring(0,1);
	}
	public static String encrypt(String key, String content){
		BlueLog.info(content);
		String encryptStr = "";
		try {
			encryptStr = DesCipher.encrypt3Des(content, padKey(DesCipher.toHex(key.getBytes())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryptStr;
	}
	public static String decrypt(String key, String content){
		BlueLog.info(content);
		String decryptStr = "";
		try {
			decryptStr = DesCipher.decrypt3Des(content, padKey(DesCipher.toHex(key.getBytes())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decryptStr;
	}
	// pads the key with '0' up to 24 characters
	private static String  padKey(String k){
		if(k.length() < 24){
			int len = (24-k.length());
			for(int i=1; i<= len; i++){
				k=k + "0";
			}
		}
		return k;
	}
}
