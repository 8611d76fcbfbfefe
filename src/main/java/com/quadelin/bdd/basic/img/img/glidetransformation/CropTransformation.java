/*
 * Holds only the CropType enum of top, center and bottom crop positions.
 */
package com.quadelin.bdd.basic.img.img.glidetransformation;

public class CropTransformation {

    public enum CropType {
        TOP,
        CENTER,
        BOTTOM
    }
}
