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

import java.io.Serializable;

/**
 * The details asked for before chatting. A detail given a {@link Field} is shown, pre-filled from
 * the visitor info where there is some; a detail without one is not asked for.
 */
public class PreChatForm implements Serializable {

    /** How a detail is asked for. */
    public enum Field {
        /** Shown; may be left empty. */
        OPTIONAL
    }

    private final Field name;
    private final Field email;
    private final Field phoneNumber;
    private final Field department;
    private final Field message;

    private PreChatForm(Builder builder) {
        this.name = builder.name;
        this.email = builder.email;
        this.phoneNumber = builder.phoneNumber;
        this.department = builder.department;
        this.message = builder.message;
    }

    public Field getName() {
        return name;
    }

    public Field getEmail() {
        return email;
    }

    public Field getPhoneNumber() {
        return phoneNumber;
    }

    public Field getDepartment() {
        return department;
    }

    public Field getMessage() {
        return message;
    }

    public static class Builder {
        private Field name;
        private Field email;
        private Field phoneNumber;
        private Field department;
        private Field message;

        public Builder name(Field field) {
            this.name = field;
            return this;
        }

        public Builder email(Field field) {
            this.email = field;
            return this;
        }

        public Builder phoneNumber(Field field) {
            this.phoneNumber = field;
            return this;
        }

        public Builder department(Field field) {
            this.department = field;
            return this;
        }

        public Builder message(Field field) {
            this.message = field;
            return this;
        }

        public PreChatForm build() {
            return new PreChatForm(this);
        }
    }
}
