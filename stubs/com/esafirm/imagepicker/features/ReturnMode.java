// Stand-in for the image-picker library (not served here): when a pick returns at once.
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    NONE, ALL
}
