/*
 * Sets the conversation layout and copies the "targetId" string extra from the launching Intent
 * into a field, which is null when the caller omitted it.
 */
package com.elvanor.wyd.personalcourse.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.elvanor.wyd.personalcourse.R;

public class ConversationActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_p);
        initData();

    }

    public void initData( ) {
        targetId = getIntent().getStringExtra("targetId");
        getSupportFragmentManager();
    }


    private String targetId;
}
