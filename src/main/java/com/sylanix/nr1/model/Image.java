/*
 * Plain holder with public fields for a name, brief text, an int image, a drawable and a counter
 * that starts as null.
 */
package com.sylanix.nr1.model;

import android.graphics.drawable.Drawable;

public class Image {
    public String name;

    public String brief;

    public int image;

    public Drawable imageDrw;

    public Integer counter=null;

}
