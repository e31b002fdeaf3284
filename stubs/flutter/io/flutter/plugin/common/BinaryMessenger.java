// Stand-in for Flutter's BinaryMessenger: the engine's side of the channels. It keeps each
// channel's handler, delivers calls from the Dart side to it (send), and records what the app
// sends to Dart with invokeMethod (invoked).
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    /** The app's calls to Dart, oldest first. */
    public final List<Invocation> invoked = new ArrayList<>();

    /**
     * Delivers a call from the Dart side to the channel's handler, which answers through result.
     * A channel without a handler answers notImplemented; a handler that throws answers error.
     */
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(call, result);
        } catch (RuntimeException e) {
            result.error("error", e.getMessage(), null);
        }
    }

    void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    void invoke(String method, Object arguments) {
        invoked.add(new Invocation(method, arguments));
    }

    public static final class Invocation {
        public final String method;
        public final Object arguments;

        Invocation(String method, Object arguments) {
            this.method = method;
            this.arguments = arguments;
        }
    }
}
