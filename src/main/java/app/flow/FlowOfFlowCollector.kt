/*
 * Abstract Emitter whose emitted values are themselves Producers of Any.
 */
package app.flow

import app.stream.Emitter
import app.stream.Producer

abstract class FlowOfFlowCollector : Emitter<Producer<Any>>
