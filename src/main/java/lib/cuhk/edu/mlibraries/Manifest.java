/*
 * Holds the custom permission name for receiving maps as a string constant.
 */
package lib.cuhk.edu.mlibraries;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="lib.cuhk.edu.mlibrary.permission.MAPS_RECEIVE";
    }
}
