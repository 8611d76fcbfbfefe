package app.home;

import com.quadelin.bdd.R;

/**
 * The attributes of ShadowLinearLayout: 0 background colour, 1 shadow colour, 2 shadow radius.
 */
public final class ShadowLayoutStyleable {

    public static final int[] shadowlayout = R.styleable.shadowlayout;
}
