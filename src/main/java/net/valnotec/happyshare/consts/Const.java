/*
 * Holds only a log tag, set to the class's simple name.
 */
package net.valnotec.happyshare.consts;

public class Const {

    static final String TAG = Const.class.getSimpleName();

}
