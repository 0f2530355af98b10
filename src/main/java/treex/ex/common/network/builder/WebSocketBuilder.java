package treex.ex.common.network.builder;

import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import treex.ex.GdproApplication;
import treex.ex.common.network.RequestUtils;

/**
 * Opens a websocket: {@code RequestUtils.getWebSocket().getRequest(url).newWebSocket(listener)}.
 * A url that does not start with "ws" or "http" is put after GdproApplication.strWebsocket. The
 * login cookie goes with the handshake like with every other request.
 */
public class WebSocketBuilder {

    private Request request;

    public WebSocketBuilder getRequest(String url) {
        String full = url;
        String lower = url == null ? "" : url.toLowerCase();
        if (!lower.startsWith("ws") && !lower.startsWith("http")) {
            full = RequestUtils.joinUrl(GdproApplication.strWebsocket, url);
        }
        request = new Request.Builder().url(full).build();
        return this;
    }

    public WebSocket newWebSocket(WebSocketListener listener) {
        if (request == null) {
            throw new IllegalStateException("getRequest(url) first");
        }
        return RequestUtils.getClient().newWebSocket(request, listener);
    }
}
