/*
 * Triple-DES CBC encryption and decryption of UTF-8 strings, carried as Base64, plus a lowercase
 * hex formatter. Both cipher methods rebuild the key and cipher on every call and keep no state.
 * decrypt3Des reverses encrypt3Des only when both get the same key string.
 */
package com.lanrevan.sdk.codec;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher {

	/**
	 * Both directions share this IV, and DESede in CBC mode needs exactly 8 bytes, so a different
	 * length makes cipher.init throw.
	 */
	private static final String IV = "01234567";
	private static final String CHARSET = "utf-8";
	
	public static String encrypt3Des(String input, String key)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, 
			InvalidKeyException,
			NoSuchAlgorithmException, 
			InvalidKeySpecException,
			BadPaddingException, 
			IllegalBlockSizeException,
			NoSuchPaddingException {
		
		// The key string is turned into bytes with the platform default charset. DESedeKeySpec
		// reads its first 24 bytes and throws InvalidKeyException when fewer are given.
		DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());
		SecretKeyFactory skf = SecretKeyFactory.getInstance("desede");
		SecretKey desKey = skf.generateSecret(dks);
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");

		IvParameterSpec iv = new IvParameterSpec(IV.getBytes());
		cipher.init(Cipher.ENCRYPT_MODE, desKey, iv);

		byte[] data = input.getBytes(CHARSET);
		// PKCS5 padding always adds 1 to 8 bytes, so 5 input bytes become 8 and 8 input bytes
		// become 16 before Base64 encoding.
		byte[] bOut = cipher.doFinal(data);
		return Base64Codec.encode(bOut);
	}

	public static String decrypt3Des(String input, String key)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, 
			InvalidKeyException,
			NoSuchAlgorithmException, 
			InvalidKeySpecException,
			BadPaddingException, 
			IllegalBlockSizeException,
			NoSuchPaddingException {
		
		DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());
		SecretKeyFactory skf = SecretKeyFactory.getInstance("desede");
		SecretKey desKey = skf.generateSecret(dks);
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");

		IvParameterSpec iv = new IvParameterSpec(IV.getBytes());
		cipher.init(Cipher.DECRYPT_MODE, desKey, iv);

		byte[] bOut = Base64Codec.decode(input);
		// A wrong key or altered ciphertext usually surfaces here as BadPaddingException.
		byte[] bit = cipher.doFinal(bOut);
		return new String(bit, CHARSET);
	}
	
	public static String toHex(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			// Masking with 0xFF maps negative bytes into 0..255, so (byte) -1 gives "ff" rather
			// than a sign-extended value.
			String hex = Integer.toHexString(b & 0xFF);
			if (hex.length() == 1) { // 0~F 前面补0
				sb.append("0");
			}
			sb.append(hex);
		}
		
		return sb.toString();
	}
}
