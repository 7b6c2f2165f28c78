package semaphore

import properties.SystemProps

/**
 * Reads the semaphore system properties once, when the object is first loaded.
 */
object SemaphoreConfig {
    /**
     * Exposed to Java as a plain static field with no getter.
     */
    @JvmField
    val INITIAL_VALUE: Int = 0

    init {
        // The values read here are not stored.
        SystemProps.intProperty(
            "kotlinx.coroutines.semaphore.maxSpinCycles",
            100,
            0,
            0,
            12
        )

        SystemProps.intProperty(
            "kotlinx.coroutines.semaphore.segmentSize",
            16,
            0,
            0,
            12
        )
    }
}
