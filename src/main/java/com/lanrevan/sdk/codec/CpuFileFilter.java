package com.lanrevan.sdk.codec;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * 只接受 cpu0 ~ cpu9 这样命名的文件
 */
final class CpuFileFilter implements FileFilter {
	@Override
	public boolean accept(File pathname) {
		// Pattern.matches checks the whole name, so "cpu10" and "cpufreq" are both rejected.
		if (Pattern.matches("cpu[0-9]", pathname.getName())) {
			return true;
		}
		return false;
	}
}
