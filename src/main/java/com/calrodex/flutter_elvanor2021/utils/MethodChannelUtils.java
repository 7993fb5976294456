/*
 * Holds one app-wide Flutter method channel named "com.elvanor.flutter" so native code can call
 * into Dart, and init must run before showExitPage.
 */
package com.calrodex.flutter_elvanor2021.utils;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class MethodChannelUtils {

    public static MethodChannel methodChannel_toFlutter;


    public static void init(BinaryMessenger messenger) {
        // Later calls keep the first channel and ignore the new messenger.
        if (methodChannel_toFlutter == null) {
            methodChannel_toFlutter = new MethodChannel(messenger,
                    "com.elvanor.flutter");
        }
    }

    static void showExitPage(){
        methodChannel_toFlutter.invokeMethod("showExitDialog",null);

    }
}
