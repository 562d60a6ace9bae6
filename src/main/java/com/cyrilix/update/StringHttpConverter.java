package com.cyrilix.update;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;

public class StringHttpConverter extends AbstractHttpMessageConverter<String> {
	public StringHttpConverter() {
		this(UTF8);
	}

	public StringHttpConverter(Charset defaultCharset) {
		super(new MediaType("text", "plain", defaultCharset), MediaType.ALL);
		this.defaultCharset = defaultCharset;
		this.availableCharsets = new ArrayList(Charset.availableCharsets()
				.values());
	}

	public static final Charset UTF8 = Charset.forName("UTF-8");
	private final Charset defaultCharset;
	private final List<Charset> availableCharsets;
	private boolean acceptCharsetHeader = true;

	private Charset getCharset(MediaType contentType) {
		return ((contentType == null) || (contentType.getCharSet() == null)) ?
				this.defaultCharset : contentType.getCharSet();
	}

	protected Long getContentLengthOf(String str, MediaType contentType) {
		Charset charset = getCharset(contentType);
		try {
			return Long.valueOf(str.getBytes(charset.name()).length);
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalStateException(ex);
		}
	}

	protected String readString(Class<? extends String> klass,
			HttpInputMessage message)
			throws IOException {
		Charset charset = getCharset(message.getHeaders().getContentType());
		return StreamUtils.readText(message.getBody(), charset);
	}

	protected List<Charset> getAvailableCharsets() {
		return this.availableCharsets;
	}

	protected void writeString(String str, HttpOutputMessage message)
			throws IOException {
		if (this.acceptCharsetHeader) {
			message.getHeaders().setAcceptCharset(getAvailableCharsets());
		}
		Charset charset = getCharset(message.getHeaders().getContentType());
		StreamUtils.writeText(str, charset, message.getBody());
	}

	@Override
	protected Long getContentLength(String t, MediaType contentType) {
		return getContentLengthOf(t, contentType);
	}

	@Override
	protected String readInternal(Class clazz,
			HttpInputMessage inputMessage)
			throws IOException {
		return readString(clazz, inputMessage);

	}

	@Override
	public boolean supports(Class clazz) {
		return String.class.equals(clazz);
	}

	@Override
	protected void writeInternal(String t, HttpOutputMessage outputMessage)
			throws IOException {
		writeString(t, outputMessage);
	}
}
