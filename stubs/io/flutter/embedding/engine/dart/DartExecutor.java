package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's DartExecutor (the Flutter engine and its Dart program are not
 * rebuilt here). It holds the two ends of the engine's messenger: the native end that the app's
 * code uses, and the Dart end that stands where the Flutter screens would call from.
 */
public class DartExecutor {
    private final Map<String, MethodChannel.MethodCallHandler> nativeHandlers = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();
    private final BinaryMessenger nativeEnd = new End(nativeHandlers, dartHandlers);
    private final BinaryMessenger dartEnd = new End(dartHandlers, nativeHandlers);

    public BinaryMessenger getBinaryMessenger() {
        return nativeEnd;
    }

    /** The messenger of the Dart side: its calls reach the handlers that the native side set. */
    public BinaryMessenger getDartMessenger() {
        return dartEnd;
    }

    private static final class End implements BinaryMessenger {
        private final Map<String, MethodChannel.MethodCallHandler> own;
        private final Map<String, MethodChannel.MethodCallHandler> other;

        End(Map<String, MethodChannel.MethodCallHandler> own, Map<String, MethodChannel.MethodCallHandler> other) {
            this.own = own;
            this.other = other;
        }

        @Override
        public void send(String channel, MethodCall call, MethodChannel.Result reply) {
            MethodChannel.MethodCallHandler handler = other.get(channel);
            MethodChannel.Result result = reply != null ? reply : new MethodChannel.Result() {
                public void success(Object r) { }
                public void error(String code, String message, Object details) { }
                public void notImplemented() { }
            };
            if (handler == null) {
                result.notImplemented();
            } else {
                handler.onMethodCall(call, result);
            }
        }

        @Override
        public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
            if (handler == null) {
                own.remove(channel);
            } else {
                own.put(channel, handler);
            }
        }
    }
}
