/*
 * Entry screen that starts SmackService and attaches click listeners to four injected buttons. The
 * buttons must already be bound when onCreate reaches its listener calls. That binding depends on
 * initView having set activity_main, whose ids MainActivity$$ViewInjector looks up.
 */
package com.mg.werewolfandroid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.mg.base.BaseActivity;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.xmpp.SmackService;

public class MainActivity extends BaseActivity {
    @InjectView(R.id.btnCreateMuc)
    Button btnCreateMuc;
    @InjectView(R.id.btnJoinMuc)
    Button btnJoinMuc;
    @InjectView(R.id.btnSendRoomMessage)
    Button btnSendRoomMessage;
    @InjectView(R.id.btnSendMessage)
    Button btnSendMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MapParamsProxy.Builder().builder();
        // An explicit Intent names the service class directly, so only SmackService is started;
        // calling startService again while it runs reuses the running instance rather than
        // creating a second one.
        Intent intent = new Intent(MainActivity.this, SmackService.class);
        startService(intent);
        btnCreateMuc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btnJoinMuc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btnSendRoomMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btnSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Sets the layout whose button ids the injector requires; without it those required
        // lookups fail.
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initViewVisible() {

    }


}
