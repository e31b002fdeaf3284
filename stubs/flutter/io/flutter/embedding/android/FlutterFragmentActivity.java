// Stand-in for Flutter's FlutterFragmentActivity: hosts an engine (no Dart runs) and lets the
// subclass configure it in onCreate.
package io.flutter.embedding.android;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends FragmentActivity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    /** This activity's engine; a test reaches the channels through its messenger. */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
