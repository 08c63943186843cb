/*
 * Stand-in for the Zopim (Zendesk) chat SDK (com.zopim.android.sdk), which no registry here
 * serves; the real SDK connects visitors to human agents through Zendesk's live chat service.
 * This plain stand-in keeps the members ZendeskChatActivity calls (ZopimChat.init,
 * setVisitorInfo, SessionConfig, VisitorInfo and PreChatForm builders, ChatListener,
 * ZopimChatFragment.newInstance) and runs the chat locally: the visitor writes messages, and on
 * ending the chat the transcript can be sent through any app of the visitor's choice (e-mail,
 * messaging). Written from the app's callers, not from the SDK.
 */
package com.zopim.android.sdk.prechat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zopim.android.sdk.api.Chat;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;

/**
 * The chat screen. It opens with the visitor's details (the ones the pre-chat form asks for,
 * filled in from the visitor info), lists the messages the visitor sends, and has an "End chat"
 * button. Ending offers the transcript to an app of the visitor's choice, so it reaches the
 * support team, then reports the end to the host's {@link ChatListener}.
 */
public class ZopimChatFragment extends Fragment {

    private static final String ARG_CONFIG = "session_config";

    private Chat chat;
    private ChatListener listener;
    private EditText nameField;
    private EditText emailField;
    private EditText phoneField;
    private TextView transcriptView;
    private ScrollView transcriptScroll;

    public static ZopimChatFragment newInstance(ZopimChat.SessionConfig config) {
        ZopimChatFragment fragment = new ZopimChatFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONFIG, config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof ChatListener) {
            listener = (ChatListener) getParentFragment();
        } else if (context instanceof ChatListener) {
            listener = (ChatListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int padding = dp(context, 12);

        ZopimChat.SessionConfig config = getArguments() != null
                ? (ZopimChat.SessionConfig) getArguments().getSerializable(ARG_CONFIG) : null;
        String error = null;
        try {
            chat = ZopimChat.start(config);
        } catch (IllegalStateException e) {
            error = e.getMessage();
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        if (chat == null) {
            TextView message = new TextView(context);
            message.setText("Chat is not available: " + error);
            root.addView(message);
            return root;
        }

        PreChatForm form = chat.getConfig().getPreChatForm();
        VisitorInfo visitor = chat.getVisitorInfo();
        String department = chat.getConfig().getDepartment();

        if (department != null && (form == null || form.getDepartment() != null)) {
            TextView departmentView = new TextView(context);
            departmentView.setText("Chat with " + department);
            departmentView.setTextSize(18);
            root.addView(departmentView);
        }
        if (form == null || form.getName() != null) {
            nameField = addField(root, "Name", visitor.getName(), InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        }
        if (form == null || form.getEmail() != null) {
            emailField = addField(root, "E-mail", visitor.getEmail(), InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        if (form == null || form.getPhoneNumber() != null) {
            phoneField = addField(root, "Phone", visitor.getPhoneNumber(), InputType.TYPE_CLASS_PHONE);
        }

        transcriptScroll = new ScrollView(context);
        transcriptView = new TextView(context);
        transcriptView.setPadding(0, padding, 0, padding);
        transcriptView.setText("Write your message below.");
        transcriptScroll.addView(transcriptView);
        root.addView(transcriptScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        final EditText input = new EditText(context);
        input.setHint("Type a message");
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (form == null || form.getMessage() != null) {
            // The form asks for a first message: the cursor starts in the message box.
            input.requestFocus();
        }
        Button send = new Button(context);
        send.setText("Send");
        send.setOnClickListener(v -> {
            if (chat.send(input.getText().toString())) {
                input.setText("");
                showMessages();
            }
        });
        inputRow.addView(send);
        root.addView(inputRow);

        Button end = new Button(context);
        end.setText("End chat");
        end.setOnClickListener(v -> endChat());
        root.addView(end, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (chat != null && listener != null) {
            listener.onChatLoaded(chat);
            listener.onChatInitialized();
        }
    }

    private EditText addField(LinearLayout root, String hint, String value, int variation) {
        EditText field = new EditText(root.getContext());
        field.setHint(hint);
        field.setSingleLine(true);
        field.setInputType(variation == InputType.TYPE_CLASS_PHONE ? InputType.TYPE_CLASS_PHONE
                : InputType.TYPE_CLASS_TEXT | variation);
        if (value != null) {
            field.setText(value);
        }
        root.addView(field, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return field;
    }

    private void showMessages() {
        StringBuilder text = new StringBuilder();
        for (String message : chat.getMessages()) {
            text.append("You: ").append(message).append("\n\n");
        }
        transcriptView.setText(text.toString().trim());
        transcriptScroll.post(() -> transcriptScroll.fullScroll(View.FOCUS_DOWN));
    }

    private static String textOf(EditText field) {
        return field == null ? null : field.getText().toString().trim();
    }

    private void endChat() {
        if (chat.hasEnded()) {
            return;
        }
        chat.endChat();
        if (!chat.getMessages().isEmpty()) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            String department = chat.getConfig().getDepartment();
            share.putExtra(Intent.EXTRA_SUBJECT, department != null ? department + " chat" : "Chat");
            share.putExtra(Intent.EXTRA_TEXT, chat.transcript(textOf(nameField), textOf(emailField), textOf(phoneField)));
            try {
                startActivity(Intent.createChooser(share, "Send the conversation"));
            } catch (ActivityNotFoundException ignored) {
                // No app to send with: the chat still ends.
            }
        }
        if (listener != null) {
            listener.onChatEnded();
        }
    }

    private static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
