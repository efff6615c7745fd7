/*
 * Stand-in for Firebase Authentication's signed-in user (see FirebaseAuth): the app only checks
 * that one exists.
 */
package com.google.firebase.auth;

/**
 * Empty, unlike the library's FirebaseUser, which has getUid.
 */
public class FirebaseUser {
}
