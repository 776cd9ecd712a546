/*
 * Sends empty message 10 through the handler reached via MessageHandler.target each time it runs,
 * so a caller can schedule that message by posting this task.
 */
package com.dalleria.cert;

final class DelayedMessageTask implements Runnable
{
    final MessageHandler messageHandler;

    DelayedMessageTask(MessageHandler handler)
    {
        messageHandler = handler;
    }

    public final void run()
    {
        messageHandler.target.handler.sendEmptyMessage(10);
    }
}
