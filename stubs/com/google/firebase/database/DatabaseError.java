package com.google.firebase.database;

/**
 * Stand-in for Firebase's read error: it carries why the document could not be read.
 */
public class DatabaseError {
    private final Exception cause;

    DatabaseError(Exception cause) {
        this.cause = cause;
    }

    public RuntimeException toException() {
        return new RuntimeException(cause.toString(), cause);
    }
}
