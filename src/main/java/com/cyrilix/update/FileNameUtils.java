package com.cyrilix.update;

import java.io.File;

public class FileNameUtils {
	public static String getFileName(final String path) {
		return StringCheck.isEmpty(path) ? "" : path.substring(path.lastIndexOf(File.separator) + 1);
	}
}
