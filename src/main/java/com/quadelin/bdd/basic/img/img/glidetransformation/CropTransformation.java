package com.quadelin.bdd.basic.img.img.glidetransformation;

/**
 * Adding or reordering constants changes their ordinal() values.
 */
public enum CropTransformation$CropType {
    TOP,
    CENTER,
    BOTTOM
}
