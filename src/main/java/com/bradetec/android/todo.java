/*
 * Code module with no state of its own: its fields only reference the other modules, its
 * process-global initializer does nothing, and getObject throws because a code module has no
 * object to return.
 */
package com.bradetec.android;

import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class todo {
    private static todo mostCurrent = new todo();
    public Common __c = null;
    public dateutils dateUtilsModule = null;
    public main mainModule = null;
    public geral geralModule = null;
    public starter starterModule = null;
    public firebasemessaging firebaseMessagingModule = null;
    public proverbios proverbiosModule = null;
    public f fModule = null;
    public daltonismo daltonismoModule = null;
    public httputils2service httpUtils2ServiceModule = null;

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String _process_globals() throws Exception {
        return "";
    }
}
