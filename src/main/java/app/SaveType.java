/*
 * Three constants with no fields or methods of their own.
 */
package app;

/**
 * Where StorageHelper puts a file: CAMERA in its own folder, the others in the gallery folder.
 */
public enum SaveType {
    CAMERA, TEXT, GALLERY
}
