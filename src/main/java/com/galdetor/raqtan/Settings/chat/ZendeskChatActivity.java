/*
 * Hosts a live chat screen: onCreate fills in the visitor's details from SharedPrefManager, starts
 * the ZopimChat SDK, builds a session with a pre-chat form and department, and puts the resulting
 * ZopimChatFragment into the chat container. setToolbar swaps the default action bar title and
 * home icon for the custom bar views bound through data binding. Steps run in a fixed order in
 * onCreate: visitor info is set, then init is called, then the session config and fragment are
 * created and committed. When the chat-ended callback fires, the activity closes itself.
 */
package com.galdetor.raqtan.Settings.chat;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.databinding.ActivityZendeskChatBinding;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.zopim.android.sdk.api.Chat;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.ChatListener;
import com.zopim.android.sdk.prechat.PreChatForm;
import com.zopim.android.sdk.prechat.ZopimChatFragment;

public class ZendeskChatActivity extends BaseActivity implements ChatListener {

    @BindView(R.id.chat_fragment_container)
    FrameLayout rlContainer;

    private Toolbar toolbar;
    private ActivityZendeskChatBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zendesk_chat);
        setToolbar();

        // Every pre-chat field is optional, so the visitor can start chatting without filling in
        // any of them.
        PreChatForm preChatForm = new PreChatForm.Builder()
                .name(PreChatForm.Field.OPTIONAL)
                .email(PreChatForm.Field.OPTIONAL)
                .phoneNumber(PreChatForm.Field.OPTIONAL)
                .department(PreChatForm.Field.OPTIONAL)
                .message(PreChatForm.Field.OPTIONAL)
                .build();

        // A missing stored phone becomes an empty string; name and email are passed through as
        // stored, including null.
        String phone= SharedPrefManager.getINSTANCE(this).getPhone()!=null?
                SharedPrefManager.getINSTANCE(this).getPhone():"";

        VisitorInfo visitorInfo = new VisitorInfo.Builder()
                .name(SharedPrefManager.getINSTANCE(this).getName())
                .email(SharedPrefManager.getINSTANCE(this).getEmail())
                .phoneNumber(phone)
                .build();

        // Visitor details are handed to the SDK before init and before the session is built.
        ZopimChat.setVisitorInfo(visitorInfo);

        ZopimChat.init("YOUR_ZOPIM_ACCOUNT_KEY");


        // The builder chain's result is cast back to SessionConfig so it can be passed to
        // newInstance; the department is the app's name string.
        ZopimChat.SessionConfig config = (ZopimChat.SessionConfig) new ZopimChat.SessionConfig().
                preChatForm(preChatForm)
                .department(getString(R.string.app_name));

        ZopimChatFragment zopimChatFragment = ZopimChatFragment.newInstance(config);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace() drops any fragment already in the container; the class-name tag lets the
        // fragment be found again through the fragment manager.
        transaction.replace(R.id.chat_fragment_container, zopimChatFragment, ZopimChatFragment.class.getName());
        transaction.commit();
    }

    private void setToolbar() {
        toolbar = binding.toolbar;
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in icon and title are hidden because the layout's barIcon and barTitle
            // views take their place.
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        binding.barIcon.setImageResource(R.drawable.back_icon_white_issues);
        binding.barTitle.setText(getString(R.string.chat_with_us));

        // The custom back icon just closes this screen.
        binding.barIcon.setOnClickListener(view -> finish());
    }

    @Override
    public void onChatLoaded(Chat chat) {

    }

    @Override
    public void onChatInitialized() {

    }

    @Override
    public void onChatEnded() {
        // Closes the chat screen once the SDK reports the session has ended.
        finish();
    }
}
