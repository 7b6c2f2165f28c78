/*
 * Declares a source whose produce returns any value or null; T appears in no member signature.
 */
package app.stream

interface Producer<T> {
    fun produce(): Any?
}
