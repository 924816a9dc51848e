/*
 * Holds a message list and a content string for a deferred call: when run executes, it hands both
 * to a static ChatInputDialog method.
 */
package com.lanlatix.weparty.room.chat.view;

import java.util.List;

public final class ChatInputRunnable implements Runnable {
    public final List messages;
    public final String content;

    public ChatInputRunnable(List list, String content) {
        this.messages = list;
        this.content = content;
    }

    @Override
    public final void run() {
        // Content goes first, the reverse of the constructor's order, and both fields are passed
        // exactly as stored.
        ChatInputDialog.sendChatAndDeleteImage$deleteProcessedImageFiles(content, messages);
    }
}
