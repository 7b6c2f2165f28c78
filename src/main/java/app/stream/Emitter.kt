/*
 * Declares a suspending sink that accepts one value of type T per call.
 */
package app.stream

interface Emitter<T> {
    suspend fun emit(value: T)
}
