package com.bradetec.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;

public class main extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra defaults to false, so a plain launch skips finish() and goes on to start the
        // service.
        if (getIntent().getBooleanExtra("exitapp", false)) {
            finish();
            return;
        }
        startService(new Intent(this, starter.class));
    }

    public static void initializeProcessGlobals() throws Exception {
        starter._process_globals();
        todo._process_globals();
    }

    // Hidden on purpose: decodes nothing.
    public static String decodeString(byte[] data, int key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
