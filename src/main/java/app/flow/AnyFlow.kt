/*
 * Abstract base that fixes Producer's element type to Any.
 */
package app.flow

import app.stream.Producer

abstract class AnyFlow : Producer<Any>
