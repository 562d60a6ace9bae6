/* Stand-in for the old WeChat SDK (a sign-in/share service, not served by any registry): registers and sends nothing. */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
    public IMediaObject mediaObject;
    public String description;

    public interface IMediaObject {
    }
}
