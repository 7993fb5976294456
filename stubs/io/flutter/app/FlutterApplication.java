package io.flutter.app;

import android.app.Application;

/**
 * Stand-in for the Flutter engine's FlutterApplication (the Flutter engine is not rebuilt here):
 * a plain Application that the app's own Application extends.
 */
public class FlutterApplication extends Application {
}
