package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter engine's BinaryMessenger (the Flutter engine is not rebuilt here):
 * carries method calls between the native side and the Dart side of one engine, as objects and
 * without a byte codec.
 */
public interface BinaryMessenger {

    /** Delivers a call to the handler that the other side set on the channel. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);

    /** Sets the handler of this side for the channel (null removes it). */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
