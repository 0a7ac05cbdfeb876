package androidx.databinding;

/** Builds the mapper's invalid-tag message. */
public class O00O0O0OOO0O0OO000O0OOOOOO_2 {
    /** The message followed by the received tag. */
    public static String OOO0O00OOOOO00OOO0OO0OOO0O0O(String message, Object tag) {
        // Plain concatenation, so a null tag prints as "null".
        return message + tag;
    }
}
