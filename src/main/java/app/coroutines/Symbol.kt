package app.coroutines

/** The same marker class as internals.Symbol, under the name the flow code imports. */
typealias Symbol = internals.Symbol
