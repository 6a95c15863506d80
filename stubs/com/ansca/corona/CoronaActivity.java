// Stand-in for the Corona engine's activity: it starts a runtime, runs the app's main.lua in it and
// tells the runtime listeners each step. The engine itself (renderer, game loop) is not rebuilt.
package com.ansca.corona;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.function.Consumer;

public class CoronaActivity extends Activity {
    private static final String TAG = "Corona";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CoronaRuntime runtime;

    private void tell(Consumer<CoronaRuntimeListener> event) {
        CoronaEnvironment.listeners.forEach(event);
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoronaEnvironment.activity = this;
        runtime = new CoronaRuntime();
        tell(listener -> listener.onLoaded(runtime));
        // The chunk runs at once on the main thread inside onCreate, unlike Corona, where Lua runs
        // on the engine's own rendering thread.
        try (InputStream main = getAssets().open("main.lua")) {
            Log.d(TAG, "Running main.lua");
            runtime.getLuaState().load(main, "main.lua");
            runtime.getLuaState().call(0, 0);
        } catch (IOException e) {
            Log.d(TAG, "No main.lua to run");
        }
        tell(listener -> listener.onStarted(runtime));
    }

    @Override
    protected void onPause() {
        super.onPause();
        tell(listener -> listener.onSuspended(runtime));
    }

    @Override
    protected void onResume() {
        super.onResume();
        tell(listener -> listener.onResumed(runtime));
    }

    @Override
    protected void onDestroy() {
        tell(listener -> listener.onExiting(runtime));
        super.onDestroy();
    }
}
