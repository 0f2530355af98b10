// Stand-in for the app's backend, which can't be had: the market websocket (Engine.IO 3 /
// Socket.IO 2 text frames on /socket.io/?deep=&token=&symbol=&EIO=3&transport=websocket).
// Client frames: "40/trade" (join), "2" (ping, answered "3"). Server frames:
// 42/trade,["entrust-buy","<json>"], ["entrust-sell",...], ["real","{\"last\":n}"] and
// ["entrust-update","<RefreshUserInfoBean json>"], sent on join and whenever they change.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

class Socket {
    private final BackendServer server;
    private final List<Conn> conns = new ArrayList<>();

    Socket(BackendServer server) { this.server = server; }

    private class Conn extends WebSocketListener {
        final State.Session session;
        final State.Pair pair;
        WebSocket ws;
        boolean joined;
        String lastBuy, lastSell, lastReal, lastUser;

        Conn(State.Session session, State.Pair pair) {
            this.session = session;
            this.pair = pair;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            ws = webSocket;
            ws.send("0{\"sid\":\"" + session.id + "\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":60000}");
            ws.send("40");
            synchronized (server.state) { conns.add(this); }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (text.equals("2")) {
                webSocket.send("3");
            } else if (text.startsWith("40/trade")) {
                webSocket.send("40/trade");
                synchronized (server.state) {
                    joined = true;
                    push();
                }
            } else if (text.startsWith("41")) {
                joined = false;
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            drop();
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) { drop(); }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) { drop(); }

        void drop() {
            synchronized (server.state) { conns.remove(this); }
        }

        /** Sends what changed since the last push (everything on join). Holds the State lock. */
        void push() {
            if (!joined || pair == null) return;
            String buy = BackendServer.GSON.toJson(server.state.depth(pair, 0, 10));
            String sell = BackendServer.GSON.toJson(server.state.depth(pair, 1, 10));
            String real = "{\"last\":" + BackendServer.s(pair.last) + "}";
            String user = session.user == null ? null : BackendServer.GSON.toJson(server.core.userInfo(session, pair));
            if (!buy.equals(lastBuy)) frame("entrust-buy", lastBuy = buy);
            if (!sell.equals(lastSell)) frame("entrust-sell", lastSell = sell);
            if (!real.equals(lastReal)) frame("real", lastReal = real);
            if (user != null && !user.equals(lastUser)) frame("entrust-update", lastUser = user);
        }

        void frame(String type, String data) {
            ws.send("42/trade," + BackendServer.GSON.toJson(Arrays.asList(type, data)));
        }
    }

    MockResponse upgrade(BackendServer.Req r) {
        State.Pair p;
        synchronized (server.state) {
            p = server.state.pair(r.p("symbol"));
            if (p == null) p = server.state.pairs.values().iterator().next();
        }
        return new MockResponse().withWebSocketUpgrade(new Conn(r.s, p));
    }

    /** Book, last price or orders changed: tell every joined client what is new for it. */
    void marketChanged() {
        synchronized (server.state) {
            for (Conn c : new ArrayList<>(conns)) c.push();
        }
    }

    void closeAll() {
        List<Conn> l;
        synchronized (server.state) { l = new ArrayList<>(conns); conns.clear(); }
        for (Conn c : l) if (c.ws != null) c.ws.close(1001, "server going away");
    }
}
