/*
 * Abstract base that fixes Emitter's element type to Any.
 */
package app.flow

import app.stream.Emitter

abstract class AnyFlowCollector : Emitter<Any>
