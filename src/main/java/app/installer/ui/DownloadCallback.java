/*
 * Declares an interface with no methods, so it adds no behaviour of its own.
 */
package app.installer.ui;

public interface DownloadCallback {
}
