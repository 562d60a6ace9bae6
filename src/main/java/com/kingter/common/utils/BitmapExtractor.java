package com.kingter.common.utils;

import java.io.IOException;

import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.ResponseExtractor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapExtractor implements ResponseExtractor<Bitmap> {
	public Bitmap extractData(ClientHttpResponse response) throws IOException {
		return BitmapFactory.decodeStream(response.getBody());
	}
}
