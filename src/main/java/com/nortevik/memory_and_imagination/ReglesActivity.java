/*
 * Shows the activity_regles layout when the activity is created and keeps no state of its own.
 */
package com.nortevik.memory_and_imagination;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ReglesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regles);
    }
}
