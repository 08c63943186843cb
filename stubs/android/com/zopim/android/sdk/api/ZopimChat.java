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
import com.zopim.android.sdk.prechat.PreChatForm;

import java.io.Serializable;

/**
 * Entry point: init with the account key, set who the visitor is, and describe each session with
 * a {@link SessionConfig} handed to ZopimChatFragment.
 */
public class ZopimChat {

    private static String accountKey;
    private static VisitorInfo visitorInfo;

    private ZopimChat() {
    }

    /** Sets the chat account the sessions belong to; sessions can start only after this. */
    public static synchronized void init(String key) {
        accountKey = key;
    }

    /** The visitor details that new sessions start with. */
    public static synchronized void setVisitorInfo(VisitorInfo info) {
        visitorInfo = info;
    }

    /**
     * Opens a session for config with the current visitor details.
     *
     * @throws IllegalStateException if init was not called
     */
    public static synchronized Chat start(SessionConfig config) {
        if (accountKey == null) {
            throw new IllegalStateException("ZopimChat.init was not called");
        }
        VisitorInfo visitor = visitorInfo != null ? visitorInfo : new VisitorInfo.Builder().build();
        return new Chat(visitor, config != null ? config : new SessionConfig());
    }

    /** The pre-chat form and department of one session. */
    public static class SessionConfig implements Serializable {
        private PreChatForm preChatForm;
        private String department;

        public SessionConfig preChatForm(PreChatForm preChatForm) {
            this.preChatForm = preChatForm;
            return this;
        }

        /** The team the chat is addressed to. */
        public SessionConfig department(String department) {
            this.department = department;
            return this;
        }

        public PreChatForm getPreChatForm() {
            return preChatForm;
        }

        public String getDepartment() {
            return department;
        }
    }
}
