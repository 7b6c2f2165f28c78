package internals

/**
 * Node of a circular doubly-linked list. A lone node links to itself, and a list is held by a
 * plain node as its head. Links change under one shared lock.
 */
open class ListNode {
    private var next: ListNode = this
    private var prev: ListNode = this

    fun nextNode(): ListNode = synchronized(LOCK) { next }

    fun prevNode(): ListNode = synchronized(LOCK) { prev }

    /**
     * Links [node] between this node and [next]. Returns false, adding nothing, when [next] no
     * longer follows this node.
     */
    fun addNext(node: ListNode, next: ListNode): Boolean = synchronized(LOCK) {
        if (this.next !== next) return false
        node.prev = this
        node.next = next
        next.prev = node
        this.next = node
        true
    }

    /** Unlinks this node. Returns false when it was in no list, or already removed. */
    open fun remove(): Boolean = synchronized(LOCK) {
        if (next === this) return false
        prev.next = next
        next.prev = prev
        next = this
        prev = this
        true
    }

    private companion object {
        val LOCK = Any()
    }
}
