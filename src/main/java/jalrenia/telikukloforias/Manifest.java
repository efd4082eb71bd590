/*
 * Holds the package's custom permission name as a string constant.
 */
package jalrenia.telikukloforias;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE="jalrenia.telikukloforias.permission.C2D_MESSAGE";
    }
}
