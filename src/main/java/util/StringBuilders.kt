/*
 * Small string helpers that accept null.
 */
package util

object StringBuilders {

    /**
     * A null string becomes "".
     */
    fun normalize(s: String?): String = s ?: ""

    /**
     * A null part is appended as the text "null", unlike normalize, which gives "".
     */
    fun concat(vararg parts: String?): String {
        val sb = StringBuilder()
        for (part in parts) {
            sb.append(part)
        }
        return sb.toString()
    }
}
