/*
 * Shows the shared header layout as this activity's whole content, with no other setup or
 * behaviour.
 */
package com.mivivio.android.mvp.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mivivio.android.R;

public class TestActivity extends AppCompatActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_base_header);
  }
}
