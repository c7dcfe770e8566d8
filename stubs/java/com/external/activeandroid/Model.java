package com.external.activeandroid;

/**
 * Stand-in for the ActiveAndroid ORM's Model: the base of the protocol records. The records are
 * only built from and written to JSON here, so the base holds no storage.
 */
public abstract class Model {
}
