/*
 * Declares no members, so implementing it adds only a type.
 */
package app.update.download.callback;

public interface DownloadErrorHolder {
}
