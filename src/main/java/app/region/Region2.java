/*
 * Declares five named regions; the enum is marked deprecated.
 */
package app.region;

@Deprecated
public enum Region2 {

    China,
    Global,
    Europe,
    Russia,
    India
}
