/*
 * Maps lowercase name strings to drawable resource ids, so an image name held as text can be
 * turned into an id. getIdByName scans every constant and falls back to the first constant when
 * nothing matches.
 */
package com.mivivio.android._enum;

import com.mivivio.android.R;

public enum DrawableEnum {
    APPIMG534( "appimg534", R.drawable.appimg534 ),
    APPIMG535( "appimg535", R.drawable.appimg535 ),
    APPIMG536( "appimg536", R.drawable.appimg536 ),
    APPIMG537( "appimg537", R.drawable.appimg537 ),
    APPIMG538( "appimg538", R.drawable.appimg538 ),
    APPIMG539( "appimg539", R.drawable.appimg539 ),
    APPIMG540( "appimg540", R.drawable.appimg540 ),
    APPIMG541( "appimg541", R.drawable.appimg541 ),
    APPIMG542( "appimg542", R.drawable.appimg542 ),
    APPIMG543( "appimg543", R.drawable.appimg543 ),
    APPIMG544( "appimg544", R.drawable.appimg544 ),
    APPIMG545( "appimg545", R.drawable.appimg545 ),
    APPIMG546( "appimg546", R.drawable.appimg546 ),
    APPIMG547( "appimg547", R.drawable.appimg547 ),
    APPIMG548( "appimg548", R.drawable.appimg548 ),
    APPIMG549( "appimg549", R.drawable.appimg549 ),
    APPIMG550( "appimg550", R.drawable.appimg550 ),
    APPIMG551( "appimg551", R.drawable.appimg551 ),
    APPIMG552( "appimg552", R.drawable.appimg552 ),
    APPIMG553( "appimg553", R.drawable.appimg553 );

    private String drawableName;
    private int drawableId;

    /**
     * In each constant, the name string is the lowercase form of the constant's own name, and the
     * id is the R.drawable field with that name.
     */
    DrawableEnum( String drawableName, int drawableId ) {
        this.drawableName = drawableName;
        this.drawableId = drawableId;
    }

    /** 获取资源Id */
    public static int getIdByName( String drawableName ) {
        // 遍历所有的枚举类型
        try {
            // Both sides are lowercased before comparing, so "APPIMG540" and "appimg540" both
            // return R.drawable.appimg540. A null argument throws inside the try and, like a miss,
            // ends at the fallback.
            DrawableEnum drawables[] = DrawableEnum.values();
            for( DrawableEnum drawable : drawables ) {
                if( drawable.getDrawableName().toLowerCase().equals( drawableName.toLowerCase() ) ) {
                    return drawable.getDrawableId();
                }
            }
        } catch( Exception e ) {

        }
        // This is the fallback for no match or for any exception. For example, "foo" returns
        // APPIMG534's id and never an error value.
        return APPIMG534.getDrawableId();
    }

    public String getDrawableName() {
        return drawableName;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
