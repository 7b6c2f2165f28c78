package shadow;

/**
 * Stand-in for a renamed Material internal: the view side that draws a floating action button's
 * shadow, with only the member app.fab.StrokedFabImpl calls.
 */
public interface ShadowDelegate {

    /** Whether the button keeps compat padding around its content for the shadow. */
    boolean a();
}
