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

import com.zopim.android.sdk.api.Chat;

/**
 * Implemented by the activity (or parent fragment) hosting a {@link ZopimChatFragment}, which
 * reports the life of the chat session to it.
 */
public interface ChatListener {

    /** The session exists; chat is the session object. */
    void onChatLoaded(Chat chat);

    /** The chat screen is ready for the visitor to write. */
    void onChatInitialized();

    /** The visitor ended the chat. */
    void onChatEnded();
}
