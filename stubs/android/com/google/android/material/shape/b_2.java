package com.google.android.material.shape;

/**
 * Stand-in for a renamed Material internal: the shape model that app.fab.StrokedFabImpl hands to
 * MaterialShapeDrawable and to its border drawable. It adds nothing to ShapeAppearanceModel.
 */
public class b_2 extends ShapeAppearanceModel {
}
