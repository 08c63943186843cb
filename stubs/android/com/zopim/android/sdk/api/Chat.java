/*
 * Stand-in for the Zopim (Zendesk) chat SDK (com.zopim.android.sdk), which no registry here
 * serves; the real SDK connects visitors to human agents through Zendesk's live chat service.
 * This plain stand-in keeps the members ZendeskChatActivity calls (ZopimChat.init,
 * setVisitorInfo, SessionConfig, VisitorInfo and PreChatForm builders, ChatListener,
 * ZopimChatFragment.newInstance) and runs the chat locally: the visitor writes messages, and on
 * ending the chat the transcript can be sent through any app of the visitor's choice (e-mail,
 * messaging). Written from the app's callers, not from the SDK.
 */
package com.zopim.android.sdk.api;

import com.zopim.android.sdk.model.VisitorInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One chat session: who is chatting, with which department, and the messages written so far.
 * Made by {@link ZopimChat#start}.
 */
public class Chat {

    private final VisitorInfo visitor;
    private final ZopimChat.SessionConfig config;
    private final List<String> messages = new ArrayList<>();
    private boolean ended;

    Chat(VisitorInfo visitor, ZopimChat.SessionConfig config) {
        this.visitor = visitor;
        this.config = config;
    }

    public VisitorInfo getVisitorInfo() {
        return visitor;
    }

    public ZopimChat.SessionConfig getConfig() {
        return config;
    }

    /** Adds a message from the visitor; ignored once the chat has ended. Returns whether it was added. */
    public synchronized boolean send(String message) {
        if (ended || message == null || message.trim().isEmpty()) {
            return false;
        }
        messages.add(message.trim());
        return true;
    }

    public synchronized List<String> getMessages() {
        return Collections.unmodifiableList(new ArrayList<>(messages));
    }

    public synchronized void endChat() {
        ended = true;
    }

    public synchronized boolean hasEnded() {
        return ended;
    }

    /** The whole conversation as text, headed by the department and the visitor details. */
    public synchronized String transcript(String name, String email, String phone) {
        StringBuilder text = new StringBuilder();
        if (config.getDepartment() != null) {
            text.append("Department: ").append(config.getDepartment()).append('\n');
        }
        if (name != null && !name.isEmpty()) {
            text.append("Name: ").append(name).append('\n');
        }
        if (email != null && !email.isEmpty()) {
            text.append("E-mail: ").append(email).append('\n');
        }
        if (phone != null && !phone.isEmpty()) {
            text.append("Phone: ").append(phone).append('\n');
        }
        text.append('\n');
        for (String message : messages) {
            text.append(message).append("\n\n");
        }
        return text.toString().trim();
    }
}
