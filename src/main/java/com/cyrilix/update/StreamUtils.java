package com.cyrilix.update;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import org.springframework.util.FileCopyUtils;

public class StreamUtils {
	public static String readText(InputStream in, Charset charset) throws IOException {
		return FileCopyUtils.copyToString(new InputStreamReader(in, charset));
	}

	public static void writeText(String text, Charset charset, OutputStream out) throws IOException {
		FileCopyUtils.copy(text, new OutputStreamWriter(out, charset));
	}
}
