/*
 * Declares a one-method interface whose implementers provide unlock.
 */
package semaphore

public interface Unlockable {
    public fun unlock()
}
