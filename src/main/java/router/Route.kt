package router

/**
 * The in-app URL paths that a screen answers to.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Route(vararg val value: String)
