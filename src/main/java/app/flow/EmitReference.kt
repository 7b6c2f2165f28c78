package app.flow

import app.stream.Emitter
import kotlin.coroutines.Continuation

/** 将挂起的 emit 作为普通三参数函数引用，调用时显式传入 Continuation */
val emitFunction: Function3<Emitter<Any>, Any?, Continuation<Unit>, Any?> =
    @Suppress("UNCHECKED_CAST") (Emitter<Any>::emit as Function3<Emitter<Any>, Any?, Continuation<Unit>, Any?>)
