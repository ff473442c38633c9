/*
 * Builds the privacy screen in code: the policy text in a padded TextView, inside a ScrollView so
 * long text can scroll.
 */
package com.Telsalor.funnycats;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the app's privacy policy. */
public class InfoPage extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.privacy_policy_title);

        TextView text = new TextView(this);
        text.setText(R.string.privacy_policy);
        // 16 dp in pixels, so at density 2.0 each side gets 32 px.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
