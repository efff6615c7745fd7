/*
 * Stand-in for Firebase Storage, which is not served here: a small working replacement whose
 * bucket is a local folder, named by the system property firebase.storage.dir. With no folder set,
 * every file is missing and its task fails.
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    public static final String DIR_PROPERTY = "firebase.storage.dir";
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /** The bucket named in the URL is the configured folder. */
    public StorageReference getReferenceFromUrl(String url) {
        String dir = System.getProperty(DIR_PROPERTY);
        return new StorageReference(this, dir == null ? null : new File(dir));
    }

    /** A local copy is never retried, so there is nothing to set. */
    public void setMaxDownloadRetryTimeMillis(long millis) {
    }
}
