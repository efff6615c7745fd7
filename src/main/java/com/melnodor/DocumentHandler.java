/*
 * Fetches a named file from a Firebase Storage bucket into the app's files/legal folder, signing
 * in with a fixed account when no user is signed in. loadHTMLFile starts the chain;
 * getFileFromFireBaseStorage reads the file's metadata for its update time, and
 * checkMetaDataAndDownloadFile downloads only when that time differs from the one saved under the
 * file name, or none is saved. The caller's onCompletion runs after a download, skip or failure,
 * on every path except a sign-in that succeeds yet leaves no current user. remoteUpdateTime
 * carries the time between steps, so one instance should run one load at a time.
 */
package com.melnodor;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

import java.io.File;

public class DocumentHandler implements DocumentHandlerResult {
    private static String FIREBASE_STORAGE_URL = "gs://storage-bucket.example";
    private static String FIREBASE_STORAGE_LOGON = "reader@mail.example";
    private static String FIREBASE_STORAGE_PASSWORD = "YOUR_PASSWORD";
    private StorageReference mStorageRef;
    private Context context;
    private FirebaseAuth mAuth;
    /**
     * 0 until a metadata read sets it.
     */
    long remoteUpdateTime = 0l;

    public DocumentHandler(Context c) {
        super();
        context = c;
        mAuth = FirebaseAuth.getInstance();
    }

    @Override
    public void onCompletion() {

    }

    private void checkMetaDataAndDownloadFile(final StorageReference sr, final String filenameToFind, final DocumentHandlerResult drf) {
        // The preference file "MyPreferences" maps each file name to the remote update time of its
        // last good download.
        final SharedPreferences sp = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        long localUpdateTime = sp.getLong(filenameToFind, 0);
        // Download when the times differ or nothing is stored: stored 1000 and remote 1000 skips,
        // while stored 0 always downloads, even if remote is also 0.
        if ((localUpdateTime != remoteUpdateTime) || localUpdateTime == 0) {
            File path = new File(context.getFilesDir(), "legal");
            if (!path.exists()) path.mkdirs();
            File localFile = new File(path, filenameToFind);
            sr.getFile(localFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                    // Recorded only on success, so a failed download is tried again on the next
                    // load.
                    editor.putLong(filenameToFind, remoteUpdateTime);
                    editor.apply();
                    drf.onCompletion();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    // Failure still calls back, so the caller does not wait, and the stored time
                    // is left unchanged.
                    drf.onCompletion();
                }
            });
        } else {
            drf.onCompletion();
        }
    }

    private void getFileFromFireBaseStorage(final String filenameToFind, final DocumentHandlerResult drf) {
        // The reference is rebuilt from the bucket URL on each call.
        mStorageRef = FirebaseStorage.getInstance().getReferenceFromUrl(FIREBASE_STORAGE_URL);
        // Sets the retry window for the whole shared FirebaseStorage instance to 2 ms, which in
        // effect turns off download retries for every later download through it.
        mStorageRef.getStorage().setMaxDownloadRetryTimeMillis(2L);
        final StorageReference sr = mStorageRef.child(filenameToFind);
        sr.getMetadata().addOnSuccessListener(new OnSuccessListener<StorageMetadata>() {
            @Override
            public void onSuccess(StorageMetadata storageMetadata) {
                // Kept in the field for the next step to compare against the stored time.
                remoteUpdateTime = storageMetadata.getUpdatedTimeMillis();
                checkMetaDataAndDownloadFile(sr, filenameToFind, drf);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                drf.onCompletion();
            }
        });

    }

    public void loadHTMLFile(final String filenameToFind, final DocumentHandlerResult drf) {
        final FirebaseUser currentUser = mAuth.getCurrentUser();
        // An existing session skips sign-in.
        if (currentUser == null) {
            mAuth.signInWithEmailAndPassword(FIREBASE_STORAGE_LOGON, FIREBASE_STORAGE_PASSWORD)
                    .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                FirebaseUser user = mAuth.getCurrentUser();
                                if (user != null) {
                                    getFileFromFireBaseStorage(filenameToFind, drf);
                                }
                            } else {
                                drf.onCompletion();
                            }

                        }
                    });
        } else {
            getFileFromFireBaseStorage(filenameToFind, drf);
        }
    }

}
