/*
 * Shared UNINITIALIZED Symbol sentinel, exposed as a static field via JvmField.
 */
package app.flow

import app.coroutines.Symbol

@JvmField
val uninitialized: Symbol = Symbol("UNINITIALIZED")
