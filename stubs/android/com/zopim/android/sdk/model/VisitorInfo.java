/*
 * Stand-in for the Zopim (Zendesk) chat SDK (com.zopim.android.sdk), which no registry here
 * serves; the real SDK connects visitors to human agents through Zendesk's live chat service.
 * This plain stand-in keeps the members ZendeskChatActivity calls (ZopimChat.init,
 * setVisitorInfo, SessionConfig, VisitorInfo and PreChatForm builders, ChatListener,
 * ZopimChatFragment.newInstance) and runs the chat locally: the visitor writes messages, and on
 * ending the chat the transcript can be sent through any app of the visitor's choice (e-mail,
 * messaging). Written from the app's callers, not from the SDK.
 */
package com.zopim.android.sdk.model;

/**
 * Who is chatting: the name, e-mail and phone number the chat starts with. Any of them may be
 * null.
 */
public class VisitorInfo {

    private final String name;
    private final String email;
    private final String phoneNumber;

    private VisitorInfo(Builder builder) {
        this.name = builder.name;
        this.email = builder.email;
        this.phoneNumber = builder.phoneNumber;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public static class Builder {
        private String name;
        private String email;
        private String phoneNumber;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public VisitorInfo build() {
            return new VisitorInfo(this);
        }
    }
}
