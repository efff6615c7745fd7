/*
 * Callback DocumentHandler invokes when a file load ends, whether the file was downloaded, already
 * current, or could not be fetched.
 */
package com.melnodor;

public interface DocumentHandlerResult {
    void onCompletion();
}
