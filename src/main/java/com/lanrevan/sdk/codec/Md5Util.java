package com.lanrevan.sdk.codec;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	protected static char[] HEX_DIGITS = new char[] { '0', '1', '2', '3', '4',
			'5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	protected static MessageDigest digest = null;

	static {
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException nsaex) {
			nsaex.printStackTrace();
		}
	}

	public static String hashString(String message) {
		return hashBytes(message.getBytes());
	}

	public static boolean verify(String message, String checksum) {
		return hashString(message).equals(checksum);
	}

	public static String hashFile(File file) throws IOException {
		InputStream fis = new FileInputStream(file);
		byte[] buffer = new byte[1024];
		int numRead = 0;
		while ((numRead = fis.read(buffer)) > 0) {
			digest.update(buffer, 0, numRead);
		}
		fis.close();
		return toHexString(digest.digest());
	}

	public static String hashMappedFile(File file) throws IOException {
		FileInputStream fis = new FileInputStream(file);
		FileChannel fc = fis.getChannel();
		MappedByteBuffer mbb = fc.map(FileChannel.MapMode.READ_ONLY, 0L,
				file.length());
		digest.update(mbb);
		fis.close();
		return toHexString(digest.digest());
	}

	public static String hashBytes(byte[] bytes) {
		digest.update(bytes);
		return toHexString(digest.digest());
	}

	private static String toHexString(byte[] bytes) {
		return toHexRange(bytes, 0, bytes.length);
	}

	private static String toHexRange(byte[] bytes, int start, int length) {
		StringBuffer sb = new StringBuffer(length * 2);
		int end = start + length;
		for (int i = start; i < end; i++) {
			appendHex(bytes[i], sb);
		}
		return sb.toString();
	}

	private static void appendHex(byte b, StringBuffer sb) {
		char c1 = HEX_DIGITS[(b & 0xF0) >> 4];
		char c2 = HEX_DIGITS[b & 0xF];
		sb.append(c1).append(c2);
	}
}
