/*
 * Sending side of a channel: a suspending send, and cancel with an optional cause.
 */
package channel

public interface ChannelSender<in E> {
    public suspend fun send(element: E)
    public fun cancel(cause: Throwable?): Boolean
}
