/*
 * Empty final class in the app package, with no members declared.
 */
package com.valviza.xiyihuanghou;

public final class Manifest {
}
